/*
 * Converts a post's HTML body into a column of Android views appended to a LinearLayout.
 * renderHtml cuts out tables, renderImages cuts out img tags, appendText cuts out [em:N] face
 * codes and appendLinkedText cuts out user mention links. Each stage replaces its matches with
 * PLACEHOLDER, splits on it and interleaves the rendered fragments with the text segments.
 * normalizeHtml prepares input for this chain, while the static createImageView and stripHtml
 * stand apart from it. An instance keeps no state besides PLACEHOLDER, so calls do not affect one
 * another.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.model.FaceParser;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.network.NetworkInfoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifImageView;

public class RichTextRenderer {

    static final String VIEW_BIG_IMG = "ViewBigImg";

    /**
     * Marker that stands in for each extracted fragment before splitting. Segment i precedes
     * fragment i, so there is one more segment than fragments. This holds only when the content
     * itself contains no U+FFFF noncharacter.
     */
    private String PLACEHOLDER = "\uFFFF";

    /**
     * Patterns applied in this order by stripHtml; the script and style patterns are lazy, so each
     * match ends at the first closing tag.
     */
    static String SCRIPT_REGEX = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    static String STYLE_REGEX = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    static String TAG_REGEX = "<[^>]+>";
    static String WHITESPACE_REGEX = "\\s*|\t|\r|\n";
    static String ENTITY_REGEX = "\\&[a-zA-Z]{1,10};";

    /**
     * Tags are rewritten to "!" before the collapsing steps, so p and br tags count together. Runs
     * of one or two markers become one "<br />", and runs of three or more become two. For
     * "a<p>b</p><br><br><br>c" the tags give "a!b!!!c", then "a!b<br /><br />c", then "a<br />b<br
     * /><br />c". Input must be non-null.
     */
    public static String normalizeHtml(String str) {
        str = str.replaceAll("&nbsp;", " ");
        str = str.replaceAll("</?u>", "");
        str = str.replaceAll("</p>", "");
        str = str.replaceAll("</?em>", "");
        str = str.replaceAll("\t", "");
        str = str.replaceAll("<p[^>]*?>", "!");
        str = str.replaceAll("<br[^>]*?>", "!");
        str = str.replaceAll("(\\s*?!\\s*?){3,}", "<br /><br />");
        str = str.replaceAll("(\\s*?!\\s*?)+", "<br />");
        return str;
    }

    public void renderHtml(Context context, String id, LinearLayout container, String html, int faceSize, int mediaMaxSize) {

        List<String> plain = new ArrayList<String>();

        // 获取内容中所有表格
        String regex = "<table[^>]*?>[\\s\\S]*?</table>";
        // Case-insensitive and lazy, so each match ends at the first "</table>".
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(html);
        String temp = html;
        while (matcher.find()) {
            // Matching runs over the untouched html while replacements go into temp, so the tables
            // in plain follow the order of the placeholders.
            temp = temp.replace(matcher.group(), PLACEHOLDER);
            plain.add(matcher.group());
        }

        if (plain.size() > 0) {
            // The -1 limit keeps empty trailing segments, so there is one more segment than
            // tables. For "A<table>T</table>B" the segments are "A" and "B", and the table renders
            // between them.
            String[] array = temp.split(PLACEHOLDER, -1);
            for (int i = 0; i < array.length; i++) {
                // id must be non-null. A non-empty id counts as list rendering, which makes
                // createTextView use 4 px extra spacing and a 1.2 multiplier instead of 2 px and
                // 1.1.
                boolean isInList = !id.equals("");
                renderImages(context, isInList, container, array[i], faceSize, mediaMaxSize);
                if (i != array.length - 1) {
                    // Tables carrying the mytable class, quoted or not, become tappable share
                    // rows; any other table becomes plain text lines.
                    if (plain.get(i).contains("class=\"mytable\"") || plain.get(i).contains("class=mytable"))
                        renderShareList(context, container, plain.get(i), id);
                    else
                        renderTable(context, container, plain.get(i));
                }
            }

        } else {
            boolean isInList = !id.equals("");
            renderImages(context, isInList, container, temp, faceSize, mediaMaxSize);
        }
    }

    /**
     * Works on one table-free segment: each img tag becomes PLACEHOLDER and its src value is kept.
     * Text segments are trimmed and lose their leading and trailing "<br />" runs before they
     * render.
     */
    private void renderImages(Context context, boolean isInList, LinearLayout container, String temp, int faceSize, int mediaMaxSize) {

        List<String> plain = new ArrayList<String>();
        // Case-sensitive, and it needs a double-quoted src; tags written any other way stay in the
        // text and pass through Html.fromHtml.
        String regex = "<img.*?src=\"(.*?)\".*?>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(temp);

        while (matcher.find()) {
            temp = temp.replace(matcher.group(), PLACEHOLDER);
            plain.add(matcher.group(1));
        }

        if (plain.size() > 0) {

            String[] array = temp.split(PLACEHOLDER, -1);
            for (int i = 0; i < array.length; i++) {
                // Only the exact "<br />" form is trimmed, which is the form normalizeHtml emits.
                String tv = array[i].trim().replaceAll("(^(<br />)+|(<br />)+$)", "").trim();

                // segments between two images always get a text view, the outer ones only when not empty
                if ((i != 0 && i != (array.length - 1)) || !tv.equals("")) {
                    TextView txtContent = createTextView(context, isInList);
                    appendText(context, txtContent, tv, faceSize);
                    container.addView(txtContent);
                }

                if (i != array.length - 1) {
                    // Each image view is added right after the text of the segment before it,
                    // which keeps document order.
                    View imgView = createImageView(context, plain.get(i), ServerConfig.getConfiguredBaUrl(), mediaMaxSize);
                    container.addView(imgView);
                }

            }

        } else {
            // With no images the segment becomes at most one text view, and none when it is blank
            // after trimming.
            String tv = temp.trim().replaceAll("(^(<br />)+|(<br />)+$)", "").trim();
            if (!tv.equals("")) {
                TextView txtContent = createTextView(context, isInList);
                appendText(context, txtContent, tv, faceSize);
                container.addView(txtContent);
            }
        }
    }

    /**
     * Face codes are replaced by PLACEHOLDER and their numbers collected. For "hi[em:12]yo", "hi"
     * is appended, then the face span for 12 at faceSize, then "yo".
     */
    public void appendText(Context context, TextView txtContent, String content, int faceSize) {

        List<String> plain = new ArrayList<String>();
        String regex = "\\[em:(\\d+)\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            content = content.replace(matcher.group(), PLACEHOLDER);
            plain.add(matcher.group(1));
        }

        if (plain.size() > 0) {
            String[] array = content.split(PLACEHOLDER, -1);
            for (int i = 0; i < array.length; i++) {
                appendLinkedText(context, txtContent, array[i]);

                if (i != array.length - 1) {
                    // The captured digits go through CommonUtils.parseIntSafe before FaceParser
                    // builds the span.
                    txtContent.append(FaceParser.getFaceSpan(context, CommonUtils.parseIntSafe(plain.get(i)), faceSize));
                }
            }
            txtContent.append(" ");

        } else {
            // Both branches append, so repeated calls on one TextView accumulate text.
            appendLinkedText(context, txtContent, content);
        }
    }

    /**
     * Turns anchors with href="/user/perinfo?userid=N" whose text starts with "@" into clickable
     * spans for user N, and passes the rest of the HTML through Html.fromHtml.
     */
    private void appendLinkedText(Context context, TextView txtContent, String content) {

        SpannableStringBuilder span = new SpannableStringBuilder();

        List<String> plainId = new ArrayList<String>();
        List<String> plainName = new ArrayList<String>();
        String regex = "<a[^>]*?href=\"/user/perinfo\\?userid=(\\d+)\"[^>]*?>(@[\\s\\S]*?)</a>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);

        while (matcher.find()) {
            content = content.replace(matcher.group(), PLACEHOLDER);
            plainId.add(matcher.group(1));
            plainName.add(matcher.group(2));
        }

        if (plainId.size() > 0) {
            String[] array = content.split(PLACEHOLDER, -1);
            for (int i = 0; i < array.length; i++) {
                // Each plain segment is decoded on its own; the mention name is appended as raw
                // text, so entities inside it are not decoded.
                span.append(Html.fromHtml(array[i]));

                if (i != array.length - 1) {
                    int startLength = span.length();
                    // The trailing space stays outside the span. For a name "@bob" appended at
                    // length 5, the builder reaches 10 and the span covers 5 to 9, which is "@bob"
                    // alone.
                    span.append(plainName.get(i) + " ");
                    int endLength = span.length() - 1;
                    ClickableSpan mClick = createUserSpan(context, plainId.get(i));
                    span.setSpan(mClick, startLength, endLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            txtContent.setMovementMethod(LinkMovementMethod.getInstance());

        } else {
            span.append(Html.fromHtml(content));
        }

        txtContent.append(span);
    }

    /**
     * Each span keeps this renderer, the context and the user id; UserLinkSpan opens the user page
     * with that id.
     */
    ClickableSpan createUserSpan(Context context, String userId) {
        return new UserLinkSpan(this, context, userId);
    }

    /**
     * Text size 14 is in scaled pixels; the line-spacing extra is in pixels.
     */
    public TextView createTextView(Context context, boolean isInList) {
        TextView result = new TextView(context);
        result.setTextSize(14);
        result.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black_light));
        result.setLineSpacing((isInList ? 4 : 2), (isInList ? 1.2f : 1.1f));
        return result;
    }

    /**
     * Relative urls are prefixed with baHost. A url ending in "gif" gets an animated GifImageView
     * when the device is online or when loadGifSized reports a cached copy. Offline and without a
     * cached copy, it falls back to a static ImageView that loads ImagePicker.toDisplayUrl of the
     * url. Both paths get maxSize and 8 dp converted to pixels.
     */
    private View createImageView(Context context, String url, String baHost, int maxSize) {

        boolean isOffLine = !NetworkInfoHelper.isNetworkConnected(context);

        if (!url.startsWith("http")) {
            url = baHost + url;
        }

        boolean isHasCache = false;
        String displayUrl = url;

        if (url.endsWith("gif")) {

            GifImageView gv = new GifImageView(context);
            isHasCache = CommonUtils.loadGifSized(gv, url, maxSize, CommonUtils.dpToPx(context, 8.0F), isOffLine);

            if (!isOffLine || isHasCache) {
                gv.setOnClickListener(new GifPreviewClickListener(this, context, url));
                return gv;

            } else {
                displayUrl = ImagePicker.toDisplayUrl(url);
            }
        }

        ImageView iv = new ImageView(context);
        CommonUtils.loadImageSized(iv, displayUrl, maxSize, CommonUtils.dpToPx(context, 8.0F));
        // The preview listener receives the full original url, not the display url used while
        // offline.
        iv.setOnClickListener(new BitmapPreviewClickListener(this, context, url));
        return iv;

    }

    /**
     * Row 0 is skipped as a header, and rows with fewer than seven cells are dropped. Cells map by
     * position: tv_time shows cell 1, a space and cell 0; tv_pankou shows cell 5; tv_home shows
     * cell 2; tv_guest shows cell 4. Cell 3 and cells after 5 are not shown.
     */
    public void renderShareList(Context context, LinearLayout container, String table, String id) {
        List<String> rows = extractRows(table);
        for (int i = 1; i < rows.size(); i++) {
            List<String> cols = extractCells(rows.get(i));
            if (cols.size() >= 7) {
                LinearLayout result = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.qiuba_share_item, null);

                TextView time = (TextView) result.findViewById(R.id.tv_time);
                TextView pankou = (TextView) result.findViewById(R.id.tv_pankou);
                TextView home = (TextView) result.findViewById(R.id.tv_home);
                TextView guest = (TextView) result.findViewById(R.id.tv_guest);

                time.setText(cols.get(1) + " " + cols.get(0));
                pankou.setText(cols.get(5));
                home.setText(cols.get(2));
                guest.setText(cols.get(4));
                // Every row's listener gets the whole table HTML and the id, not only its own row.
                result.setOnClickListener(new UserGuessClickListener(this, table, context, id));

                container.addView(result);
            }
        }
    }

    /**
     * Every row, header included, becomes one text view of its cells, each followed by a space;
     * cells "A" and "B" show as "A B ".
     */
    public void renderTable(Context context, LinearLayout container, String table) {
        List<String> rows = extractRows(table);
        for (int i = 0; i < rows.size(); i++) {
            List<String> cols = extractCells(rows.get(i));
            TextView tv = createTextView(context, false);
            String col_str = "";
            for (int j = 0; j < cols.size(); j++) {
                col_str += cols.get(j) + " ";
            }
            tv.setText(col_str);
            container.addView(tv);

        }
    }

    /**
     * Lazy and case-insensitive, so each row ends at the first "</tr>".
     */
    private List<String> extractRows(String table) {
        List<String> rows = new ArrayList<String>();
        String regex_rows = "<tr[^>]*?>[\\s\\S]*?</tr>";
        Pattern pattern_rows = Pattern.compile(regex_rows, Pattern.CASE_INSENSITIVE);
        Matcher matcher_rows = pattern_rows.matcher(table);
        while (matcher_rows.find()) {
            rows.add(matcher_rows.group());
        }
        return rows;
    }

    private List<String> extractCells(String row) {
        List<String> cols = new ArrayList<String>();
        String regex_cols = "<td[^>]*?>([\\s\\S]*?)</td>";
        Pattern pattern_cols = Pattern.compile(regex_cols, Pattern.CASE_INSENSITIVE);
        Matcher matcher_cols = pattern_cols.matcher(row);
        while (matcher_cols.find()) {
            // Cell text is trimmed, loses every "<br />" and is trimmed again; other tags inside a
            // cell are kept as literal text.
            cols.add(matcher_cols.group(1).trim().replaceAll("<br />", "").trim());
        }
        return cols;
    }

    /**
     * Standalone form of the private createImageView, with the same url prefixing and gif
     * fallback. It loads with a placeholder resource instead of a size limit, applies the given
     * layout params and center-crop, and uses listeners that need no renderer.
     */
    public static View createImageView(Context context, String url, String baHost, int imageResId, LinearLayout.LayoutParams layoutParams) {
        boolean isOffLine = !NetworkInfoHelper.isNetworkConnected(context);

        if (!url.startsWith("http")) {
            url = baHost + url;
        }
        boolean isHasCache = false;
        String displayUrl = url;

        if (url.endsWith("gif")) {
            GifImageView view = new GifImageView(context);
            isHasCache = CommonUtils.loadGif(view, url, imageResId, isOffLine);
            if (!isOffLine || isHasCache) {
                view.setLayoutParams(layoutParams);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setOnClickListener(new GifPreviewStandaloneListener(context, url));
                return view;

            } else {
                displayUrl = ImagePicker.toDisplayUrl(url);
            }
        }

        ImageView view = new ImageView(context);
        CommonUtils.loadImageWithPlaceholder(view, displayUrl, imageResId);
        view.setLayoutParams(layoutParams);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(new BitmapPreviewStandaloneListener(context, url));
        return view;
    }

    /**
     * Script and style blocks are removed whole before the generic tag strip; otherwise their
     * bodies would survive as text. All whitespace is then deleted, joining words, and entities
     * such as &amp; are dropped rather than decoded.
     */
    public static String stripHtml(String content) {
        Pattern p_script = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(content);
        content = m_script.replaceAll("");
        Pattern p_style = Pattern.compile(STYLE_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(content);
        content = m_style.replaceAll("");
        Pattern p_html = Pattern.compile(TAG_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(content);
        content = m_html.replaceAll("");
        Pattern p_white = Pattern.compile(WHITESPACE_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_white = p_white.matcher(content);
        content = m_white.replaceAll("");
        Pattern p_blank = Pattern.compile(ENTITY_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher m_blank = p_blank.matcher(content);
        content = m_blank.replaceAll("");
        return content.trim();
    }

}
