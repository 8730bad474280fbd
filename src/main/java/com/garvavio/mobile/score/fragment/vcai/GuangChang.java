/*
 * Shows a pull-to-refresh feed of tips loaded from the server and reacts to taps on its rows.
 * onCreateView builds the adapter over homeManager.matches and registers periodic task 4. onCount
 * uses that task to ask how many posts appeared since viewTime, and onUploadInfo shows a banner
 * when the count is positive. Row actions arrive in notifyObject, which opens screens or sends
 * requests whose replies return to onUploadInfo, keyed by title. Tip detail screens opened with
 * request code 1025 report deletions or views back through onActivityResult, which edits matches
 * in place.
 */
package com.garvavio.mobile.score.fragment.vcai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.qiuba.EditActivity;
import com.garvavio.mobile.score.activity.qiuba.QiuBaDetailActivity;
import com.garvavio.mobile.score.activity.qiuba.TopicDetailActivity;
import com.garvavio.mobile.score.activity.vcai.ApplyTipActivity;
import com.garvavio.mobile.score.activity.vcai.TipDetailActivity;
import com.garvavio.mobile.score.activity.vcai.VUserCenterActivity;
import com.garvavio.mobile.score.adapter.vcai.TipAdapter;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.h.forum.BaHomeManager;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.row.WideRow;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.k;

public class GuangChang extends BaseFragment implements View.OnClickListener, UploadInfoCallback, CountCallback, ObjectCallback, k
{
    PullToRefreshListView listView;
    TextView newMsgText;
    LinearLayout newMsgLayout;
    ImageView editImage;
    TipAdapter adapter;
    BaHomeManager homeManager;

    /**
     * Baseline time for the new-post poll. It starts as the local timestamp from onCreateView and
     * is replaced by the second part of each LoadVcaiIndex reply; while it is empty, onCount sends
     * nothing.
     */
    String viewTime = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_guangchang, container, false);
        findViews(view);
        // resumeTasksOnVisible only registers the banner's click listener, and pauseTasksOnHidden
        // shows or hides the edit button by role; both need the fields filled by findViews first.
        resumeTasksOnVisible();
        pauseTasksOnHidden();
        // Seeding viewTime here gives the first task-4 poll a baseline before any index reply
        // arrives.
        viewTime = CommonUtils.currentTimestamp();

        homeManager = new BaHomeManager();
        int imageSize = DisplaySizes.getHotTopicImageWidth(getActivity());
        int padding = CommonUtils.dpToPx(getContext(), 4.0F);
        // The adapter draws rows from homeManager.matches; each later edit of that list here is
        // followed by notifyDataSetChanged so the list redraws.
        adapter = new TipAdapter(homeManager.matches, getContext(), this, null, this, imageSize, padding);
        listView.ʻ(adapter, this, ClientSettings.isExtraModeOn());
        listView.ᴵ();
        // periodic task 4: checks for newly published posts, see onCount
        addTask(new CacheEntry(4, "V推荐-广场", 10000l, this));
        return view;
    }

    private void findViews(View view)
    {
        listView = (PullToRefreshListView) view.findViewById(R.id.refreshListview);
        newMsgText = (TextView) view.findViewById(R.id.tv_newmsg);
        newMsgLayout = (LinearLayout) view.findViewById(R.id.line_newmsg);
        editImage = (ImageView) view.findViewById(R.id.img_edit);
    }

    private void resumeTasksOnVisible()
    {
        newMsgLayout.setOnClickListener(this);
    }

    /**
     * Loads the first page of the index. param travels with the task, so onUploadInfo sees
     * "new_msg" when the banner started the load and then scrolls to the first unread row.
     */
    @Override
    public void c_(String param)
    {
        String url = ApiUrls.getWqInfoFirstUrl();
        new CachedTextNetworkTask(this, 0, "LoadVcaiIndex", param, url).execute();
    }

    /**
     * Dispatches row actions by title, with param as the id. Detail and user-center titles open
     * screens. PayView asks a logged-in user to confirm before PayConfirmListener sends DoPayView.
     * ApplyTip sends DoApplyTip carrying param. Other titles are ignored.
     */
    @Override
    public void notifyObject(Object obj, String title, String param)
    {
        if (title.equals("View_Qiuba_Detail"))
        {
            Intent intent = new Intent();
            intent.setClass(getContext(), QiuBaDetailActivity.class);
            intent.putExtra("qiubaid", param);
            startActivity(intent);
        }
        else if (title.equals("View_Topic_Detail"))
        {
            Intent intent = new Intent();
            intent.setClass(getContext(), TopicDetailActivity.class);
            intent.putExtra("topicid", param);
            startActivity(intent);
        }
        else if (title.equals("PayView"))
        {
            if (getCurrentUserInfo() == null)
            {
                openActivity(LoginActivity.class);
            }
            else
            {
                // obj is cast to WideRow, so PayView callers must pass a WideRow; its text15 is
                // shown as the price in the dialog.
                WideRow row = (WideRow) obj;
                new SimpleDialogBuilder(getContext())
                        .setMessage("支付" + row.text15 + "球币查看观点？")
                        .addButton("支付", new PayConfirmListener(this, param))
                        .addButton("取消", null).create().show();
            }
        }
        else if (title.equals("ApplyTip"))
        {
            String url = ApiUrls.getWqInfoStepUrl(1, "", 0);
            new CachedTextNetworkTask(this, 0, "DoApplyTip", param, url).execute();
        }
        else if (title.equals("ToTipDetail"))
        {
            openTipDetail(param);
        }
        else if (title.equals("ToUserCenter"))
        {
            Intent intent = new Intent();
            intent.setClass(getContext(), VUserCenterActivity.class);
            intent.putExtra("userid", param);
            startActivity(intent);
        }
    }

    /**
     * Handles every reply to requests sent from this feed, with param echoed back. Result "100"
     * takes the success branch. Otherwise, titles starting with Load end the refresh with false
     * flags and titles starting with Do go to handleRequestError, so a failed VCaiChange poll is
     * silently dropped.
     */
    @Override
    public void onUploadInfo(String result, String netTrace, String resultinfo, int resultCode, String title, String param)
    {
        super.onUploadInfo(result, netTrace, resultinfo, resultCode, title, param);
        // When consumeActionDone returns true, the reply is dropped before the list is touched.
        if (consumeActionDone())
        {
            return;
        }
        listView.ˆ();
        if (result.equals("100"))
        {
            if (title.equals("VCaiChange"))
            {
                int count = CommonUtils.parseIntSafe(resultinfo);
                // A count of zero or less leaves the banner unchanged; only the next LoadVcaiIndex
                // hides it again.
                if (count > 0)
                {
                    newMsgLayout.setVisibility(View.VISIBLE);
                    newMsgText.setText("有" + count + "条新发布的观点，点击查看。");
                }
            }
            else if (title.equals("DoPayView"))
            {
                // The reply text is parsed as a double and stored as the current user's rating,
                // then the tip is marked viewed and opened.
                getCurrentUserInfo().setRating(CommonUtils.parseDoubleSafe(resultinfo));
                markTipViewed(param);
                openTipDetail(param);
            }
            else if (title.equals("LoadVcaiIndex"))
            {
                newMsgLayout.setVisibility(View.GONE);
                // The reply has the form "rows$$time". For example, "A$$B" gives rows A and
                // viewTime B. The limit of -1 keeps trailing empty parts, so "A$$" still yields
                // two items, the second one empty.
                String[] resultInfos = resultinfo.split("\\$\\$", -1);
                viewTime = getTrimmedItem(resultInfos, 1);

                homeManager.parseMatches(getTrimmedItem(resultInfos, 0));
                listView.ʽ(true, true);

                if (param.equals("new_msg"))
                {
                    // Selection lands one row after the first unread index; for example, index 2
                    // gives position 3. post runs the scroll later on the UI thread, after this
                    // refresh call returns.
                    int toSelection = homeManager.findFirstUnreadIndex() + 1;
                    Logger.debug("new_msg toSelection: " + toSelection);
                    listView.post(new ScrollToPosition(this, toSelection));
                }
            }
            else if (title.equals("DoApplyTip"))
            {
                // The parsed reply is passed to ApplyTipActivity as a string, and param is the tip
                // id first sent with ApplyTip.
                int money = CommonUtils.parseIntSafe(resultinfo);
                Intent intent = new Intent(getContext(), ApplyTipActivity.class);
                intent.putExtra("money", String.valueOf(money));
                intent.putExtra("wqid", param);
                startActivity(intent);
            }
        }
        else
        {
            if (title.startsWith("Load"))
            {
                listView.ʽ(false, false);
            }
            else if (title.startsWith("Do"))
            {
                handleRequestError(result, netTrace);
            }
        }
    }

    /**
     * Scans from the end and marks only the last row whose text1 equals id, setting text17 to "1".
     * The list is redrawn even when no row matches or the list is empty.
     */
    private void markTipViewed(String id)
    {
        for (int i = homeManager.matches.size() - 1; i >= 0; i--)
        {
            if (homeManager.matches.get(i).text1.equals(id))
            {
                homeManager.matches.get(i).text17 = "1";
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void openTipDetail(String id)
    {
        Intent intent = new Intent(getContext(), TipDetailActivity.class);
        intent.putExtra("wqid", id);
        // Request code 1025 routes the detail screen's result back to onActivityResult.
        startActivityForResult(intent, 1025);
    }

    @Override
    public void onCount(int count)
    {
        // task 4 asks how many posts were published since viewTime
        if (count == 4)
        {
            // 4 is the task id given in onCreateView; counts from other tasks are ignored.
            if (viewTime.equals(""))
            {
                return;
            }
            String url = ApiUrls.getWqInfoViewTimeUrl(viewTime);
            new CachedTextNetworkTask(this, 0, "VCaiChange", "", url).execute();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.line_newmsg:
                // The banner reloads the index with "new_msg", so the reply scrolls to the first
                // unread row.
                listView.ˈ();
                c_("new_msg");
                break;
            case R.id.img_edit:
                // Editing is open only to logged-in users with a non-zero role; EditActivity
                // receives post type 4 and that role.
                if (getCurrentUserInfo() != null && getCurrentUserInfo().role != 0)
                {
                    Intent intent = new Intent(getContext(), EditActivity.class);
                    intent.putExtra("posttype", "4");
                    intent.putExtra("role", String.valueOf(getCurrentUserInfo().role));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event)
    {
        super.onSessionChanged(event);
        // On login the edit button's visibility is recomputed from the new role; on logout the
        // button is hidden.
        if (event == SessionManager.SessionListener.SessionEvent.LOGIN)
        {
            pauseTasksOnHidden();
        }
        else if (event == SessionManager.SessionListener.SessionEvent.LOGOUT)
        {
            editImage.setVisibility(View.GONE);
        }
    }

    private void pauseTasksOnHidden()
    {
        // The edit button is shown, and given its click listener, only for a logged-in user whose
        // role is above zero.
        if (getCurrentUserInfo() == null || getCurrentUserInfo().role <= 0)
        {
            editImage.setVisibility(View.GONE);
        }
        else
        {
            editImage.setVisibility(View.VISIBLE);
            editImage.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case 1025:
                if (resultCode == Activity.RESULT_OK)
                {
                    // A null data intent yields two null ids, and nothing changes. When both
                    // extras are present, the deletion wins, and it removes only the last matching
                    // row.
                    String deleteId = data == null ? null : data.getStringExtra("delid");
                    String viewId = data == null ? null : data.getStringExtra("viewid");
                    if (deleteId != null)
                    {
                        for (int i = homeManager.matches.size() - 1; i >= 0; i--)
                        {
                            if (homeManager.matches.get(i).text1.equals(deleteId))
                            {
                                homeManager.matches.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    else if (viewId != null)
                    {
                        markTipViewed(viewId);
                    }
                }
                break;
        }
    }

}
