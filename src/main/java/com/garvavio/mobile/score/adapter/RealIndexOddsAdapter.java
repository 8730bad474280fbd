/*
 * Binds live odds records into an expandable list whose child rows have three lines, rf, zf and
 * op, each with cp and js home, pk and guest cells. getChildView hands child type 1 to an
 * OddsChildBinder. Its createHolder looks up the row's views once, and its bindView fills them
 * from getChild. When a record has non-zero up or down bit masks, the js cells whose bits are set
 * get change_up or change_down backgrounds. The bits actually highlighted are then posted with the
 * match id to the adapter's ReduceValueHandler five seconds later.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.OddsRecord;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.handmark.pulltorefresh.library.d_2;

import java.util.List;

public class RealIndexOddsAdapter extends
	ExpandableGroupTitleAdapter<OddsRecord>  {

    /**
     * Caches the row's text views and the three line containers, so binding a recycled row needs
     * no further findViewById calls.
     */
    class OddsChildViewHolder extends ViewHolder {
        TextView rfCpHomeTeam;
        TextView rfCpPk;
        TextView rfCpGuestTeam;
        TextView rfJsHomeTeam;
        TextView rfJsPk;
        TextView rfJsGuestTeam;
        TextView zfCpHomeTeam;
        TextView zfCpPk;
        TextView zfCpGuestTeam;
        TextView zfJsHomeTeam;
        TextView zfJsPk;
        TextView zfJsGuestTeam;
        TextView opCpHomeTeam;
        TextView opCpPk;
        TextView opCpGuestTeam;
        TextView opJsHomeTeam;
        TextView opJsPk;
        TextView opJsGuestTeam;

        LinearLayout lineRf;
        LinearLayout lineZf;
        LinearLayout lineOp;

		public OddsChildViewHolder(View itemView) {
			super(itemView);
		}
    }

    /**
     * Renderer for one odds child row, supplying the two hooks ZebraRowRenderer declares:
     * createHolder builds a holder from the layout, and bindView fills it for a group and child
     * position.
     */
    class OddsChildBinder extends ZebraRowRenderer {

		@Override
		public void bindView(ViewHolder holder, int group, int child) {
			// The cast holds because this renderer's createHolder only returns OddsChildViewHolder
			// instances.
			updateViews((OddsChildViewHolder) holder, group, child);
		}

		@Override
		public ViewHolder createHolder() {
			return inflateViewHolder();
		}

		/**
		 * Inflates wq_realindex_odds_child_item and wires holder fields to view ids in that
		 * layout; lineRf, lineZf and lineOp are the containers updateViews hides or shows.
		 */
		public OddsChildViewHolder inflateViewHolder() {
			View itemView = inflateView(R.layout.wq_realindex_odds_child_item);
			OddsChildViewHolder result = new OddsChildViewHolder(itemView);

			result.rfCpHomeTeam = (TextView) itemView.findViewById(R.id.rf_cp_hometeam);
			result.rfCpPk = (TextView) itemView.findViewById(R.id.rf_cp_pk);
			result.rfCpGuestTeam = (TextView) itemView.findViewById(R.id.rf_cp_guestteam);
			result.rfJsHomeTeam = (TextView) itemView.findViewById(R.id.rf_js_hometeam);
			result.rfJsPk = (TextView) itemView.findViewById(R.id.rf_js_pk);
			result.rfJsGuestTeam = (TextView) itemView.findViewById(R.id.rf_js_guestteam);
			result.zfCpHomeTeam = (TextView) itemView.findViewById(R.id.zf_cp_hometeam);
			result.zfCpPk = (TextView) itemView.findViewById(R.id.zf_cp_pk);
			result.zfCpGuestTeam = (TextView) itemView.findViewById(R.id.zf_cp_guestteam);
			result.zfJsHomeTeam = (TextView) itemView.findViewById(R.id.zf_js_hometeam);
			result.zfJsPk = (TextView) itemView.findViewById(R.id.zf_js_pk);
			result.zfJsGuestTeam = (TextView) itemView.findViewById(R.id.zf_js_guestteam);
			result.opCpHomeTeam = (TextView) itemView.findViewById(R.id.op_cp_hometeam);
			result.opCpGuestTeam = (TextView) itemView.findViewById(R.id.op_cp_guestteam);
			result.opJsHomeTeam = (TextView) itemView.findViewById(R.id.op_js_hometeam);
			result.opJsGuestTeam = (TextView) itemView.findViewById(R.id.op_js_guestteam);

			result.lineRf = (LinearLayout) itemView.findViewById(R.id.line_rf);
			result.lineZf = (LinearLayout) itemView.findViewById(R.id.line_zf);
			result.lineOp = (LinearLayout) itemView.findViewById(R.id.line_op);
			return result;
		}

		/**
		 * Fills a row from the record at (group, child), then colours js cells by change. Every
		 * getter used must return non-null, since equals("") and setText are called on the
		 * results.
		 */
		public void updateViews(OddsChildViewHolder viewHolder, int group, final int child) {
			final OddsChildViewHolder holder = (OddsChildViewHolder) viewHolder;
	        // These collect only the bits this row actually highlighted, so the message sent later
	        // carries what was shown rather than the raw masks.
	        int tmpUpValue = 0;
	        int tmpDownValue = 0;

	        OddsRecord mi = getChild(group, child);

			// A line is hidden only when all six of its strings are empty; any one non-empty value
			// keeps it visible. The explicit VISIBLE branch restores a line hidden while the view
			// showed another record.
			if (mi.getRfCpHomeTeam().equals("") && mi.getRfCpGuestTeam().equals("") &&
					mi.getRfCpPk().equals("") && mi.getRfJsHomeTeam().equals("") &&
					mi.getRfJsGuestTeam().equals("") && mi.getRfJsPk().equals(""))
				holder.lineRf.setVisibility(View.GONE);
			else holder.lineRf.setVisibility(View.VISIBLE);

			if (mi.getZfCpHomeTeam().equals("") && mi.getZfCpGuestTeam().equals("") && mi.getZfCpPk().equals("") &&
					mi.getZfJsHomeTeam().equals("") && mi.getZfJsGuestTeam().equals("") && mi.getZfJsPk().equals(""))
				holder.lineZf.setVisibility(View.GONE);
			else holder.lineZf.setVisibility(View.VISIBLE);

			// The op line checks four strings because its cells here are only home and guest, for
			// cp and js.
			if (mi.getOpCpHomeTeam().equals("") && mi.getOpCpGuestTeam().equals("") &&
					mi.getOpJsHomeTeam().equals("") && mi.getOpJsGuestTeam().equals(""))
				holder.lineOp.setVisibility(View.GONE);
			else holder.lineOp.setVisibility(View.VISIBLE);

			// Every cell gets its text on each bind, empty strings included, so a recycled view
			// drops the previous record's values.
			holder.rfCpHomeTeam.setText(mi.getRfCpHomeTeam());
			holder.rfCpPk.setText(mi.getRfCpPk());
			holder.rfCpGuestTeam.setText(mi.getRfCpGuestTeam());
			holder.rfJsHomeTeam.setText(mi.getRfJsHomeTeam());
			holder.rfJsPk.setText(mi.getRfJsPk());
			holder.rfJsGuestTeam.setText(mi.getRfJsGuestTeam());
			holder.zfCpHomeTeam.setText(mi.getZfCpHomeTeam());
			holder.zfCpPk.setText(mi.getZfCpPk());
			holder.zfCpGuestTeam.setText(mi.getZfCpGuestTeam());
			holder.zfJsHomeTeam.setText(mi.getZfJsHomeTeam());
			holder.zfJsPk.setText(mi.getZfJsPk());
			holder.zfJsGuestTeam.setText(mi.getZfJsGuestTeam());
			holder.opCpHomeTeam.setText(mi.getOpCpHomeTeam());
			holder.opCpGuestTeam.setText(mi.getOpCpGuestTeam());
			holder.opJsHomeTeam.setText(mi.getOpJsHomeTeam());
			holder.opJsGuestTeam.setText(mi.getOpJsGuestTeam());

			// Bit masks of the fields that went up or down
			int upValue = mi.getUpValue();
	        int downValue = mi.getDownValue();

	        // With no change flagged, the eight js cells go back to the normal selector; extra
	        // mode picks the skinned variant instead.
	        if (upValue == 0 && downValue == 0) {
	            int defaultSelector;
	            if (ClientSettings.isExtraModeOn())
	                defaultSelector = R.drawable.selector_bg_fx_item_skin_yj;
	            else
	                defaultSelector = R.drawable.selector_bg_fx_item;

	            holder.rfJsHomeTeam.setBackgroundResource(defaultSelector);
				holder.rfJsGuestTeam.setBackgroundResource(defaultSelector);
				holder.rfJsPk.setBackgroundResource(defaultSelector);
				holder.zfJsGuestTeam.setBackgroundResource(defaultSelector);
				holder.zfJsPk.setBackgroundResource(defaultSelector);
				holder.zfJsHomeTeam.setBackgroundResource(defaultSelector);
				holder.opJsHomeTeam.setBackgroundResource(defaultSelector);
				holder.opJsGuestTeam.setBackgroundResource(defaultSelector);
	        } else {
				// Each block tests one field: (bit & mask) == bit holds only when every bit of the
				// field's value is set in the mask. For example, with a field value of 4 and an
				// upValue of 6, 4 & 6 = 4, so the field counts as up. The up mask is checked
				// first, so a field flagged in both masks shows as up and adds only to tmpUpValue.
				if ( (OddsRecord.MatchField.rf_js_hometeam.getValue() & upValue) == OddsRecord.MatchField.rf_js_hometeam.getValue()) {
					holder.rfJsHomeTeam.setText(mi.getRfJsHomeTeam());
					holder.rfJsHomeTeam.setBackgroundResource(R.drawable.change_up);
					// Each field is tested once, so its value is added at most once to the mask
					// that gets sent.
					tmpUpValue += OddsRecord.MatchField.rf_js_hometeam.getValue();
				} else if ((OddsRecord.MatchField.rf_js_hometeam.getValue() & downValue) == OddsRecord.MatchField.rf_js_hometeam.getValue()) {
					holder.rfJsHomeTeam.setText(Html.fromHtml(mi.getRfJsHomeTeam()));
					holder.rfJsHomeTeam.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.rf_js_hometeam.getValue();
				}

	            if ( (OddsRecord.MatchField.rf_js_guestteam.getValue() & upValue) == OddsRecord.MatchField.rf_js_guestteam.getValue()) {
					holder.rfJsGuestTeam.setText(mi.getRfJsGuestTeam());
					holder.rfJsGuestTeam.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.rf_js_guestteam.getValue();
				} else if ((OddsRecord.MatchField.rf_js_guestteam.getValue() & downValue) == OddsRecord.MatchField.rf_js_guestteam.getValue()) {
					holder.rfJsGuestTeam.setText(mi.getRfJsGuestTeam());
					holder.rfJsGuestTeam.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.rf_js_guestteam.getValue();
				}

	            if ( (OddsRecord.MatchField.rf_js_pk.getValue() & upValue) == OddsRecord.MatchField.rf_js_pk.getValue()) {
					holder.rfJsPk.setText(mi.getRfJsPk());
					holder.rfJsPk.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.rf_js_pk.getValue();
				} else if ((OddsRecord.MatchField.rf_js_pk.getValue() & downValue) == OddsRecord.MatchField.rf_js_pk.getValue()) {
					holder.rfJsPk.setText(mi.getRfJsPk());
					holder.rfJsPk.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.rf_js_pk.getValue();
				}

	            if ( (OddsRecord.MatchField.zf_js_hometeam.getValue() & upValue) == OddsRecord.MatchField.zf_js_hometeam.getValue()) {
					holder.zfJsHomeTeam.setText(mi.getZfJsHomeTeam());
					holder.zfJsHomeTeam.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.zf_js_hometeam.getValue();
				} else if ((OddsRecord.MatchField.zf_js_hometeam.getValue() & downValue) == OddsRecord.MatchField.zf_js_hometeam.getValue()) {
					holder.zfJsHomeTeam.setText(mi.getZfJsHomeTeam());
					holder.zfJsHomeTeam.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.zf_js_hometeam.getValue();
				}

	            if ( (OddsRecord.MatchField.zf_js_guestteam.getValue() & upValue) == OddsRecord.MatchField.zf_js_guestteam.getValue()) {
					holder.zfJsGuestTeam.setText(mi.getZfJsGuestTeam());
					holder.zfJsGuestTeam.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.zf_js_guestteam.getValue();
				} else if ((OddsRecord.MatchField.zf_js_guestteam.getValue() & downValue) == OddsRecord.MatchField.zf_js_guestteam.getValue()) {
					holder.zfJsGuestTeam.setText(mi.getZfJsGuestTeam());
					holder.zfJsGuestTeam.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.zf_js_guestteam.getValue();
				}

	            if ( (OddsRecord.MatchField.zf_js_pk.getValue() & upValue) == OddsRecord.MatchField.zf_js_pk.getValue()) {
					holder.zfJsPk.setText(mi.getZfJsPk());
					holder.zfJsPk.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.zf_js_pk.getValue();
				} else if ((OddsRecord.MatchField.zf_js_pk.getValue() & downValue) == OddsRecord.MatchField.zf_js_pk.getValue()) {
					holder.zfJsPk.setText(mi.getZfJsPk());
					holder.zfJsPk.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.zf_js_pk.getValue();
				}

	            // op cells follow the same up-first rule as rf and zf; there is no op pk cell to
	            // test.
	            if ( (OddsRecord.MatchField.op_js_hometeam.getValue() & upValue) == OddsRecord.MatchField.op_js_hometeam.getValue()) {
					holder.opJsHomeTeam.setText(mi.getOpJsHomeTeam());
					holder.opJsHomeTeam.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.op_js_hometeam.getValue();
				} else if ((OddsRecord.MatchField.op_js_hometeam.getValue() & downValue) == OddsRecord.MatchField.op_js_hometeam.getValue()) {
					holder.opJsHomeTeam.setText(mi.getOpJsHomeTeam());
					holder.opJsHomeTeam.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.op_js_hometeam.getValue();
				}

	            if ( (OddsRecord.MatchField.op_js_guestteam.getValue() & upValue) == OddsRecord.MatchField.op_js_guestteam.getValue()) {
					holder.opJsGuestTeam.setText(mi.getOpJsGuestTeam());
					holder.opJsGuestTeam.setBackgroundResource(R.drawable.change_up);
					tmpUpValue += OddsRecord.MatchField.op_js_guestteam.getValue();
				} else if ((OddsRecord.MatchField.op_js_guestteam.getValue() & downValue) == OddsRecord.MatchField.op_js_guestteam.getValue()) {
					holder.opJsGuestTeam.setText(mi.getOpJsGuestTeam());
					holder.opJsGuestTeam.setBackgroundResource(R.drawable.change_down);
					tmpDownValue += OddsRecord.MatchField.op_js_guestteam.getValue();
				}

				// A message is queued only when at least one js cell was highlighted. If the masks
				// hold only bits that match none of the eight fields, nothing is sent.
				if (tmpUpValue != 0 || tmpDownValue != 0) {
					Logger.debug(
							"before send message, subUpValue: " + tmpUpValue + ", subDownValue: " + tmpDownValue +
									", UpValue: " + upValue + ", DownValue: " + downValue);
					// The record's string match id is turned into an int with parseIntSafe before
					// sending.
					sendOddsUpdate(CommonUtils.parseIntSafe(mi.getMatchId()), tmpUpValue, tmpDownValue);
				}
	        }
		}
	}
	
	/**
	 * Target of the delayed change messages posted by sendOddsUpdate; it is built around this
	 * adapter instance.
	 */
	final Handler handler = new ReduceValueHandler(this);

    /**
     * Passes null as the superclass's third constructor argument; groups are the pull-to-refresh
     * group wrappers holding OddsRecord children.
     */
    public RealIndexOddsAdapter(
			Context context, List<d_2<OddsRecord>> groups) {
    	super(context, groups, null);
    }

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// Only child type 1 gets an odds row. Every other type gets a fresh inflate of the empty
		// layout, and convertView is ignored on that path.
		if (getChildType(groupPosition, childPosition) == 1) {
			// A new binder is created per call; it has no fields of its own, so each call works
			// only from the positions and convertView passed in.
			return new OddsChildBinder().getView2( groupPosition, childPosition, convertView);
		}
		return inflateView(R.layout.empty);
	}

	@Override
	public int getChildTypeCount() {
		// getChildType must return 0 or 1, because the list keeps one recycle pool per type and
		// expects types below this count.
		return 2;
	}

	/**
	 * Packs the match id and the two masks into a Bundle under the keys matchId, upValue and
	 * downValue. The message is tagged with what = R.id.BaseOddsListAdapter_1 so the handler can
	 * tell it apart.
	 */
	public void sendOddsUpdate(int matchid, int upValue, int downValue) {
        Message msg = new Message();
        msg.what = R.id.BaseOddsListAdapter_1;
        Bundle data = new Bundle();
        data.putInt("matchId", matchid);
        data.putInt("upValue", upValue);
        data.putInt("downValue", downValue);
        msg.setData(data);
        // Delivery comes 5000 ms later on the handler's thread. Each call queues its own message,
        // so rebinding the same row with set masks queues another one.
        handler.sendMessageDelayed(msg, 5000);
    }

}
