/*
 * Fills a plain list with top-scorer rows from ScorerRankItem. Placeholder items get a freshly
 * inflated simple row in a Cantonese or a standard layout. Other items reuse a ScorerRankHolder
 * kept in the view's tag and show rank, player, team and goal counts, with traditional or
 * simplified names chosen by the client's language setting.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;

import java.util.List;

class ScorerRankAdapter extends BaseListAdapter<ScorerRankItem> {
    public ScorerRankAdapter(List<ScorerRankItem> items, Context context){
        super(items, context);
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ScorerRankHolder vh;
        ScorerRankItem item = items.get(pos);

        // Placeholders are inflated on every call with no holder tag, so the holder code below
        // never handles them.
        if (item.isPlaceholder) {
            if (ClientSettings.isCantonese()) {
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item2, null);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.fenxi_zq_simplerow_item, null);
            }
        } else {
            // A recycled view is assumed to hold the ScorerRankHolder that was put in its tag when
            // it was inflated below.
            if (view != null) {
                vh = (ScorerRankHolder) view.getTag();
            } else {
                vh = new ScorerRankHolder();
                view = LayoutInflater.from(context).inflate(R.layout.repository_zq_ssb_item, null);

                vh.rankRow = (LinearLayout) view.findViewById(R.id.line_zq_ssb_item);
                vh.rankText = (TextView) view.findViewById(R.id.tv_repository_ssb_rank);
                vh.playerText = (TextView) view.findViewById(R.id.tv_repository_ssb_player);
                vh.teamText = (TextView) view.findViewById(R.id.tv_repository_ssb_team);
                vh.goalsText = (TextView) view.findViewById(R.id.tv_repository_ssb_jing);
                vh.homeGoalsText = (TextView) view.findViewById(R.id.tv_repository_ssb_homejing);
                vh.guestGoalsText = (TextView) view.findViewById(R.id.tv_repository_ssb_guestjing);

                view.setTag(vh);
            }

            // Every data row gets the same background, either the white default or the
            // alternative, with no alternation by position.
            CommonUtils.setBackgroundByTheme(vh.rankRow, R.color.white, R.color.fx_item_skin_yj);

            vh.rankText.setText(item.getRank());
            // Cantonese clients see player and team names in traditional characters; other clients
            // see simplified ones.
            if (ClientSettings.isCantonese()) {
                vh.playerText.setText(item.getPlayerTraditional());
                vh.teamText.setText(item.getTeamTraditional());
            } else {
                vh.playerText.setText(item.getPlayerSimplified());
                vh.teamText.setText(item.getTeamSimplified());
            }

            // Goal counts are shown as the strings stored on the item.
            vh.goalsText.setText(item.getGoals());
            vh.homeGoalsText.setText(item.getHomeGoals());
            vh.guestGoalsText.setText(item.getGuestGoals());
        }

        return view;
    }

    class ScorerRankHolder {
        LinearLayout rankRow;
        TextView rankText;
        TextView playerText;
        TextView teamText;
        TextView goalsText;
        TextView homeGoalsText;
        TextView guestGoalsText;
    }
}
