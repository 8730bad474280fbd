/*
 * Shared static helpers for the score app's Android screens. They parse and compare loosely typed
 * numbers and `yyyyMMddHHmmss` timestamps, format odds and money text, and pick themed colours and
 * backgrounds through `ClientSettings.isExtraModeOn()`. They also build cached ad banner views,
 * open links, apps and market pages, play alert sounds, show choice and confirm dialogs, load
 * images, and wrap RSA, DES and Base64 routines. Global state is kept in static fields: one
 * `MediaPlayer` for alert sounds, a ten-minute view cache for ad banners, and external-storage
 * directory paths set when the class loads.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.adapter.DropdownAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ResultCallback;
import com.garvavio.mobile.score.constants.DeviceVerifier;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.image.util.ImageSize;
import com.garvavio.mobile.score.image.loader.DefaultGifLoader;
import com.garvavio.mobile.score.image.loader.DefaultBitmapLoader;
import com.garvavio.mobile.score.image.key.UrlCacheKey;
import com.garvavio.mobile.score.model.AdEntry;
import com.garvavio.mobile.score.model.SoundSettings;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.json.Json_ADConfig;
import com.garvavio.mobile.score.analysislanguage.AnalysisLanguageAll;
import com.garvavio.mobile.score.analysislanguage.AnalysisLanguageShort;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Stateless apart from the static fields below, so every method may be called without creating an
 * instance; `WeekDayInfo` is the only nested type and is filled by `parseWeekDay`.
 */
public class CommonUtils
{
	// 星期日到星期六对应的颜色
	static String[] PALETTE = {"#518ed2", "#e8811a", "#949720", "#8d6dd6", "#53ac98", "#ffcc66", "#cc00ff"};

	/**
	 * One player shared by every `playNotification` call, so a new alert stops a sound that is
	 * still playing instead of overlapping it; its listeners are attached once in the static
	 * block.
	 */
	static MediaPlayer player = new MediaPlayer();

	/**
	 * Holds built ad banner views keyed by an MD5 of image URL plus text plus the theme flag;
	 * entries are stored with a 600 second lifetime by `createAdViewWithHandler`.
	 */
	static final MemoryCache<String, View> adCache = new MemoryCache<>();

	/**
	 * Fixed row of `digitTable` used by `unscrambleNumber` to restore the last digit, and also the
	 * divisor applied to the code before any lookup.
	 */
	private static int digitRow = 6;
	/**
	 * Ten rows of ten digits; every row is a rotation of 0–9, so each row and each column holds
	 * every digit exactly once, which guarantees the reverse searches in `unscrambleNumber` always
	 * find a match for a digit.
	 */
	static int[][] digitTable = {
			{7, 8, 9, 0, 1, 2, 3, 4, 5, 6},
			{1, 2, 3, 4, 5, 6, 7, 8, 9, 0},
			{3, 4, 5, 6, 7, 8, 9, 0, 1, 2},
			{4, 5, 6, 7, 8, 9, 0, 1, 2, 3},
			{2, 3, 4, 5, 6, 7, 8, 9, 0, 1},
			{6, 7, 8, 9, 0, 1, 2, 3, 4, 5},
			{9, 0, 1, 2, 3, 4, 5, 6, 7, 8},
			{8, 9, 0, 1, 2, 3, 4, 5, 6, 7},
			{5, 6, 7, 8, 9, 0, 1, 2, 3, 4},
			{0, 1, 2, 3, 4, 5, 6, 7, 8, 9}
	};

	/**
	 * External-storage paths computed once in the static block; `ensureDirectory` can be used to
	 * create them when storage is mounted.
	 */
	public static String appDir;
	public static String logDir;
	public static String imageDir;
	public static String downloadDir;

	/**
	 * Runs at class load, before any helper is called, so the player listeners exist before the
	 * first `prepareAsync`.
	 */
	static
	{
		player.setOnCompletionListener(new SoundCompletionListener());
		player.setOnPreparedListener(new SoundPreparedListener());

		// All four directories hang under the same `ScoreData` folder on the external storage
		// root; changing the root here means changing all four.
		appDir = Environment.getExternalStorageDirectory().getPath() + "/ScoreData";
		logDir = Environment.getExternalStorageDirectory().getPath() + "/ScoreData/Logs";
		imageDir = Environment.getExternalStorageDirectory().getPath() + "/ScoreData/Image";
		downloadDir = Environment.getExternalStorageDirectory().getPath() + "/ScoreData/Download";
	}

	/**
	 * True for null, empty or whitespace-only text, e.g. "  " gives true and " a " gives false.
	 */
	public static boolean isBlank(String value)
	{
		return value == null || value.trim().equals("");
	}

	/**
	 * Both values are trimmed and parsed as ints; null or any unparsable value gives false, e.g.
	 * "01" and " 1" are equal, "1.0" and "1" are not.
	 */
	public static boolean isIntEqual(Object a, Object b)
	{
		boolean result = false;
		if (a != null && b != null)
		{
			try
			{
				result = Integer.parseInt(a.toString().trim()) == Integer.parseInt(b.toString().trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * Compares the trimmed `toString()` forms, so " 5" equals "5" but "5.0" does not; either value
	 * null gives false.
	 */
	public static boolean isStrEqual(Object a, Object b)
	{
		boolean result = false;
		if (a != null && b != null)
		{
			try
			{
				result = a.toString().trim().equals(b.toString().trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * Strict greater-than on parsed ints; null or non-integer input gives false, so false does not
	 * imply less-or-equal.
	 */
	public static boolean isIntGreater(Object a, Object b)
	{
		boolean result = false;
		if (a != null && b != null)
		{
			try
			{
				result = Integer.parseInt(a.toString().trim()) > Integer.parseInt(b.toString().trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * Returns 1, -1 or 0; 0 is also returned when either value is null or unparsable, and for NaN
	 * because both comparisons are false, so callers cannot tell "equal" from "bad input".
	 */
	public static int compareFloat(Object a, Object b)
	{
		int result = 0;
		if (a != null && b != null)
		{
			try
			{
				float fa = Float.parseFloat(a.toString().trim());
				float fb = Float.parseFloat(b.toString().trim());

				if (fa > fb)
				{
					result = 1;
				} else if (fa < fb)
				{
					result = -1;
				}
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * Seconds elapsed from a 14-digit local timestamp until now; a parse failure returns 0, the
	 * same as a time equal to now, and future times give negative values.
	 */
	public static long secondsSince(String fullTime14)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		long result = 0;
		try
		{
			Date dt1 = df.parse(fullTime14);
			result = (new Date().getTime() - dt1.getTime()) / 1000;
		} catch (Exception ex)
		{
		}
		return result;
	}

	/**
	 * Result is in milliseconds, not seconds, and positive when the first time is later; e.g.
	 * "20240101120100" minus "20240101120000" gives 60000. Any parse failure gives 0.
	 */
	public static long timeDifference(String fullTime1, String fullTime2)
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		long result = 0;
		try
		{
			Date dt1 = df.parse(fullTime1);
			Date dt2 = df.parse(fullTime2);
			result = dt1.getTime() - dt2.getTime();
		} catch (Exception ex)
		{
		}
		return result;
	}

	/**
	 * Same contract as `compareFloat` but on magnitudes, so "-3" against "2" gives 1 because 3 >
	 * 2.
	 */
	public static int compareAbsFloat(Object a, Object b)
	{
		int result = 0;
		if (a != null && b != null)
		{
			try
			{
				float fa = Float.parseFloat(a.toString().trim());
				float fb = Float.parseFloat(b.toString().trim());

				float absa = Math.abs(fa);
				float absb = Math.abs(fb);

				if (absa > absb)
				{
					result = 1;
				} else if (absa < absb)
				{
					result = -1;
				}
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * Note the argument order: `text1` is the displayed value and `text2` is the reference it is
	 * judged against.
	 */
	public static void setCompareText(TextView widget, String text1, String text2)
	{
		bindCompareText(widget, text1, text2, false, false);
	}

	/**
	 * The comparison is reference against value: with reference "2.0" and value "1.8" `cmp` is 1
	 * and the text turns green, with value "2.3" it turns red, and equal or unparsable input stays
	 * black.
	 */
	public static void bindCompareText(TextView widget, String value, String reference, boolean absolute, boolean format)
	{
		int cmp = absolute ? compareAbsFloat(reference, value) : compareFloat(reference, value);

		String black = HtmlColors.getColorHex(HtmlColors.ResultColor.black);
		String green = "#339900";
		String red = "#cc3300";

		String color = black;
		if (cmp > 0)
		{
			color = green;
		} else if (cmp < 0)
		{
			color = red;
		}

		// Only the displayed text is formatted; the colour decision above already used the raw
		// `value`.
		String text = format ? OddsFormatter.formatHandicap(value) : value;
		widget.setText(text);
		widget.setTextColor(Color.parseColor(color));
	}

	/**
	 * Odds of 1.0 and above are shown red; unparsable text parses to 0 and therefore shows black.
	 */
	public static void bindOddsText(TextView widget, String text)
	{
		String black = HtmlColors.getColorHex(HtmlColors.ResultColor.black);
		String red = "#cc3300";

		double value = parseDoubleSafe(text);
		String color = value >= 1.0 ? red : black;

		widget.setText(text);
		widget.setTextColor(Color.parseColor(color));
	}

	/**
	 * Pads to two decimals only when there is one or none: "3" becomes "3.00", "3.5" becomes
	 * "3.50", "3.456" is returned unchanged. Non-numeric input returns "", and null input throws
	 * from `toString()`.
	 */
	public static String formatMoney(Object input)
	{
		String text = input.toString();
		try
		{
			// Parse result is discarded; the call only rejects non-numeric text before the string
			// is padded.
			Double.parseDouble(text.trim());
		} catch (Exception ex)
		{
			return "";
		}

		if (text.indexOf(".") != -1)
		{
			if (text.length() - text.indexOf(".") == 2)
			{
				text += "0";
			}
		} else
		{
			text += ".00";
		}
		return text;
	}

	/**
	 * Adds `padValue` once per missing character: padString("5", 3, "0", true) gives "005". With a
	 * multi-character pad the result grows past `length`, and `leftAlign` true means the padding
	 * goes on the left.
	 */
	public static String padString(String original, int length, String padValue, boolean leftAlign)
	{
		String result = original;
		if (result.length() < length)
		{
			int missing = length - result.length();
			for (int i = 0; i < missing; i += 1)
			{
				if (leftAlign)
				{
					result = padValue + result;
				} else
				{
					result = result + padValue;
				}
			}
		}
		return result;
	}


	public static String encodeGb(String value)
	{
		return urlEncode(value, "GB2312");
	}

	public static String encodeUtf8(String value)
	{
		return urlEncode(value, "UTF-8");
	}

	/**
	 * Blank or null input returns "" without encoding; an unsupported charset name is logged and
	 * also yields "".
	 */
	public static String urlEncode(String value, String charsetName)
	{
		String result = "";
		if (value != null && !value.trim().equals(""))
		{
			try
			{
				result = URLEncoder.encode(value, charsetName);
			} catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns 0 for null, blank or non-integer text, so a genuine "0" and bad input look the same;
	 * use `parseIntOr` when they must differ.
	 */
	public static int parseIntSafe(String value)
	{
		int result = 0;
		if (value != null)
		{
			try
			{
				result = Integer.parseInt(value.trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	public static int parseIntOr(String value, int defaultValue)
	{
		int result = defaultValue;
		if (value != null)
		{
			try
			{
				result = Integer.parseInt(value.trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	public static long parseLongOr(String value, long defaultValue)
	{
		long result = defaultValue;
		if (value != null)
		{
			try
			{
				result = Long.parseLong(value.trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	/**
	 * `Boolean.parseBoolean` never throws and maps anything other than "true" (any case) to false,
	 * so `defaultValue` is only returned for null input.
	 */
	public static boolean parseBoolOr(String value, boolean defaultValue)
	{
		boolean result = defaultValue;
		if (value != null)
		{
			try
			{
				result = Boolean.parseBoolean(value.trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	public static float parseFloatSafe(String value)
	{
		float result = 0;
		if (value != null)
		{
			try
			{
				result = Float.parseFloat(value.trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	public static double parseDoubleSafe(String value)
	{
		double result = 0;
		if (value != null)
		{
			try
			{
				result = Double.parseDouble(value.trim());
			} catch (Exception ex)
			{
			}
		}
		return result;
	}

	public static boolean isOne(int value)
	{
		return value == 1;
	}

	public static int boolToInt(boolean flag)
	{
		return flag ? 1 : 0;
	}

	/**
	 * Parse failure or null input returns ""; otherwise `String.format` rounds to two places, e.g.
	 * "1.005" becomes "1.00" or "1.01" depending on the float value, and "2" becomes "2.00".
	 */
	public static String formatTwoDecimalString(String input)
	{
		String result = "";
		float value = 0;
		try
		{
			value = Float.parseFloat(input.trim());
		} catch (Exception ex)
		{
			return result;
		}

		result = String.format("%.2f", value);
		return result;
	}

	/**
	 * Trailing zeros are stripped before handicap formatting; null input throws inside
	 * `trimTrailingZeros` and is caught, returning "".
	 */
	public static String formatDisplayNumber(String input)
	{
		String result = "";
		try
		{
			result = OddsFormatter.formatHandicap(trimTrailingZeros(input));
		} catch (Exception ex)
		{
		}
		return result;
	}

	/**
	 * Adding 0.5 before the int cast rounds to nearest: with density 1.5, 3 dp gives 4.5 + 0.5 = 5
	 * px. The same rounding is used in the three converters below.
	 */
	public static int dpToPx(Context context, float dp)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	public static int pxToDp(Context context, float px)
	{
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	/**
	 * Uses `scaledDensity`, which includes the user's font size setting, unlike the dp converters
	 * that use plain `density`.
	 */
	public static int pxToSp(Context context, float pxValue)
	{
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int spToPx(Context context, float spValue)
	{
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * A response counts as usable only if it is non-blank and contains neither error marker
	 * anywhere in its text.
	 */
	public static boolean isValidResponse(String input)
	{
		if (input == null || input.trim().equals(""))
		{
			return false;
		}
		if (input.contains("NETWORK_ERROR") || input.contains("SERVER_ERROR"))
		{
			return false;
		}
		return true;
	}

	/**
	 * The skin resource is chosen whenever extra mode is on; callers pass both IDs so the view
	 * follows the current theme each time it is bound.
	 */
	public static void setBackgroundByTheme(View view, int resId, int skinResId)
	{
		if (ClientSettings.isExtraModeOn())
		{
			view.setBackgroundResource(skinResId);
		} else
		{
			view.setBackgroundResource(resId);
		}
    }

	/**
	 * Colour state lists are resolved through the application context, so resource IDs must exist
	 * in the app's own resources.
	 */
	public static void setTextColorByTheme(TextView view, int colorStateId, int skinColorStateId)
	{
		if (ClientSettings.isExtraModeOn())
		{
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(skinColorStateId));
		} else
		{
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(colorStateId));
		}
    }

	public static void setButtonTextColorByTheme(Button view, int colorStateId, int skinColorStateId)
	{
		if (ClientSettings.isExtraModeOn())
		{
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(skinColorStateId));
		} else
		{
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(colorStateId));
		}
    }

	/**
	 * `Calendar.DAY_OF_WEEK` runs 1 (Sunday) to 7 (Saturday), so `dayIndex` is 0–6 and indexes
	 * both the weekday names and `PALETTE`. A parse failure returns null rather than a half-filled
	 * object.
	 */
	public static WeekDayInfo parseWeekDay(String fullTime14)
	{
		WeekDayInfo result = null;
		try
		{
			result = new WeekDayInfo();
			String weekdays[] = new String[]{"日", "一", "二", "三", "四", "五", "六"};
			Date dt = new SimpleDateFormat("yyyyMMddHHmmss").parse(fullTime14);

			Calendar c = Calendar.getInstance();
			c.setTime(dt);
			int weekday = c.get(Calendar.DAY_OF_WEEK);
			int dayIndex = weekday - 1;

			result.setDayIndex(dayIndex);
			result.setWeekName(weekdays[dayIndex]);

			result.setColor(PALETTE[dayIndex]);
		} catch (ParseException e)
		{
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Only strings with a dot after the first character are trimmed: "1.500" becomes "1.5", "2.0"
	 * becomes "2", "100" and ".50" are unchanged.
	 */
	public static String trimTrailingZeros(String originalString)
	{
		String result = originalString;
		if (result.indexOf(".") > 0)
		{
			// Although the quantifier is reluctant, the `$` anchor forces it to consume every
			// trailing zero, e.g. "10.00" loses both zeros but keeps the zero before the dot.
			result = result.replaceAll("0+?$", "");
			result = result.replaceAll("[.]$", "");
		}
		return result;
	}


	/**
	 * `new BigDecimal(double)` keeps the exact binary value, so a double stored just below a half
	 * can round down, e.g. 2.675 becomes "2.67"; a null argument throws on unboxing.
	 */
	public static String formatDouble2(Double number)
	{
		BigDecimal decimal = new BigDecimal(number);
		decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
		return String.valueOf(decimal);
	}

	/**
	 * One decimal then trailing-zero removal: 2.04 gives "2.0" and then "2", 2.25 gives "2.3".
	 */
	public static String formatDouble1(Double number)
	{
		BigDecimal decimal = new BigDecimal(number);
		decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP);
		return trimTrailingZeros(String.valueOf(decimal));
	}

	/**
	 * `number` is the target length; `leftToRight` true prepends, e.g. padWith("7", "0", 3, true)
	 * gives "007". When the source is already longer, `space` is negative and the loop adds
	 * nothing.
	 */
	public static String padWith(String source, String subject, int number, boolean leftToRight)
	{
		String newSource = source;
		int space = number - source.length();
		if (number > 0)
		{
			StringBuffer sb = new StringBuffer();
			if (!leftToRight)
			{
				sb.append(newSource);
			}
			for (int i = 0; i < space; i++)
			{
				sb.append(subject);
			}
			if (leftToRight)
			{
				sb.append(newSource);
			}
			newSource = sb.toString();
		}
		return newSource;
	}


	public static String formatNow(String format)
	{
		Date now = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		String result = formatter.format(now);
		return result;
	}

	/**
	 * Anything that is not exactly 14 characters, including null (caught), falls back to the
	 * current time rather than failing.
	 */
	public static Date parseDateOrNow(String fullTime4to14)
	{
		Date result = null;
		try
		{
			if (fullTime4to14.length() == 14)
			{
				result = new SimpleDateFormat("yyyyMMddHHmmss").parse(fullTime4to14);
			} else
			{
				result = new Date();
			}
		} catch (Exception ex)
		{
			result = new Date();
		}
		return result;
	}

	/**
	 * Strings of other lengths are returned untouched, while a 14-character string that fails to
	 * parse, or null input, returns "".
	 */
	public static String reformatDate(String fullTime14, String format)
	{
		String result = fullTime14;
		try
		{
			if (fullTime14.length() == 14)
			{
				Date date = new SimpleDateFormat("yyyyMMddHHmmss").parse(fullTime14);
				result = new SimpleDateFormat(format).format(date);
			}
		} catch (Exception ex)
		{
			result = "";
		}
		return result;
	}

	public static String currentTimestamp()
	{
		Date now = new Date();
		return new SimpleDateFormat("yyyyMMddHHmmss").format(now);
	}

	/**
	 * Input is Unix seconds, multiplied by 1000 for `Date`; empty, unparsable or "0" input returns
	 * "".
	 */
	public static String formatUnixTime(String fullTimeUnix, String format)
	{
		String result = "";
		try
		{
			if (!TextUtils.isEmpty(fullTimeUnix))
			{
				long ts = CommonUtils.parseLongOr(fullTimeUnix, 0);
				if (ts != 0)
				{
					Date datTime = new Date(ts * 1000);
					result = new SimpleDateFormat(format).format(datTime);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			result = "";
		}
		return result;
	}


	/**
	 * `eventRecord` holds five `;`-separated fields. For example "90,1-1;;;4-3;1" becomes
	 * "90分钟[1-1],点球[4-3]," followed by the home name and "赢". A record of only separators gives
	 * "", and fewer than five fields returns the record as is.
	 */
	public static String buildEventSummary(String eventRecord, String homeExchange, String homeExchange2, String awayExchange, String awayExchange2)
	{
		String result = "";
		if (eventRecord.equals(";;;;"))
		{
			return result;
		}

		// The -1 limit keeps trailing empty fields, so ";;;;" style records still split into five
		// entries and index 4 is always present.
		String[] arr = eventRecord.split(";", -1);
		if (arr.length < 5)
		{
			return eventRecord;
		}

		String msg = "";
		if (!arr[0].equals(""))
		{
			msg += arr[0].replace(",", "分钟[") + "],";
		}
		if (!arr[1].equals(""))
		{
			msg += "两回合[" + arr[1] + "],";
		}
		if (!arr[2].equals(""))
		{
			// Each numeric code followed by a comma is swapped for its label; every occurrence is
			// replaced, not just a leading one.
			msg += arr[2].replace("1,", "120分钟[").replace("2,", "加时[").replace("3,", "加时中,现在比分[") + "],";
		}
		if (!arr[3].equals(""))
		{
			msg += "点球[" + arr[3] + "],";
		}

		if (arr[4].equals("1"))
		{
			// Cantonese mode selects the second name variant for both home and away teams.
			msg += !ClientSettings.isCantonese() ? homeExchange : homeExchange2;
			msg += "赢";
		}
		if (arr[4].equals("2"))
		{
			msg += !ClientSettings.isCantonese() ? awayExchange : awayExchange2;
			msg += "赢";
		}

		// Removes only the single comma left after the last bracketed part.
		result = msg.replaceAll("[,]$", "");
		return result;
	}

	public static boolean isDigitChar(char c)
	{
		return c >= '0' && c <= '9';
	}

	public static boolean isLetterChar(char c)
	{
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
	}

	/**
	 * Accepts only versions strictly above 1.3.0; a missing package is logged and treated as not
	 * valid.
	 */
	public static boolean isAppVersionOk(Context context, String packageName)
	{
		boolean valid = false;
		PackageInfo info = null;
		try
		{
			info = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		if (info != null)
		{

			String versionName = info.versionName;
			if (compareVersion(versionName, "1.3.0") > 0)
			{
				valid = true;
			}
		}

		return valid;
	}

	// 1：当前版本大于目标版本；-1：当前版本小于目标版本；0：相等
	public static int compareVersion(String current, String target)
	{
		// Segments are compared as ints, and a version with fewer segments is lower once the
		// shared ones match, e.g. "1.3" against "1.3.0" returns -1. Non-numeric segments count as
		// 0.
		String[] list1 = current.split("\\.", -1);
		String[] list2 = target.split("\\.", -1);
		int length = list1.length > list2.length ? list1.length : list2.length;

		for (int i = 0; i < length; i++)
		{
			if (list1.length <= i)
			{
				return -1;
			}
			if (list2.length <= i)
			{
				return 1;
			}
			if (CommonUtils.parseIntSafe(list1[i]) > CommonUtils.parseIntSafe(list2[i]))
			{
				return 1;
			}
			if (CommonUtils.parseIntSafe(list1[i]) < CommonUtils.parseIntSafe(list2[i]))
			{
				return -1;
			}
		}
		return 0;
	}

	/**
	 * With colour on, the larger value is wrapped as win and the smaller as lose; equal or
	 * unparsable values are joined plainly, e.g. (2, 1, ":", true) wraps 2 as win and 1 as lose.
	 */
	public static String formatVsText(Object value1, Object value2, String separatorText, boolean needColor)
	{
		String text = "";
		if (needColor)
		{
			int cmp = compareFloat(value1, value2);
			if (cmp > 0)
			{
				text = HtmlColors.wrapObject(HtmlColors.ResultColor.win, value1) + separatorText + HtmlColors.wrapObject(HtmlColors.ResultColor.lose, value2);
			} else if (cmp < 0)
			{
				text = HtmlColors.wrapObject(HtmlColors.ResultColor.lose, value1) + separatorText + HtmlColors.wrapObject(HtmlColors.ResultColor.win, value2);
			} else
			{
				text = value1 + separatorText + value2;
			}
		} else
		{
			text = value1 + separatorText + value2;
		}
		return text;
	}

	/**
	 * `Build.VERSION.SDK` is the string form of the API level; levels below 8 go through an
	 * explicit `JSONTokener`.
	 */
	public static JSONObject parseJsonCompat(String jsonText) throws JSONException
	{
		JSONObject result = null;
		String ver = Build.VERSION.SDK;
		if (ver != null && ver.matches("\\d+") && Integer.parseInt(ver) < 8) // SDK < 8
		{
			result = new JSONObject(new org.json.JSONTokener(jsonText));
		} else
		{
			result = new JSONObject(jsonText);
		}
		return result;
	}

	/**
	 * The stored list is a comma-joined string in shared preferences. Wrapping it in commas makes
	 * the check match whole entries, so adding "a" to "ab" still appends it, while adding an entry
	 * already present does nothing.
	 */
	public static void addToList(Context context, String item, String key)
	{
		String list = ScoreApplication.getSharedString(context, key, "");
		String test = "," + list + ",";
		if (!test.contains("," + item + ","))
		{
			if (list.equals(""))
			{
				list = item;
			} else
			{
				list = list + "," + item;
			}
			ScoreApplication.putSharedString(context, key, list);
		}
	}

	/**
	 * ",a,b,c," with item "b" becomes ",a,c," and then "a,c"; the outer commas are stripped after
	 * the replacement so the stored form keeps no leading or trailing comma.
	 */
	public static void removeFromList(Context context, String item, String key)
	{
		String list = ",";
		list += ScoreApplication.getSharedString(context, key, "") + ",";
		list = list.replace("," + item + ",", ",");
		list = list.replaceAll("(^,|,$)", "");
		ScoreApplication.putSharedString(context, key, list);
	}

	/**
	 * Returns ARGB ints; unknown names return 0, which is fully transparent, and "matchtime" alone
	 * depends on the theme.
	 */
	public static int getColorByName(String name)
	{
		if (name.equals("matchtime"))
		{
			return ClientSettings.isExtraModeOn() ? 0xff517551 : 0xff666666;
		}
		if (name.equals("halfscore"))
		{
			return 0xff4295df;
		}
		if (name.equals("green"))
		{
			return 0xff339900;
		}
		if (name.equals("red"))
		{
			return 0xffff3300;
		}

		if (name.equals("black"))
		{
			return 0xff000000;
		}
		if (name.equals("middle"))
		{
			return 0xff2d5c91;
		}
		return 0;
	}

	/**
	 * Vibration is independent of sound. Sound is attempted only for goal, alarm or status events
	 * and only when both ring and music volumes are non-zero.
	 */
	public static void playNotification(Context context, SoundSettings arg)
	{
		if (arg != null)
		{
			Logger.log("AddSound begin:" + arg.toString());
			if (arg.getVibrate())
			{
				Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(500);
			}
			if (arg.getJq() || arg.getAlarm() || arg.getStatus())
			{
				if (CommonUtils.isSoundEnabled(context))
				{
					try
					{
						// The shared player is only stopped and reset when it is currently
						// playing.
						if (player.isPlaying())
						{
							player.stop();
							player.reset();
						}

						// Status alerts use the system notification tone; goal or alarm alerts use
						// a raw resource chosen by `ClientSettings`, and a zero ID aborts through
						// the catch below, which only logs.
						if (arg.getStatus())
						{
							Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							player.setDataSource(context, uri);
						} else if (arg.getJq() || arg.getAlarm())
						{
							int nID = ClientSettings.getSoundResId(context, arg);
							if (nID == 0)
							{
								throw new Exception("sound is null");
							} else
							{
								Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + nID);
								player.setDataSource(context, uri);
							}
						}
						player.setAudioStreamType(AudioManager.STREAM_MUSIC);
						player.setLooping(false);
						// Preparation is asynchronous, so this method returns before any sound
						// starts; the listeners set in the static block receive the prepared and
						// completion events.
						player.prepareAsync();
					} catch (Exception ex)
					{
						Logger.log("AddSound exp:" + ex.toString());
					}
				}
			}
		}
	}

	/**
	 * Either volume at zero mutes alerts; if reading the volumes fails, sound is assumed to be on.
	 */
	public static boolean isSoundEnabled(Context context)
	{
		boolean result = true;
		try
		{
			AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
			int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (ringVolume == 0 || musicVolume == 0)
			{
				result = false;
			}
		} catch (Exception ex)
		{
		}

		return result;
	}


	public static View createAdView(Context context, AdEntry ad, RefreshCallback callback)
	{
		return createAdViewWithHandler(context, ad, callback, null);
	}

	/**
	 * Returns an empty layout when there is no ad, ads are switched off, the ad has neither text
	 * nor image, or `AdEntry.isNotShown` is false. Otherwise it returns a cached or newly built
	 * banner. `getUrl()` supplies the banner text, `getName()` the image URL, `getLinkUrl()` and
	 * `getImageUrl()` the text and background colours, and `getDesc()` and `getTag()` the click
	 * target.
	 */
	public static View createAdViewWithHandler(Context context, AdEntry ad, RefreshCallback refreshHandler, ResultCallback handler)
	{
		View view = null;

		if (ad == null || !AdEntry.shouldShowAd())
		{
			view = LayoutInflater.from(context).inflate(R.layout.empty, null);
			return view;
		}
		if ((ad.getUrl().equals("") && ad.getName().equals("")) || !AdEntry.isNotShown(ad.getType(), ad.getIndex()))
		{
			view = LayoutInflater.from(context).inflate(R.layout.empty, null);
			return view;
		}

		final String text = ad.getUrl();
		final String imgUrl = ad.getName();
		final boolean isExtraMode = ClientSettings.isExtraModeOn();
		// The theme flag is part of the key so a banner built for one theme is never reused after
		// the theme changes.
		String cacheSuffix = "_" + String.valueOf(isExtraMode);
		String cacheKey = Md5Util.md5Hex((imgUrl + text).getBytes()) + cacheSuffix;
		view = adCache.get(cacheKey);
		if (view != null)
		{
			// A cached view can hold only one parent, so it is detached from a LinearLayout or
			// RelativeLayout before reuse; with any other parent type a fresh banner is built
			// instead.
			if (view.getParent() == null)
			{
				return view;
			}
			if (view.getParent() instanceof LinearLayout)
			{
				((LinearLayout) view.getParent()).removeView(view);
				return view;
			}
			if (view.getParent() instanceof RelativeLayout)
			{
				((RelativeLayout) view.getParent()).removeView(view);
				return view;
			}
		}

		final String linkUrl = ad.getDesc();
		final String linkTitle = ad.getTag();

		ScoreApplication.getAppContext().getResources();
		int adHeight1 = getDimenOffset(R.dimen.discovery_ad_height_1);
		int adHeight2 = getDimenOffset(R.dimen.discovery_ad_height_2);
		int adHeight3 = getDimenOffset(R.dimen.discovery_ad_height_3);
		int adHeight = adHeight1;
		// Height comes from three dimension resources: type 2 and type 3 have their own heights,
		// and any other type uses the first.
		if (ad.adType == 2)
		{
			adHeight = adHeight2;
		} else if (ad.adType == 3)
		{
			adHeight = adHeight3;
		}
		int closePad = getDimenOffset(R.dimen.discovery_ad_sub_padding);

		RelativeLayout container = new RelativeLayout(context);
		// Text takes priority: an image is shown only when the text is empty, so an ad with both
		// shows just its text.
		if (!text.equals(""))
		{
			TextView textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextSize(ad.adType == 2 ? 15 : 13);
			textView.setSingleLine(true);

			String textColorStr = ad.getLinkUrl();
			// Extra mode overrides the ad's own colours; otherwise empty colour strings fall back
			// to black text on white.
			if (ClientSettings.isExtraModeOn())
			{
				textColorStr = "#666666";
			} else if (textColorStr.equals(""))
			{
				textColorStr = "#000000";
			}
			int txtColor = Color.parseColor(textColorStr);
			textView.setTextColor(txtColor);

			String bgColorStr = ad.getImageUrl();
			if (ClientSettings.isExtraModeOn())
			{
				bgColorStr = "#161F23";
			} else if (bgColorStr.equals(""))
			{
				bgColorStr = "#FFFFFF";
			}
			int bgColor = Color.parseColor(bgColorStr);
			textView.setBackgroundColor(bgColor);

			RelativeLayout.LayoutParams txtLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
			if (ad.adType == 2)
			{
				txtLp.setMargins(closePad * 2, closePad, closePad * 2, closePad);
			}
			textView.setLayoutParams(txtLp);
			container.addView(textView);

			textView.setText(text);
		} else if (!imgUrl.equals(""))
		{
			ImageView adImgView = new ImageView(context);
			adImgView.setScaleType(ImageView.ScaleType.FIT_XY);

			RelativeLayout.LayoutParams adImgLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight);
			if (ad.adType == 2)
			{
				adImgLp.setMargins(closePad * 2, closePad, closePad * 2, closePad);
			}
			adImgView.setLayoutParams(adImgLp);
			container.addView(adImgView);

			loadImage(adImgView, imgUrl);

			// In extra mode a half-black overlay with the same layout params is stacked above the
			// image.
			if (ClientSettings.isExtraModeOn())
			{
				View coverView = new View(context);
				coverView.setLayoutParams(adImgLp);
				coverView.setBackgroundResource(R.drawable.bg_black_50);
				container.addView(coverView);
			}

		}


		if (ad.isHidden())
		{
			ImageView closeImgView = new ImageView(context);
			int pad = dpToPx(context, 6);
			closeImgView.setPadding(pad, pad, pad, pad);
			closeImgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			closeImgView.setImageResource(R.drawable.icon_close);

			// The close button is as wide as the type 1 height and as tall as the current banner,
			// pinned to the right edge.
			RelativeLayout.LayoutParams closeImgLp = new RelativeLayout.LayoutParams(adHeight1, adHeight);
			closeImgLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeImgLp.addRule(RelativeLayout.CENTER_VERTICAL);
			if (ad.adType == 2)
			{
				closeImgLp.setMargins(0, 0, closePad * 2, 0);
			}
			closeImgView.setLayoutParams(closeImgLp);
			container.addView(closeImgView);

			// The close listener receives the container and refresh callback so that tapping it
			// affects the banner rather than following the ad link.
			closeImgView.setOnClickListener(new FavoriteClickListener(ad, container, refreshHandler));
		}

		container.setOnClickListener(new LinkClickListener(context, linkUrl, linkTitle, handler, ad));

		// Cached for 600 seconds; within that window the same ad and theme return this same view
		// instance.
		adCache.put(cacheKey, container, 600, TimeUnit.SECONDS);

		return container;
	}

	/**
	 * `playUrl` is treated as a package name: if it can be launched, it wins. Otherwise `linkUrl`
	 * is opened, or a not-installed toast appears when no link exists.
	 */
	public static void openLink(final Context context, final String linkUrl, String playUrl, boolean sureview, ResultCallback handler, int linkType, Json_ADConfig ad)
	{
		// 优先启动对应应用程序，否则打开链接：ＡＰＫ链接提示下载，其他链接在内置浏览器打开
		if (playUrl != null && !playUrl.equals(""))
		{
			Intent intent = getLaunchIntent(context, playUrl);
			if (intent != null)
			{
				context.startActivity(intent);
			} else
			{
				if (linkUrl != null && !linkUrl.equals(""))
				{
					openUrlOrApk(context, linkUrl, sureview, handler, linkType, ad);
				} else
				{
					ToastUtils.show(context, ResourceUtils.getString(R.string.uninstalled));
				}
			}
		} else
		{
			openUrlOrApk(context, linkUrl, sureview, handler, linkType, ad);
		}
	}

	/**
	 * Returns null when the package is not installed or has no launcher activity.
	 * `FLAG_ACTIVITY_NEW_TASK` lets the intent start from a non-Activity context.
	 */
	public static Intent getLaunchIntent(Context context, String packageName)
	{
		PackageInfo packageInfo = null;
		Intent intent = null;
		try
		{
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		if (packageInfo != null)
		{
			intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null)
			{
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
		}
		return intent;
	}

	/**
	 * Links ending in ".apk" go to the system viewer, after a confirm dialog when `sureview` is
	 * set; every other link opens in `WebViewActivity`. Null or empty links do nothing.
	 */
	private static void openUrlOrApk(final Context context, final String linkUrl, boolean sureview, final ResultCallback handler, final int letType, final Json_ADConfig pd)
	{
		if (linkUrl != null && !linkUrl.equals(""))
		{
			if (linkUrl.endsWith(".apk"))
			{
				if (sureview)
				{
					new SimpleDialogBuilder(context).setMessage(ResourceUtils
							.getString(R.string.sureview))
							.addButton(ResourceUtils.getString(R.string.ok), new OpenLinkDialogListener(handler, linkUrl, context))
							.addButton(ResourceUtils.getString(R.string.cancl), null)
							.create().show();
				} else
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(linkUrl));
					context.startActivity(intent);
				}
			} else
			{
				WebViewActivity.open(context, linkUrl, letType, pd);
			}
		}
	}

	/**
	 * Returns the Base64 text of an RSA/ECB/PKCS1 operation on `src` using the public key from the
	 * `cert.der` asset; any failure is logged and returns "".
	 */
	public static String rsaDecrypt(Context context, String src)
	{
		String result = "";
		try
		{
			PublicKey pbk = loadPublicKey(context, "cert.der");
			Cipher cp = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			// 用公钥加密
			cp.init(Cipher.ENCRYPT_MODE, pbk);
			byte[] ret = cp.doFinal(src.getBytes());
			// Base64 flag 0 is DEFAULT, which breaks lines every 76 characters and ends with a
			// newline, so the newlines are removed to give one line.
			result = new String(Base64.encode(ret, 0), "UTF-8");
			result = result.replaceAll("\\n", "");
		} catch (Exception e)
		{
			Logger.error("RSADecode: " + e.toString());
		}

		return result;
	}

	/**
	 * Checks a Base64 SHA1withRSA signature of `originValue` against the certificate in the
	 * `scdp.der` asset; any exception, including bad Base64, gives false.
	 */
	public static boolean verifySignature(Context context, String originValue, String signValue)
	{
		boolean verified = false;

		try
		{
			Signature signer = null;

			PublicKey pbk = loadPublicKey(context, "scdp.der");
			signer = Signature.getInstance("SHA1WithRSA");

			signer.initVerify(pbk);
			signer.update(originValue.getBytes());

			verified = signer.verify(Base64.decode(signValue, 0));
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return verified;
	}

	/**
	 * Draws `length` characters from lowercase letters and digits with `java.util.Random`; a
	 * length of 0 or less gives "".
	 */
	public static String randomString(int length)
	{
		String ALPHA_NUMERIC_STRING = "abcdefghijklmnopqrstuvwxyz0123456789";
		String valueTemp = "";
		Random rnd = new Random();
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < length; i++)
		{
			valueTemp = ALPHA_NUMERIC_STRING.charAt(rnd.nextInt(ALPHA_NUMERIC_STRING.length())) + "";
			sb.append(valueTemp);
		}

		return sb.toString();
	}

	/**
	 * Reads an X.509 certificate from the app's assets and returns only its public key; a missing
	 * asset throws to the caller.
	 */
	private static PublicKey loadPublicKey(Context context, String filename) throws Exception
	{
		InputStream in = context.getResources().getAssets().open(filename);

		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		Certificate certificate = factory.generateCertificate(in);

		return certificate.getPublicKey();
	}

	/**
	 * Runs `desEncrypt` and returns the result as DEFAULT Base64, which ends in a newline; any
	 * exception, such as a key shorter than 8 bytes, returns "".
	 */
	private static String decryptDes(String src, String key)
	{
		String result = "";
		try
		{
			byte[] lastResult = desEncrypt(src.getBytes(), key.getBytes());
			result = new String(Base64.encode(lastResult, 0), "UTF-8");
		} catch (Exception ex)
		{
		}

		return result;
	}

	public static String decryptDefault(String base64Text)
	{
		// Applies the fixed key literal through `decryptDes`.
		return decryptDes(base64Text, "KEY_HERE");
	}

	/**
	 * Null input returns null; otherwise Base64 text is decoded, run through `desDecrypt`, and
	 * turned into a string with the platform charset. Failures return "".
	 */
	public static String desDecryptBase64(String encrypted, String key)
	{
		String result = "";
		if (encrypted == null)
		{
			result = null;
		} else
		{
			try
			{
				byte[] srcResult = Base64.decode(encrypted, 0);
				byte[] lastResult = desDecrypt(srcResult, key.getBytes());
				result = new String(lastResult);
			} catch (Exception ex)
			{
			}
		}

		return result;
	}

	public static String decryptDefaultKey(String key)
	{
		return key.equals("") ? "" : desDecryptBase64(key, "KEY_HERE");
	}

	/**
	 * Mode 1 is `Cipher.ENCRYPT_MODE`; `DESKeySpec` uses the first 8 key bytes and rejects shorter
	 * keys. Plain "DES" uses the provider's default mode and padding.
	 */
	private static byte[] desEncrypt(byte[] text, byte[] key) throws Exception
	{
		SecureRandom random = new SecureRandom();
		DESKeySpec desKey = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(1, securekey, random);
		return cipher.doFinal(text);
	}

	/**
	 * Mode 2 is `Cipher.DECRYPT_MODE`; key and transformation must match `desEncrypt` for round
	 * trips.
	 */
	private static byte[] desDecrypt(byte[] src, byte[] key) throws Exception
	{
		SecureRandom random = new SecureRandom();
		DESKeySpec desKey = new DESKeySpec(key);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey securekey = keyFactory.generateSecret(desKey);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(2, securekey, random);
		return cipher.doFinal(src);
	}

	/**
	 * Decodes as UTF-8; malformed Base64 throws `IllegalArgumentException`, which is not caught
	 * here.
	 */
	public static String base64Decode(String str)
	{
		String result = "";
		try
		{
			byte[] decode = Base64.decode(str.getBytes(), 0);
			result = new String(decode, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The one-argument `URLEncoder.encode` uses the platform default charset, unlike `encodeUtf8`
	 * and `encodeGb`.
	 */
	public static String urlEncodeDefault(String url)
	{
		return URLEncoder.encode(url);
	}

	/**
	 * A resource ID of 0 means no drawable on that side, so passing all zeros clears every
	 * compound drawable.
	 */
	@SuppressWarnings("deprecation")
	public static void setCompoundDrawables(Context context, TextView main, int left, int top, int right, int bottom)
	{
		Resources res = context.getResources();
		Drawable leftDrawable = left != 0 ? res.getDrawable(left) : null;
		Drawable topDrawable = top != 0 ? res.getDrawable(top) : null;
		Drawable rightDrawable = right != 0 ? res.getDrawable(right) : null;
		Drawable bottomDrawable = bottom != 0 ? res.getDrawable(bottom) : null;

		applyDrawables(main, leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	/**
	 * `setCompoundDrawables` draws nothing for drawables with empty bounds, hence each one is
	 * first sized to its intrinsic width and height.
	 */
	private static void applyDrawables(TextView main, Drawable leftDrawable, Drawable topDrawable, Drawable rightDrawable, Drawable bottomDrawable)
	{
		if (leftDrawable != null)
		{
			leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
		}
		if (rightDrawable != null)
		{
			rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
		}
		if (topDrawable != null)
		{
			topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
		}
		if (bottomDrawable != null)
		{
			bottomDrawable.setBounds(0, 0, bottomDrawable.getIntrinsicWidth(), bottomDrawable.getIntrinsicHeight());
		}
		main.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
	}

	/**
	 * Resolves through the application context and returns the dimension as whole pixels.
	 */
	public static int getDimenOffset(int resId)
	{
		Resources res = ScoreApplication.getAppContext().getResources();
		return res.getDimensionPixelOffset(resId);
	}

	/**
	 * Setting a background resource can replace the view's padding with the drawable's own, so the
	 * padding is saved first and reapplied afterwards.
	 */
	public static void setBackgroundKeepPadding(View view, int resId, int skinResId)
	{
		int paddingBottom = view.getPaddingBottom();
		int paddingTop = view.getPaddingTop();
		int paddingRight = view.getPaddingRight();
		int paddingLeft = view.getPaddingLeft();
		setBackgroundByTheme(view, resId, skinResId);
		view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	/**
	 * Input looks like "id^name!id^name"; entries with fewer than two parts or an id of "0" are
	 * skipped, e.g. "1^A!0^B!2" yields only (1, "A"), all with item type 4.
	 */
	public static List<DropDownListItem> parseItems(String items)
	{
		List<DropDownListItem> list = new ArrayList<>();
		String[] arrItems = items.split("\\!", -1);
		for (int i = 0; i < arrItems.length; i++)
		{
			String[] arrItem = arrItems[i].split("\\^", -1);
			if (arrItem.length >= 2 && !arrItem[0].equals("0"))
			{
				list.add(new DropDownListItem(4, arrItem[0], arrItem[1]));
			}
		}
		return list;
	}

	/**
	 * Multi-choice lists get an "OK" item of type 3 appended when none exists; this changes the
	 * caller's list. Single choice uses the first entry of `selectedItems` as the checked index.
	 */
	private static void showChoiceDialog(boolean singleChoice, SimpleDialogBuilder.DialogItemClickListener itemClickListener, Activity activity, String title, List<DropDownListItem> items, List<Integer> selectedItems, String dialogTag, Object data)
	{
		if (!singleChoice)
		{
			boolean hasSure = false;
			for (int i = 0; i < items.size(); i++)
			{
				if (items.get(i).itemType == 3)
				{
					hasSure = true;
					break;
				}
			}
			if (!hasSure)
			{
				items.add(new DropDownListItem(3, "OK", "确定"));
			}
		}

		// Lists shorter than eight items pass height 0; longer lists use the fixed dropdown height
		// from `DisplaySizes`.
		int height = items.size() < 8 ? 0 : DisplaySizes.getDropdownHeight(activity);
		DropdownAdapter adapter = new DropdownAdapter(items, activity, singleChoice);
		SimpleDialogBuilder builder = new SimpleDialogBuilder(activity);

		if (singleChoice)
		{
			Integer selIndex = selectedItems.get(0);
			builder.setSingleChoiceItems(adapter, selIndex, itemClickListener);
		} else
		{
			builder.setMultiChoiceItems(adapter, selectedItems, itemClickListener);
		}

		builder.setTitle(title == null || title.equals("") ? "请选择" : (CharSequence) title)
				.setData(data)
				.setTag(dialogTag)
				.setCustomViewHeight(height)
				.create().show();
	}

	/**
	 * Wraps the single index in a list so both dialog kinds share `showChoiceDialog`.
	 */
	public static void showSingleChoice(SimpleDialogBuilder.DialogItemClickListener itemClickListener, Activity activity, String title, List<DropDownListItem> items, int selectedIndex, String dialogTag, Object data)
	{
		List<Integer> selectedItems = new ArrayList<>();
		selectedItems.add(selectedIndex);
		showChoiceDialog(true, itemClickListener, activity, title, items, selectedItems, dialogTag, data);
	}

	public static void showMultiChoice(SimpleDialogBuilder.DialogItemClickListener itemClickListener, Activity activity, String title, List<DropDownListItem> items, List<Integer> selectedItems, String dialogTag, Object data)
	{
		showChoiceDialog(false, itemClickListener, activity, title, items, selectedItems, dialogTag, data);
	}

	/**
	 * Shows `bg_img_loading` while the bitmap loads; the sized variant below passes 0, meaning no
	 * placeholder resource.
	 */
	public static void loadImage(ImageView imageView, String imageUrl)
	{
		DefaultBitmapLoader.getInstance().display(imageView,
				new UrlCacheKey(imageUrl, ImageSize.DEFAULT), R.drawable.bg_img_loading);
	}

	public static void loadImageSized(ImageView imageView, String imageUrl, int fixWidth, int fixHeight)
	{
		DefaultBitmapLoader.getInstance().display(imageView,
				new UrlCacheKey(imageUrl, ImageSize.DEFAULT, fixWidth, fixHeight), 0);
	}

	/**
	 * `display` starts the load; the cache is checked afterwards, so true means the GIF was
	 * already cached when this call returned, not that loading finished.
	 */
	public static boolean loadGif(GifImageView imageView, String imageUrl, int sampleSize, boolean center)
	{
		boolean exist = false;
		UrlCacheKey key = new UrlCacheKey(imageUrl, ImageSize.DEFAULT, sampleSize);
		DefaultGifLoader.getInstance().display(imageView, key, 0, center);
		if (DefaultGifLoader.getInstance().loadFromCache(key) != null)
		{
			exist = true;
		}
		return exist;
	}

	public static boolean loadGifSized(GifImageView imageView, String imageUrl, int fixWidth, int fixHeight, boolean center)
	{
		boolean exist = false;
		UrlCacheKey key = new UrlCacheKey(imageUrl, ImageSize.DEFAULT, fixWidth, fixHeight);
		DefaultGifLoader.getInstance().display(imageView, key, 0, center);
		if (DefaultGifLoader.getInstance().loadFromCache(key) != null)
		{
			exist = true;
		}
		return exist;
	}

	public static void loadImageWithFlag(ImageView imageView, String imageUrl, boolean center)
	{
		DefaultBitmapLoader.getInstance().display(imageView, new UrlCacheKey(imageUrl, ImageSize.DEFAULT), 0, center);
	}

	public static void loadImageWithPlaceholder(ImageView imageView, String imageUrl, int resId)
	{
		DefaultBitmapLoader.getInstance().display(imageView, new UrlCacheKey(imageUrl, ImageSize.DEFAULT, resId), R.drawable.bg_img_loading);
	}

	public static void loadImageWithSize(ImageView imageView, String imageUrl, int sampleSize, int fixWidth, int fixHeight)
	{
		DefaultBitmapLoader.getInstance().display(imageView, new UrlCacheKey(imageUrl, ImageSize.DEFAULT, sampleSize, fixWidth, fixHeight), R.drawable.bg_img_loading);
	}

	/**
	 * Dimensions are scaled by maxWidth/700 and then capped at `maxWidth`. For example, a 1400x700
	 * image with maxWidth 1080 becomes 2160x1080, then 1080x540. New LinearLayout params are set,
	 * so the parent must be a LinearLayout, and nothing changes when both arguments are 0.
	 */
	public static void scaleImageView(ImageView iv, int maxWidth, int addMargin)
	{
		int width = 0;
		int height = 0;
		Drawable drawable = iv.getDrawable();
		if (drawable != null)
		{
			width = drawable.getIntrinsicWidth(); // 原始宽
			height = drawable.getIntrinsicHeight(); // 原始高
			if (maxWidth != 0 || addMargin != 0)
			{
				if (maxWidth != 0)
				{
					double multi = (double) (maxWidth * 1.0 / 700);
					int newWidth = (int) (width * multi);
					int newHeight = (int) (height * multi);
					if (newWidth > maxWidth)
					{
						newHeight = (int) (newHeight * maxWidth * 1.0 / newWidth);
						newWidth = maxWidth;
					}

					width = newWidth;
					height = newHeight;
				}
				LinearLayout.LayoutParams lpImg = new LinearLayout.LayoutParams(width, height);
				if (addMargin != 0)
				{
					lpImg.setMargins(0, addMargin, 0, addMargin);
				}
				iv.setLayoutParams(lpImg);
			}
		}
	}

	/**
	 * Keeps the aspect ratio with integer arithmetic: a 200x100 drawable with fixWidth 300 gets
	 * height 300*100/200 = 150. `fixWidth` wins when both are set. The existing params are cast,
	 * so they must already be LinearLayout params.
	 */
	public static void fitImageHeight(ImageView iv, int fixWidth, int fixHeight)
	{
		int imgWidth = 0;
		int imgHeight = 0;
		int newImgWidth = 0;
		int newImgHeight = 0;

		Drawable drawable = iv.getDrawable();
		if (drawable != null)
		{
			imgWidth = drawable.getIntrinsicWidth(); // 原始宽
			imgHeight = drawable.getIntrinsicHeight(); // 原始高
			if (fixWidth != 0 || fixHeight != 0)
			{
				if (fixWidth != 0)
				{
					newImgWidth = fixWidth;
					newImgHeight = newImgWidth * imgHeight / imgWidth;
				} else if (fixHeight != 0)
				{
					newImgHeight = fixHeight;
					newImgWidth = newImgHeight * imgWidth / imgHeight;
				}
				LinearLayout.LayoutParams lpImg = (LinearLayout.LayoutParams) iv.getLayoutParams();
				lpImg.width = newImgWidth;
				lpImg.height = newImgHeight;
				iv.setLayoutParams(lpImg);
			}
		}
	}

	/**
	 * The OK button runs `okListener`; the cancel button is given no listener.
	 */
	public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener okListener)
	{
		new SimpleDialogBuilder(context)
				.setMessage(message)
				.addButton("确定", okListener)
				.addButton("取消", null)
				.create()
				.show();
	}

	/**
	 * Like `showConfirmDialog` but with a cancel callback, optional title, and no dismissal on an
	 * outside touch.
	 */
	public static void showConfirmCancelDialog(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener, boolean showTitle)
	{
		new SimpleDialogBuilder(context)
				.setMessage(message)
				.addButton("确定", okListener)
				.addButton("取消", cancelListener)
				.setShowTitle(showTitle)
				.setCancelableOnTouchOutside(false)
				.create()
				.show();
	}

	/**
	 * Roles "1" and "2" show a text tag with its own background, role "5" shows an icon to the
	 * right of the name, and any other role hides the tag. The name's compound drawables are
	 * always reset, so any drawable set on it elsewhere is replaced.
	 */
	public static void setQiubaTag(Context context, String role, TextView tvName, TextView tvTag)
	{
		String tag = "";
		int tagBg = 0;
		int tagImg = 0;
		if (role.equals("1"))
		{
			tag = "吧主";
			tagBg = R.drawable.shape_qiuba_tag_expert;
		} else if (role.equals("2"))
		{
			tag = "副吧";
			tagBg = R.drawable.shape_qiuba_tag_fuba;
		} else if (role.equals("5"))
		{
			tagImg = R.drawable.icon_qiuba_isv;
		}

		if (tagBg != 0)
		{
			tvTag.setVisibility(View.VISIBLE);
			tvTag.setText(tag);
			tvTag.setBackgroundResource(tagBg);
		} else
		{
			tvTag.setVisibility(View.GONE);
		}

		setCompoundDrawables(context, tvName, 0, 0, tagImg, 0);
	}

	/**
	 * The icon is applied as a background and swaps to the skin variant in extra mode.
	 */
	public static void setLouzhuVisible(boolean isZZ, ImageView louzhu)
	{
		if (isZZ)
		{
			louzhu.setVisibility(View.VISIBLE);
			int resId = ClientSettings.isExtraModeOn() ? R.drawable.icon_qiuba_louzhu_skin_yj : R.drawable.icon_qiuba_louzhu;
			louzhu.setBackgroundResource(resId);
		} else
		{
			louzhu.setVisibility(View.GONE);
		}
	}


	// 通过 digitTable 还原被打乱的第2、3位和末位数字
	public static String unscrambleNumber(long code, int col1, int col2)
	{
		// Codes below 1000 are returned as plain decimal text with no lookup.
		if (code < 1000)
		{
			return String.valueOf(code);
		}

		// Integer division by `digitRow`, so the quotient must have at least three digits for the
		// index reads below.
		String desc = String.valueOf((code + col2 - (col1 * 10)) / digitRow);
		int nLen = desc.length();
		char[] chars = desc.toCharArray();
		// Reads the last, third and second digit characters as 0–9 values.
		int pos1 = (int) (chars[nLen - 1] - '0');
		int pos2 = (int) (chars[2] - '0');
		int pos3 = (int) (chars[1] - '0');

		int nPos1 = 0;
		// Reverse lookup in the fixed row: the column whose entry equals the last digit becomes
		// the restored last digit.
		for (int j = 0; j < 10; j++)
		{
			if (digitTable[digitRow][j] == pos1)
			{
				nPos1 = j;
				break;
			}
		}

		int nPos2 = 0;
		for (int j = 0; j < 10; j++)
		{
			// Reverse lookup down column `col2` for the third digit; `col1` and `col2` must be 0–9
			// or the table index throws.
			if (digitTable[j][col2] == pos2)
			{
				nPos2 = j;
				break;
			}
		}

		int nPos3 = 0;
		for (int j = 0; j < 10; j++)
		{
			if (digitTable[j][col1] == pos3)
			{
				nPos3 = j;
				break;
			}
		}


		// Only these three positions are rewritten; every other digit of the quotient is kept as
		// is.
		chars[1] = (char) (nPos3 + '0');
		chars[2] = (char) (nPos2 + '0');
		chars[nLen - 1] = (char) (nPos1 + '0');

		desc = new String(chars);
		return desc;
	}

	/**
	 * The key encrypted with itself is compared against two fixed Base64 values, whose trailing
	 * newline comes from DEFAULT encoding. A match turns on debug or test mode in `DeviceVerifier`
	 * and returns true; anything else returns false.
	 */
	public static boolean debugLogKeys(String key)
	{
		boolean result = true;
		String decodedKey = decryptDes(key, key);
		if (decodedKey.equals("oLitkBhwlnybScGanbmUWw==\n"))
		{
			DeviceVerifier.debugMode = true;
		} else if (decodedKey.equals("oLitkBhwlnzB62tCmYu5tQ==\n"))
		{
			DeviceVerifier.testMode = true;
		} else
		{
			result = false;
		}
		return result;
	}

	public static Bundle bundleWithString(String key, String value)
	{
		Bundle bundle = new Bundle(1);
		bundle.putString(key, value);
		return bundle;
	}

	public static Bundle bundleWithInt(String key, int value)
	{
		Bundle bundle = new Bundle(1);
		bundle.putInt(key, value);
		return bundle;
	}

	/**
	 * True whenever external storage is mounted, even if `mkdirs` fails; false only when storage
	 * is not mounted.
	 */
	public static boolean ensureDirectory(String path)
	{
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED))
		{
			File file = new File(path);
			if (!file.exists())
			{
				file.mkdirs();
			}
			result = true;
		}
		return result;
	}

	/**
	 * API levels below 11 only have the text clipboard in `android.text`; newer levels use
	 * `ClipData`.
	 */
	@SuppressWarnings("deprecation")
	public static void copyToClipboard(Context context, String text)
	{
		if (Build.VERSION.SDK_INT < 11)
		{
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText(null, text);
			clipboard.setPrimaryClip(clip);
		}
	}

	/**
	 * Returns "" when the clipboard is empty or its first item has no text.
	 */
	@SuppressWarnings("deprecation")
	public static String getClipboardText(Context context)
	{
		if (Build.VERSION.SDK_INT < 11)
		{
			ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard.hasText())
			{
				return clipboard.getText().toString();
			}
		} else
		{
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			if (clipboard.hasPrimaryClip())
			{
				CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
				if (clipText != null)
				{
					return clipText.toString();
				}
			}
		}
		return "";
	}

	/**
	 * The row's line type must equal `type` as an int, with non-numeric values counting as 0. Type
	 * 0 then compares `infoC`, type 2 matches outright, and any other type compares `infoD`.
	 */
	public static boolean isOddsMatch(MatchRow row, String type, String infoC, String infoD)
	{
		if (parseIntSafe(row.getInfoLine()) != parseIntSafe(type))
		{
			return false;
		}
		if (parseIntSafe(row.getInfoLine()) == 0)
		{
			return row.getInfoC().equals(infoC);
		}
		if (parseIntSafe(row.getInfoLine()) == 2)
		{
			return true;
		} else
		{
			return row.getInfoD().equals(infoD);
		}
	}


	/**
	 * Config "start^hour" gives a window of `hour` hours starting at `start`; e.g. "22^4" allows
	 * 22:00–01:59 by wrapping past midnight, and "8^10" allows 08:00–17:59. Hour 24 always allows,
	 * hour 0 never does, and malformed config disallows.
	 */
	public static boolean isRssTime()
	{
		boolean result = true;
		String config = ScoreApplication.getSharedString(null, "Key_Rss_Config", "");
		String[] arr = config.split("\\^", -1);
		if (arr.length == 2)
		{
			int start = parseIntSafe(arr[0]);
			int hour = parseIntSafe(arr[1]);
			if (hour == 24)
			{
				return result;
			}
			if (hour == 0)
			{
				return false;
			}

			// `Date.getHours()` uses the device's local time zone.
			int now = new Date().getHours();
			if (start + hour < 24)
			{
				if (now < start || now >= (hour + start))
				{
					result = false;
				}
			} else
			{
				if (now < start && now >= (hour + start - 24))
				{
					result = false;
				}
			}
		} else
		{
			result = false;
		}
		return result;
	}

	/**
	 * Runs the default-key and self-key DES helpers on the input, feeds their outputs into each
	 * other, and writes all four results to the debug log.
	 */
	public static void debugLog(String encodedContent)
	{
		String ke = decryptDefault(encodedContent);
		String ue = decryptDes(encodedContent, encodedContent);
		String ko = decryptDefaultKey(ke);
		String uo = desDecryptBase64(ue, ko);

		Log.d("gstens", "ke: " + ke + " ,ue: " + ue + " ,ko: " + ko + " ,uo: " + uo);
	}

	/**
	 * `errorCount` selects the text: 1 picks `hkValue`, 2 picks `sbValue`, and anything else picks
	 * `value`; nulls become "" and the result is trimmed.
	 */
	public static String pickLocalized(String value, String hkValue, String sbValue)
	{
		if (ScoreApplication.errorCount == 1)
		{
			return hkValue == null ? "" : hkValue.trim();
		}
		if (ScoreApplication.errorCount == 2)
		{
			return sbValue == null ? "" : sbValue.trim();
		}
		return value == null ? "" : value.trim();
	}

	/**
	 * Unchecked cast: a mismatched extra type fails with `ClassCastException` at the caller's
	 * assignment.
	 */
	public static <T extends Parcelable> T getParcelableExtra(Intent intent, String name)
	{
		return (T) intent.getParcelableExtra(name);
	}

	/**
	 * Reads a string extra, so an extra stored with `putExtra(String, int)` is not a String, reads
	 * as null and gives 0, as does a missing or non-numeric value.
	 */
	public static int getIntExtra(Intent intent, String name)
	{
		String strValue = getStringExtraOr(intent, name, "0");
		int intValue = parseIntSafe(strValue);
		return intValue;
	}

	public static String getStringExtra(Intent intent, String name)
	{
		return getStringExtraOr(intent, name, "");
	}

	public static String getStringExtraOr(Intent intent, String name, String defaultValue)
	{
		String value = intent.getStringExtra(name);
		if (value == null)
		{
			value = defaultValue;
		}
		return value;
	}

	// result[0]: background drawable,may zero
	// result[1]: foreground color resource id,may zero
	public static int[] getBetButtonStyle(String color, boolean isExtra)
	{
		// Unknown colour names return {0, 0}; each known name picks its skin drawable and colour
		// when `isExtra` is true.
		int btnBg = 0;
		int btnColorId = 0;
		if (color.equals("red"))
		{
			btnBg = isExtra ? R.drawable.bg_guess_bet_red_skin_yj : R.drawable.shape_rect_red;
			btnColorId = isExtra ? R.color.white_skin_yj : R.color.white;
		} else if (color.equals("blue"))
		{
			btnBg = isExtra ? R.drawable.bg_guess_bet_blue_skin_yj : R.drawable.shape_rect_blue;
			btnColorId = isExtra ? R.color.white_skin_yj : R.color.white;
		} else if (color.equals("white"))
		{
			btnBg = isExtra ? R.drawable.selector_bg_button_skin_yj : R.drawable.sel_btn_white;
			btnColorId = isExtra ? R.color.black_skin_yj : R.color.blue_fenxi_guess_odds;
		} else if (color.equals("gray"))
		{
			btnBg = isExtra ? R.drawable.shape_rect_gray_skin_yj : R.drawable.shape_rect_gray;
			btnColorId = isExtra ? R.color.white_skin_yj : R.color.white;
		}

		return new int[]{btnBg, btnColorId};
	}

	public static String extractHost(String url)
	{
		String result = url;
		if (result == null)
		{
			result = "";
			return result;
		}

		result = result.trim();
		String small = result.toLowerCase();
		if (small.startsWith("http://"))
		{
			int pos = result.indexOf("/", 8);
			if (pos > 7)
			{
				result = result.substring(7, pos);
			} else
			{
				result = result.substring(7);
			}
		} else if (small.startsWith("https://"))
		{
			int pos = result.indexOf("/", 9);
			if (pos > 8)
			{
				result = result.substring(8, pos);
			} else
			{
				result = result.substring(8);
			}
		} else
		{
			int pos = result.indexOf("/", 1);
			if (pos > 1)
			{
				result = result.substring(0, result.indexOf("/", 1));
			}
		}
		return result;
	}

	/**
	 * Uses Java serialization and DEFAULT Base64; any non-serializable element makes the write
	 * fail and returns "".
	 */
	public static String serializeList(List list)
	{
		String result = "";
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream;
		try
		{
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(list);

			byte[] bytes = byteArrayOutputStream.toByteArray();
			result = new String(Base64.encode(bytes, 0));
			objectOutputStream.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * Base64 decoding happens outside the try, so malformed text or null throws; a failure while
	 * reading objects returns an empty list instead.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static List deserializeList(String value)
	{
		List result = null;
		byte[] buffer = Base64.decode(value.getBytes(), 0);
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buffer);
		ObjectInputStream objectInputStream;
		try
		{
			objectInputStream = new ObjectInputStream(byteArrayInputStream);
			result = (List) objectInputStream.readObject();
			objectInputStream.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			result = new ArrayList();
		}
		return result;
	}

	/**
	 * Returns "" for a null array or an index past the end; the index must not be negative.
	 */
	public static String getArrayItem(String[] array, int index)
	{
		String result = "";
		if (array != null && array.length > index)
		{
			result = array[index];
		}
		return result;
	}

	/**
	 * Only two languages: `errorCount` 1 takes the hk bytes and every other value takes cn,
	 * decoded as UTF-8; a null field gives "".
	 */
	public static String getProtoText(AnalysisLanguageShort model)
	{
		String result = "";
		if (ScoreApplication.errorCount == 1)
		{
			if (model.getHk() != null)
			{
				result = model.getHk().toStringUtf8();
			}
		} else
		{
			if (model.getCn() != null)
			{
				result = model.getCn().toStringUtf8();
			}
		}
		return result;
	}

	/**
	 * Three-way version of `getProtoText`: 1 selects hk, 2 selects sb, anything else selects cn.
	 */
	public static String getProtoTextByMode(AnalysisLanguageAll model)
	{
		String result = "";
		if (ScoreApplication.errorCount == 1)
		{
			if (model.getHk() != null)
			{
				result = model.getHk().toStringUtf8();
			}
		} else if (ScoreApplication.errorCount == 2)
		{
			if (model.getSb() != null)
			{
				result = model.getSb().toStringUtf8();
			}
		} else
		{
			if (model.getCn() != null)
			{
				result = model.getCn().toStringUtf8();
			}
		}
		return result;
	}

	/**
	 * Making the view focusable in touch mode lets `requestFocus` succeed while the device is in
	 * touch mode.
	 */
	public static void requestFocusEx(View view)
	{
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	public static boolean isGooglePlay()
	{
		return ScoreApplication.channelName.contains("googleplay");
	}

	/**
	 * The market URI opens any store app unless `isGooglePlay` restricts it to the Play Store
	 * package; a missing store raises an exception that is caught and shown as a toast.
	 */
	public static void openMarket(Activity activity, String packageName, boolean isGooglePlay)
	{
		try
		{
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			if (isGooglePlay)
			{
				goToMarket.setPackage("com.android.vending");
			}
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(goToMarket);
		} catch (Exception e)
		{
			ToastUtils.show(activity, "您没有安装" + (isGooglePlay ? "谷歌" : "") + "应用市场");
		}
	}


	/**
	 * Result of `parseWeekDay`: the weekday name, its `PALETTE` colour and its 0–6 index with
	 * Sunday as 0.
	 */
	public static class WeekDayInfo
	{
		String weekName;
		String color;
		int dayIndex;

		public String getWeekName()
		{
			return weekName;
		}

		public void setWeekName(String weekName)
		{
			this.weekName = weekName;
		}

		public String getColor()
		{
			return color;
		}

		public void setColor(String color)
		{
			this.color = color;
		}

		public int getDayIndex()
		{
			return dayIndex;
		}

		public void setDayIndex(int dayIndex)
		{
			this.dayIndex = dayIndex;
		}
	}
}
