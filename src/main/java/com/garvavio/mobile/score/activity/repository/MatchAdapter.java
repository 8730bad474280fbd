/*
 * Turns MatchRow items into list rows. Placeholders use a simple layout, the header row gets fixed
 * column titles, and match rows show date, time, status, score and ranked team names. Each match
 * row forwards its item to the supplied ObjectCallback on tap. Cantonese mode swaps in the
 * traditional layout, titles and team names.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

/**
 * 联赛赛程列表，行样式同杯赛赛程（FootballFenxiAdapter）。点击比赛行以 "to_fenxi_zq" 交给 listener。
 */
class MatchAdapter extends BaseListAdapter<MatchRow> {
    /**
     * Receives every row tap; it must be non-null once match rows are shown.
     */
    ObjectCallback listener;

    public MatchAdapter(List<MatchRow> items, Context context, ObjectCallback listener) {
        super(items, context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MatchRow item = items.get(position);
        boolean isF = ClientSettings.isCantonese();
        if (item.isPlaceholder) {
            return LayoutInflater.from(context).inflate(isF ? R.layout.fenxi_zq_simplerow_item2 : R.layout.fenxi_zq_simplerow_item, null);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.repository_zq_sc_item, null);
        View row = view.findViewById(R.id.line_zq_sc_item);
        TextView dateText = (TextView) view.findViewById(R.id.tv_repository_sc_time1);
        TextView timeText = (TextView) view.findViewById(R.id.tv_repository_sc_time2);
        TextView statusText = (TextView) view.findViewById(R.id.tv_repository_sc_status);
        TextView homeText = (TextView) view.findViewById(R.id.tv_repository_sc_home);
        TextView scoreText = (TextView) view.findViewById(R.id.tv_repository_sc_score);
        TextView guestText = (TextView) view.findViewById(R.id.tv_repository_sc_guest);
        // The header returns before any match fields are read, so its time cell stays hidden and
        // its score cell is left untouched.
        if (item.header) {
            CommonUtils.setBackgroundByTheme(row, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
            timeText.setVisibility(View.GONE);
            dateText.setText(isF ? "時間" : "时间");
            statusText.setText(isF ? "狀態" : "状态");
            homeText.setText(isF ? "主隊" : "主队");
            guestText.setText(isF ? "客隊" : "客队");
            return view;
        }
        // Stripes alternate by list position, which also counts the header and placeholder rows.
        if (position % 2 == 0) {
            CommonUtils.setBackgroundByTheme(row, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
        } else {
            CommonUtils.setBackgroundByTheme(row, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
        }
        dateText.setText(CommonUtils.reformatDate(item.matchTime, "MM-dd"));
        timeText.setText(CommonUtils.reformatDate(item.matchTime, "HH:mm"));
        // A single parsed status drives both the label text and its colour.
        int status = CommonUtils.parseIntSafe(item.state);
        statusText.setText(Zq_Match.statusTextFor(status));
        statusText.setTextColor(Zq_Match.statusColor(status));
        // 未开赛显示 vs；完场比分标红、半场比分标蓝
        if (status == 0) {
            scoreText.setText("vs");
        } else {
            // An empty halfHome means no half-time score. Otherwise, halfHome 1 and halfAway 0
            // build "(1:0)".
            String half = item.halfHome.equals("") ? "" : "(" + item.halfHome + ":" + item.halfAway + ")";
            // With status -1, scores 2 and 1, and half "(1:0)", this renders a red 2:1 followed by
            // a blue (1:0) via HTML. Any other non-zero status shows plain 2:1(1:0).
            if (status == -1) {
                scoreText.setText(Html.fromHtml(HtmlColors.wrapText(HtmlColors.ResultColor.red, item.homeScore + ":" + item.awayScore)
                        + (half.equals("") ? "" : HtmlColors.wrapText(HtmlColors.ResultColor.blue, half))));
            } else {
                scoreText.setText(item.homeScore + ":" + item.awayScore + half);
            }
        }
        String home = isF ? item.homeTeamF : item.homeTeam;
        String guest = isF ? item.guestTeamF : item.guestTeam;
        // Ranks sit outside the names: home rank 3 puts "[3]" before the home name, and guest rank
        // 5 puts "[5]" after the guest name. An empty rank shows the bare name.
        homeText.setText(item.homeRank.equals("") ? home : "[" + item.homeRank + "]" + home);
        guestText.setText(item.guestRank.equals("") ? guest : guest + "[" + item.guestRank + "]");
        View extraLine = view.findViewById(R.id.line_addTimeMsg);
        if (item.extraMessage != null && item.extraMessage.length() > 0) {
            extraLine.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tvAddTimeMsg)).setText(item.extraMessage);
        } else {
            extraLine.setVisibility(View.GONE);
        }
        // The click goes on the inner row view, not the root. It passes the MatchRow itself with
        // tag "to_fenxi_zq" and an empty extra argument.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.notifyObject(item, "to_fenxi_zq", "");
            }
        });
        return view;
    }
}
