/*
 * Renders a mixed list of Zq_Match entries in which getItemViewType picks the row kind. Type 1 is
 * an ad row, type 2 a match score row, type 3 a date header, and any other type comes from ʿ().
 * Score and date rows are produced by small ZebraRowRenderer subclasses that create and bind their
 * own holders through getView2. The score binder turns card counts, match status, half-time score
 * and the note and analysis data into visibility, colors and padding. The date binder writes the
 * full date with the weekday. The adapter is also the RefreshCallback handed to ad rows, and its
 * createHolder only redraws the list.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class ZqMatchAdapter extends MessageItemAdapter<Zq_Match> implements RefreshCallback {

    public ZqMatchAdapter(List<Zq_Match> msgItems, Context context) {
        super(msgItems, context);
    }

    /**
     * Android requires getItemViewType to return values from 0 up to this count minus one. Here
     * that covers types 1, 2 and 3 plus the fallback.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Rebinds every visible row through notifyDataSetChanged. This adapter is also the object
     * passed as the callback to createAdView below.
     */
    @Override
    public void createHolder() {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // Ad rows ignore convertView and are rebuilt each time from the row's adEntry, with
            // this adapter passed as the callback.
            convertView = CommonUtils.createAdView(ˈ, ʽ(position).adEntry, this);
        } else if (viewType == 2) {
            // A new renderer is created on each call, and the recycled convertView is handed to it
            // to reuse or replace.
            convertView = new ScoreRowFactory().getView2(0, position, convertView);
        } else if (viewType == 3) {
            convertView = new DateRowFactory().getView2(0, position, convertView);
        } else {
            convertView = ʿ();
        }
        return convertView;
    }

    // Takes "HH:mm" out of a 14-character yyyyMMddHHmmss time string
    public String formatTime(String time) {
        // For example, a string whose last six characters are 193000 yields "19" and "30", giving
        // "19:30". A null string or any other length returns an empty string instead of throwing.
        if (time != null && time.length() == 14)
            return time.substring(8, 10) + ":"
                    + time.substring(10, 12);
        return "";
    }

    /**
     * Holds a score row's views, which are looked up once in createScoreRowHolder.
     */
    class ScoreViewHolder extends ViewHolder {
        TextView leagueName, dateTime, homeYellow, homeRed, homeTeamName, score,
                halfScore, awayTeamName, guestRed, guestYellow, addTimeMsgText;
        RelativeLayout addTimeLayout;
        ImageView reviewImage;

        public ScoreViewHolder(View rootView) {
            super(rootView);
        }
    }

    class DateViewHolder extends ViewHolder {
        TextView dateText;

        public DateViewHolder(View rootView) {
            super(rootView);
        }
    }

    class ScoreRowFactory extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int position1, int position2) {
            bindScoreRow((ScoreViewHolder) holder, position1, position2);
        }

        @Override
        public ViewHolder createHolder() {
            return createScoreRowHolder();
        }

        public ScoreViewHolder createScoreRowHolder() {
            View rootView = LayoutInflater.from(ˈ).inflate(R.layout.more_finalscore_item, null);
            ScoreViewHolder holder = new ScoreViewHolder(rootView);
            holder.leagueName = (TextView) rootView.findViewById(R.id.leagueName);
            holder.dateTime = (TextView) rootView.findViewById(R.id.dateTime);
            holder.homeYellow = (TextView) rootView.findViewById(R.id.homeYellow);
            holder.homeRed = (TextView) rootView.findViewById(R.id.homeRed);
            holder.homeTeamName = (TextView) rootView.findViewById(R.id.homeTeamName);
            holder.score = (TextView) rootView.findViewById(R.id.score);
            holder.halfScore = (TextView) rootView.findViewById(R.id.halfscore);
            holder.awayTeamName = (TextView) rootView.findViewById(R.id.awayteamName);
            holder.guestRed = (TextView) rootView.findViewById(R.id.guestRed);
            holder.guestYellow = (TextView) rootView.findViewById(R.id.guestYellow);

            holder.addTimeLayout = (RelativeLayout) rootView.findViewById(R.id.line_addTimeMsg);
            holder.addTimeMsgText = (TextView) rootView.findViewById(R.id.tvAddTimeMsg);
            holder.reviewImage = (ImageView) rootView.findViewById(R.id.img_review);
            return holder;
        }

        public void bindScoreRow(ScoreViewHolder holder, int viewType, int position) {
            Zq_Match msgItem = ʽ(position);

            // The striped background is set only when extra mode is off: even positions get one
            // drawable and odd positions the gray one. In extra mode this method leaves the
            // background as it was.
            if (!ClientSettings.isExtraModeOn()) {
                holder.rootView.setBackgroundResource(
                        position % 2 == 0 ? R.drawable.selector_bg_fx_item : R.drawable.selector_bg_final_item_gray);
            }

            holder.leagueName.setText(msgItem.leagueName);
            holder.leagueName.setTextColor(msgItem.getColor());

            holder.dateTime.setText(formatTime(msgItem.startTime));

            holder.homeYellow.setText(msgItem.homeYellowCards);
            holder.homeRed.setText(msgItem.homeRedCards);
            holder.homeTeamName.setText(msgItem.homeName);
            holder.awayTeamName.setText(msgItem.awayName);

            holder.guestRed.setText(msgItem.awayRedCards);
            holder.guestYellow.setText(msgItem.awayYellowCards);

            // A home badge is visible only when its parsed count is above zero, and each
            // visibility is set both ways for recycled rows.
            if (CommonUtils.parseIntSafe(msgItem.homeRedCards) > 0) {
                holder.homeRed.setVisibility(View.VISIBLE);
            } else {
                holder.homeRed.setVisibility(View.GONE);
            }

            if (CommonUtils.parseIntSafe(msgItem.homeYellowCards) > 0) {
                holder.homeYellow.setVisibility(View.VISIBLE);
            } else {
                holder.homeYellow.setVisibility(View.GONE);
            }

            // The away badges sit beside the away team name, so its right padding grows by one
            // card_padding for each visible badge. With both badges shown and a card_padding of 8,
            // the padding is 16. With no badges it is reset to 0, which clears padding left on a
            // recycled row. Home badges add no padding.
            int padding1 = 0;
            int cardPadding = CommonUtils.getDimenOffset(R.dimen.card_padding);
            if (CommonUtils.parseIntSafe(msgItem.awayRedCards) > 0) {
                holder.guestRed.setVisibility(View.VISIBLE);
                padding1 += cardPadding;
            } else {
                holder.guestRed.setVisibility(View.GONE);
            }

            if (CommonUtils.parseIntSafe(msgItem.awayYellowCards) > 0) {
                holder.guestYellow.setVisibility(View.VISIBLE);
                padding1 += cardPadding;
            } else {
                holder.guestYellow.setVisibility(View.GONE);
            }
            holder.awayTeamName.setPadding(0, 0, padding1, 0);


            // An active match shows "home:away" in red and the half-time score in parentheses:
            // scores 2 and 1 with half-time 1 and 0 give "2:1" and "(1:0)". Otherwise the status
            // text takes the score's place in a color that depends on the status, and the
            // half-time view is hidden.
            if (Zq_Match.isActive(msgItem.status)) {
                String ScoreText = String.format("%s:%s", msgItem.homeScore, msgItem.awayScore);
                holder.score.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.red, ScoreText));
                holder.halfScore.setVisibility(View.VISIBLE);
                holder.halfScore.setText(String.format("(%s:%s)", msgItem.homeHalfScore, msgItem.awayHalfScore));
            } else {
                String statusText = msgItem.getStatusText();
                int color = Zq_Match.textColorForStatus(msgItem.status);
                holder.score.setText(statusText);
                holder.score.setTextColor(color);
                holder.halfScore.setVisibility(View.GONE);
            }

            // The note row appears when awayFormation is non-empty or hasAnalysis is set. Inside
            // it, the text and the icon are each set both ways, so a recycled row does not keep
            // the previous match's values.
            if ((msgItem.awayFormation != null && msgItem.awayFormation.length() > 0) || msgItem.hasAnalysis) {
                holder.addTimeLayout.setVisibility(View.VISIBLE);

                if (msgItem.awayFormation != null && msgItem.awayFormation.length() > 0) {
                    holder.addTimeMsgText.setText(msgItem.awayFormation);
                } else {
                    holder.addTimeMsgText.setText("");
                }

                if (msgItem.hasAnalysis) {
                    holder.reviewImage.setVisibility(View.VISIBLE);
                } else {
                    holder.reviewImage.setVisibility(View.GONE);
                }
            } else {
                holder.addTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws date header rows through the same ZebraRowRenderer hooks that ScoreRowFactory uses.
     */
    class DateRowFactory extends ZebraRowRenderer {
        @Override
        public void bindView(ViewHolder holder, int position1, int position2) {
            bindDateRow((DateViewHolder) holder, position1, position2);
        }

        @Override
        public ViewHolder createHolder() {
            return createDateRowHolder();
        }

        public DateViewHolder createDateRowHolder() {
            View rootView = LayoutInflater.from(ˈ).inflate(R.layout.final_daterow_item, null);
            DateViewHolder holder = new DateViewHolder(rootView);
            holder.dateText = (TextView) rootView.findViewById(R.id.tvDate);
            return holder;
        }

        public void bindDateRow(DateViewHolder holder, int viewType, int position) {
            Zq_Match msgItem = ʽ(position);
            // The text is the yyyy-MM-dd date, a space, a fixed literal, then the weekday name
            // from CommonUtils.parseWeekDay, all taken from the same startTime.
            holder.dateText.setText(CommonUtils.reformatDate(msgItem.startTime, "yyyy-MM-dd")
                    + " 星期" + CommonUtils.parseWeekDay(msgItem.startTime).getWeekName());
            holder.dateText.setTextColor(HtmlColors.getColorInt(HtmlColors.ResultColor.black));

            // Unlike score rows, date rows always get a background: one color in extra mode and
            // another otherwise.
            if (ClientSettings.isExtraModeOn()) {
                holder.rootView.setBackgroundResource(R.color.fx_team_skin_yj);
            } else {
                holder.rootView.setBackgroundResource(R.color.fx_team_color);
            }
        }
    }
}
