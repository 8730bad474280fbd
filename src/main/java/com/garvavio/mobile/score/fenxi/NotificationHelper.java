/*
 * Posts status-bar notices built on custom RemoteViews layouts: a persistent running notice,
 * pushed recommendations, guess-participation notices and two kinds of match updates. Each method
 * builds a Notification, an Intent for the screen to open, a PendingIntent and a layout, then
 * posts through NotificationManager. All but the running notice take their id from
 * nextNotificationId, a stored counter that cycles, so several notices stay visible together and
 * each keeps its own PendingIntent extras. showMatchUpdate checks the user's notification settings
 * before posting.
 */
package com.garvavio.mobile.score.fenxi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.constants.ViewEnums.ExpertType;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.SoundSettings;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
	/**
	 * Used both as the PendingIntent request code and the notification id of the running notice,
	 * so posting it again replaces the earlier one.
	 */
	static int notificationId = 1210301018;

	/**
	 * Reads the stored counter (default 201701), wraps it back to 201701 once it reaches 201730,
	 * and saves the next value; e.g. stored 201729 returns 201729 and saves 201730, then the next
	 * call wraps and returns 201701, so 29 ids are reused in turn.
	 */
	private static int nextNotificationId(Context context) {
		int id = ScoreApplication.getSharedInt(context, "20140101", 201701);
		if (id >= 201730) {
			id = 201701;
		}
		ScoreApplication.putSharedInt(context, "20140101", id + 1);
		return id;
	}

	public static void showRunningNotification(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification(R.drawable.icon, ResourceUtils.getString(context, R.string.app_name) + "正在运行",
			System.currentTimeMillis());
		// FLAG_ONGOING_EVENT keeps the notice from being dismissed by the user.
		noti.flags |= Notification.FLAG_ONGOING_EVENT;
		Intent localIntent = new Intent(Intent.ACTION_MAIN);
		// The MAIN action, LAUNCHER category and these flags mirror a launcher start, so tapping
		// brings the app's existing task forward as the home-screen icon does.
		localIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		localIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		localIntent.setClass(context, Score_MainActivity.class);
		PendingIntent intent = PendingIntent.getActivity(context, notificationId, localIntent,
			PendingIntent.FLAG_UPDATE_CURRENT);
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
		noti.contentView = contentView;
		noti.contentIntent = intent;

		notificationManager.notify(notificationId, noti);

	}

	public static void showRecommendations(Context context, String param) {

		// Fields of each record are type, title, message and link; one notice is posted per
		// record.
		String[] datas = param.split("\\!", -1);
		List<SoundSettings> soundSettingsArray = new ArrayList<>();
		for (int i = 0; i < datas.length; i++) {
			String[] info = datas[i].split("\\^", -1);
			// A record with under four fields, or with both title and message empty, ends the
			// whole method: later records are not shown and no sound plays, though notices already
			// posted stay.
			if (info.length < 4 || (info[1].equals("") && info[2].equals(""))) {
				return;
			}
			NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification noti = new Notification(R.drawable.icon, ResourceUtils.getString(context, R.string.app_name)
				+ "新推荐", System.currentTimeMillis());
			noti.flags = Notification.FLAG_AUTO_CANCEL;
			Intent intent = null;
			// Type "2" opens the link in field 3 when it is non-empty, type "1" uses a launch
			// intent for a fixed external package, and type "0" or any case left with no intent
			// opens the main screen.
			if (info[0].equals("2")) {
				if (!info[3].equals("")) {
					intent = new Intent(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(info[3]);
					intent.setData(content_url);
				}
			}

			if (info[0].equals("1")) {
				String pkg = "com.chinaway.android.lottery";
				intent = CommonUtils.getLaunchIntent(context, pkg);
			}
			if (info[0].equals("0") || intent == null) {
				intent = new Intent(context, Score_MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			int id = nextNotificationId(context);
			PendingIntent appIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
			// An empty title or message hides that view instead of showing a blank line.
			if (info[1].equals("")) {
				contentView.setViewVisibility(R.id.title, View.GONE);
			} else {
				contentView.setViewVisibility(R.id.title, View.VISIBLE);
				contentView.setTextViewText(R.id.title, info[1]);
			}
			if (info[2].equals("")) {
				contentView.setViewVisibility(R.id.message, View.GONE);
			} else {
				contentView.setViewVisibility(R.id.message, View.VISIBLE);
				contentView.setTextViewText(R.id.message, info[2]);
			}
			noti.contentView = contentView;
			noti.contentIntent = appIntent;

			notificationManager.notify(id, noti);
			SoundSettings s = new SoundSettings(true, false, false, false, false);
			soundSettingsArray.add(s);
		}
		// The sound plays once after the loop with the last record's settings, so a batch makes a
		// single sound.
		if (soundSettingsArray.size() > 0) {
			CommonUtils.playNotification(context, soundSettingsArray.get(soundSettingsArray.size() - 1));
		}
	}

	/**
	 * info needs at least four entries because info[3] is always read; only type "30" adds the
	 * guesskind and userid extras, other types open the splash screen with an empty bundle.
	 */
	public static void showGuessJoined(Context context, String[] info) {
		NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification(R.drawable.icon, ResourceUtils.getString(context, R.string.app_name) + "新消息",
			System.currentTimeMillis());
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context, SplashScreenActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bun = new Bundle();
		if (info[0].equals("30")) {
			bun.putSerializable("ntp", ExpertType.盘王高手);
			bun.putString("guesskind", info[1]);
			bun.putString("userid", info[2]);

		}
		intent.putExtras(bun);
		int id = nextNotificationId(context);
		PendingIntent pintent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
		contentView.setTextViewText(R.id.message, info[3] + " 已参与竞猜");
		noti.contentView = contentView;
		noti.contentIntent = pintent;
		notificationManager.notify(id, noti);
		SoundSettings s = new SoundSettings(true, false, false, false, false);
		CommonUtils.playNotification(context, s);
	}

	/**
	 * Shows a football update notice; event type 4 needs the notify-state setting, type 2 the
	 * red-card setting and type 1 the goal setting, and a disabled setting returns before anything
	 * is posted or a notice id is consumed.
	 */
	public static void showMatchUpdate(Context context, MatchEvent matchEvent, boolean isFlag) {
		if (matchEvent == null) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification(R.drawable.icon, ResourceUtils.getString(context, R.string.app_name) + "新消息",
			System.currentTimeMillis());
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		// isFlag picks the splash screen instead of the main screen as target; either way the
		// bundle carries the match converted by toZqMatch.
		Intent intent = new Intent(context, (isFlag) ? SplashScreenActivity.class : Score_MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bun = new Bundle();
		bun.putSerializable("ntp", ExpertType.足球分析);
		bun.putParcelable("match", matchEvent.toZqMatch());

		intent.putExtras(bun);
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_update_item);
		contentView.setTextViewText(R.id.su_league_name, matchEvent.leagueName);
		contentView.setTextViewText(R.id.su_start_time, CommonUtils.reformatDate(matchEvent.homeTeam, "HH:mm"));
		contentView.setTextViewText(R.id.su_hometeam_name, matchEvent.teamHome);
		contentView.setTextViewText(R.id.su_awayteam_name, matchEvent.teamAway);
		if (matchEvent.type == 4) {
			if (!ClientSettings.isNotifyState(context)) {
				return;
			}
			contentView.setTextViewText(R.id.su_match_minutes, Zq_Match.statusTextFor(matchEvent.minute));
			contentView.setTextColor(R.id.su_match_minutes, Zq_Match.statusColor(matchEvent.minute));
		} else {
			contentView.setTextViewText(R.id.su_match_minutes, matchEvent.matchDate);
			contentView.setTextColor(R.id.su_match_minutes, CommonUtils.getColorByName("black"));
		}
		// Type 2 swaps the scores for red-card counts; each side's count is shown only when it
		// parses above zero, otherwise its view is INVISIBLE and keeps its space.
		if (matchEvent.type == 2) {
			if (!ClientSettings.isNotifyRed(context)) {
				return;
			}
			contentView.setViewVisibility(R.id.su_home_score, View.GONE);
			contentView.setViewVisibility(R.id.su_away_score, View.GONE);
			contentView.setViewVisibility(R.id.home_red,
				(CommonUtils.parseIntSafe(matchEvent.redCardPlayer) > 0) ? View.VISIBLE : View.INVISIBLE);
			contentView.setViewVisibility(R.id.away_red,
				(CommonUtils.parseIntSafe(matchEvent.redCardMinute) > 0) ? View.VISIBLE : View.INVISIBLE);
			contentView.setTextViewText(R.id.home_red, matchEvent.redCardPlayer);
			contentView.setTextViewText(R.id.away_red, matchEvent.redCardMinute);
		} else {
			contentView.setViewVisibility(R.id.su_home_score, View.VISIBLE);
			contentView.setViewVisibility(R.id.su_away_score, View.VISIBLE);
			contentView.setViewVisibility(R.id.home_red, View.GONE);
			contentView.setViewVisibility(R.id.away_red, View.GONE);
			contentView.setTextViewText(R.id.su_home_score, matchEvent.homeName);
			contentView.setTextViewText(R.id.su_away_score, matchEvent.awayName);
			if (matchEvent.type == 1) {
				if (!ClientSettings.isNotifyGoal(context)) {
					return;
				}
				// subType 2 colours the home score red and 3 the away score; other subtypes keep
				// the layout's own colours.
				if (matchEvent.subType == 2) {
					contentView.setTextColor(R.id.su_home_score, CommonUtils.getColorByName("red"));
					contentView.setTextColor(R.id.su_away_score, CommonUtils.getColorByName("black"));
				} else if (matchEvent.subType == 3) {
					contentView.setTextColor(R.id.su_home_score, CommonUtils.getColorByName("black"));
					contentView.setTextColor(R.id.su_away_score, CommonUtils.getColorByName("red"));
				}
			}
		}
		noti.contentView = contentView;
		// Each notice's intent is keyed by the id it is posted with, so a later notice does not
		// replace the match of an earlier one.
		int id = nextNotificationId(context);
		noti.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationManager.notify(id, noti);

	}

	/**
	 * Shows a status notice on bb_notification_update_item using Lq_Match status text; unlike
	 * showMatchUpdate it checks no notification setting, and the start time is shown as month-day.
	 */
	public static void showMatchStatus(Context context, MatchEvent matchEvent) {
		if (matchEvent == null) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = new Notification(R.drawable.icon, ResourceUtils.getString(context, R.string.app_name) + "新消息",
			System.currentTimeMillis());
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(context, Score_MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		int id = nextNotificationId(context);
		PendingIntent pintent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.bb_notification_update_item);
		contentView.setImageViewResource(R.id.su_type_image, R.drawable.icon);
		contentView.setTextViewText(R.id.su_league_name, matchEvent.leagueName);
		contentView.setTextViewText(R.id.su_start_time, CommonUtils.reformatDate(matchEvent.homeTeam, "MM-dd"));
		contentView.setTextViewText(R.id.su_hometeam_name, matchEvent.teamHome);
		contentView.setTextViewText(R.id.su_awayteam_name, matchEvent.teamAway);
		contentView.setTextViewText(R.id.su_status,
			Lq_Match.getStatusText(matchEvent.scoreText, matchEvent.minute));

		// A minute of -1 colours the status red; any other value uses the "middle" colour.
		if (matchEvent.minute == -1) {
			contentView.setTextColor(R.id.su_status, CommonUtils.getColorByName("red"));
		} else {
			contentView.setTextColor(R.id.su_status, CommonUtils.getColorByName("middle"));
		}
		// A null or blank homeSide hides the su_lefttime view.
		if (matchEvent.homeSide == null || matchEvent.homeSide.trim().equals("")) {
			contentView.setViewVisibility(R.id.su_lefttime, View.GONE);
		} else {
			contentView.setViewVisibility(R.id.su_lefttime, View.VISIBLE);
			contentView.setTextViewText(R.id.su_lefttime, matchEvent.homeSide);
		}
		contentView.setTextViewText(R.id.su_home_score, matchEvent.homeName);
		contentView.setTextViewText(R.id.su_away_score, matchEvent.awayName);
		noti.contentView = contentView;
		noti.contentIntent = pintent;
		notificationManager.notify(id, noti);

	}


}
