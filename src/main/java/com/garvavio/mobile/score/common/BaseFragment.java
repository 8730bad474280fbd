/*
 * Base class for the app's fragments. It logs each lifecycle step and turns resume, pause,
 * show/hide and pager-visibility changes into one decision: is the page really visible? That
 * decision starts or stops its timer tasks, which are CacheEntry records posted to a Handler as
 * messages keyed by task id. It also owns the loading dialog and alerts, and sends every activity
 * launch through a login check. It handles UploadInfoCallback results, which the ApiClient calls
 * in requestData are given this fragment for. Each handled result sets actionDone, which
 * subclasses read once through consumeActionDone.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ClearCallback;
import com.garvavio.mobile.score.callback.PageCallback;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.event.AnnotationChecker;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.model.CacheEntry;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.widget.LazyPagerAdapter;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements UploadInfoCallback, PageCallback, SessionManager.SessionListener, LazyPagerAdapter.PageListener {

    /**
     * Set in onCreate and never reset here. onHiddenChanged and setUserVisibleHint ignore calls
     * until it is true, since a pager can call setUserVisibleHint before the fragment is created.
     */
    protected boolean created = false;//是否已创建
    /**
     * Set by onHiddenChanged on this fragment and copied to its direct BaseFragment children.
     * Lifecycle events read it so that onResume does not restart a hidden page.
     */
    protected boolean hidden = false;//是否已隐藏
    /**
     * Registered tasks, unique by id, because addTask keeps the first entry per id. Pausing only
     * removes queued messages, so entries stay here and can be rescheduled later.
     */
    List<CacheEntry> pendingTasks = new ArrayList<>();//定时任务列表
    /**
     * Each scheduled task posts one Message whose what is the task id, so hasMessages and
     * removeMessages by id reach exactly that task.
     */
    final Handler handler = new RefreshHandler(this);//定时器
    /**
     * Kept so onPage can skip when one is already showing and onPageClose can dismiss it.
     */
    Dialog loadingDialog;
    Dialog refreshDialog;
    /**
     * Set by requestData: 15 for params 1 and 3, and 5 for param 2.
     */
    public int requestType = 0;//请求类型
    /**
     * Set by onUploadInfo when it handled a result itself; read and cleared by consumeActionDone.
     */
    boolean actionDone = false;//活动完成标记
    boolean isPaused = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.info("BaseFragment 1 onAttach " + this.getClass().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("BaseFragment 2 onCreate " + this.getClass().getName());
        // Enables the visibility callbacks. The session listener added next is removed in
        // onDestroy, so the two calls must stay paired.
        created = true;
        //添加事件监听
        SessionManager.addListener(this);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.info("BaseFragment 3 onCreateView " + this.getClass().getName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.info("BaseFragment 4 onActivityCreated " + this.getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.info("BaseFragment 5 onStart " + this.getClass().getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info("BaseFragment 6 onResume " + this.getClass().getName());
        // A lifecycle resume restarts tasks only if the page is also user-visible and not hidden.
        onLifecycleResume(VisibilityEvent.LiftCycle);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("BaseFragment 7 onPause " + this.getClass().getName());
        onLifecyclePause(VisibilityEvent.LiftCycle);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("BaseFragment 8 onStop " + this.getClass().getName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.info("BaseFragment 9 onDestroyView " + this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("BaseFragment 10 onDestroy " + this.getClass().getName());
        //移除事件监听
        SessionManager.removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.info("BaseFragment 11 onDetach " + this.getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        // Calls before onCreate are ignored. The new hidden state is copied to direct BaseFragment
        // children before the resume or pause call, so their own checks see it; grandchildren are
        // not updated here.
        if (!created) return;
        this.hidden = hide;
        List<Fragment> list = getChildFragmentManager().getFragments();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof BaseFragment) {
                    ((BaseFragment) list.get(i)).hidden = hide;
                }
            }
        }
        Logger.debug("BaseFragmentFun", "BaseFragment onHiddenChanged " + (hide ? "hide" : "show") + " " + this.getClass().getName());
        // Both directions share one condition: the pager hint must be true for show to resume
        // tasks or for hide to pause them.
        if (!hide) {
            onLifecycleResume(VisibilityEvent.ShowHide);
        } else {
            onLifecyclePause(VisibilityEvent.ShowHide);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) return;
        Logger.debug("BaseFragmentFun", "BaseFragment isVisibleToUser " + isVisibleToUser + " " + this.getClass().getName());
        // A true hint resumes tasks and a false one pauses them, and each also reaches direct
        // child BaseFragments whose hint is true.
        if (isVisibleToUser) {
            onLifecycleResume(VisibilityEvent.ViewPagerScroll);
        } else {
            onLifecyclePause(VisibilityEvent.ViewPagerScroll);
        }
    }

    /**
     * Source of a visibility change: LiftCycle comes from onResume/onPause, ShowHide from
     * onHiddenChanged, and ViewPagerScroll from setUserVisibleHint. The two decision methods weigh
     * hint and hidden differently for each source.
     */
    enum VisibilityEvent {LiftCycle, ShowHide, ViewPagerScroll}

    /**
     * For LiftCycle the page resumes only if the hint is true and hidden is false; for the other
     * two sources only the hint must be true. Example: onResume of a hidden fragment whose hint is
     * true gives resume = false. For ShowHide and ViewPagerScroll, visible child BaseFragments are
     * resumed too, because a lifecycle resume already reaches children through their own onResume.
     */
    private void onLifecycleResume(VisibilityEvent event) {
        //页面可见时恢复定时器
        boolean resume = !((event == VisibilityEvent.LiftCycle) ? (!getUserVisibleHint() || hidden) : !getUserVisibleHint());
        if (resume) {
            Logger.debug("BaseFragment", this.getClass().getName() + " onResumeAction ," + "getUserVisibleHint(): " + getUserVisibleHint() + ", isHided:  " + hidden + ", by " + event.toString());
            resumeTasksOnVisible();
            if (event != VisibilityEvent.LiftCycle) {
                List<Fragment> list = getChildFragmentManager().getFragments();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof BaseFragment && list.get(i).getUserVisibleHint()) {
                            Logger.debug("BaseFragment", ((BaseFragment) list.get(i)).getClass().getName() + " onResumeAction by sub_ref");
                            ((BaseFragment) list.get(i)).resumeTasksOnVisible();
                        }
                    }
                }
            }
        }
    }

    /**
     * 恢复定时器
     */
    private void resumeTasksOnVisible() {
        //恢复定时器
        resumeAllTasks();
    }

    /**
     * Mirror of onLifecycleResume. LiftCycle pauses only a page that was running, meaning hint
     * true and not hidden. ViewPagerScroll pauses when the hint became false. ShowHide pauses when
     * the hint is true, since a page with a false hint had nothing running. Except for LiftCycle,
     * child BaseFragments with a true hint are paused as well.
     */
    private void onLifecyclePause(VisibilityEvent event) {
        boolean pause = false;
        if (event == VisibilityEvent.LiftCycle) {
            pause = getUserVisibleHint() && !hidden;
        } else if (event == VisibilityEvent.ViewPagerScroll) {
            pause = !getUserVisibleHint();
        } else if (event == VisibilityEvent.ShowHide) {
            pause = getUserVisibleHint();
        }
        if (pause) {
            Logger.debug("BaseFragment", this.getClass().getName() + " onPauseAction ," + "getUserVisibleHint(): " + getUserVisibleHint() + ",isHided:  " + hidden + ", by " + event.toString());
            pauseTasksOnHidden();
            if (event != VisibilityEvent.LiftCycle) {
                List<Fragment> list = getChildFragmentManager().getFragments();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof BaseFragment && list.get(i).getUserVisibleHint()) {
                            Logger.debug("BaseFragment", ((BaseFragment) list.get(i)).getClass().getName() + " onPauseAction by sub_ref");
                            ((BaseFragment) list.get(i)).pauseTasksOnHidden();
                        }
                    }
                }
            }
        }
    }

    /**
     * 暂停定时器
     */
    private void pauseTasksOnHidden() {
        //暂停定时器
        cancelAllTasks();
    }

    /**
     * 通过id获取资源
     */
    public String getStringById(int id) {
        return ResourceUtils.getString(getContext(), id);
    }

    /**
     * 弹出Toast信息
     */
    public void showToast(String msg) {
        // An empty message shows nothing. msg must not be null, since equals is called on it.
        if (msg.equals("")) return;
        ToastUtils.show(getContext(), msg);
    }

    protected void handleRequestError(String errorType, String errorMsg) {
        // Codes "999", "NETWORK_ERROR" and "SERVER_ERROR" get a toast; any other code gets a
        // dialog the user must close. errorType must not be null.
        if (errorType.equals("999") || errorType.equals("NETWORK_ERROR") || errorType.equals("SERVER_ERROR")) {
            showToast(errorMsg);
        } else {
            showAlert(errorMsg);
        }
    }

    /**
     * 显示提示对话框
     */
    public void showAlert(String msg) {
        // Every exception is swallowed, including the NullPointerException from a null msg, so a
        // failed alert just shows nothing.
        try {
            if (msg.equals("")) return;
            SimpleDialogBuilder alertDialogBuilder = new SimpleDialogBuilder(getContext());
            alertDialogBuilder.setMessage(msg).addButton(ResourceUtils.getString(R.string.ok), null).create().show();
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏对话框
     */
    @Override
    public void onPageClose() {
        // Closes only the dialog made by onPage; errors while dismissing are ignored.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    public void hideRefreshDialog() {
        try {
            if (refreshDialog != null && refreshDialog.isShowing()) {
                refreshDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    public void showRefreshDialog() {
        // Shows through onPage, so the dialog is held in loadingDialog and closed by onPageClose.
        onPage(getStringById(R.string.refresher_loding));
    }

    /**
     * 显示加载对话框
     */
    @Override
    public void onPage(String msg) {
        try {
            // Only one loading dialog at a time: a call while one is showing is ignored, even if
            // it carries a different message.
            if (loadingDialog != null && loadingDialog.isShowing()) return;
            loadingDialog = new Dialog(getContext(), R.style.dialog_simple);
            loadingDialog.setContentView(R.layout.loadingview);
            loadingDialog.setCancelable(true);
            // A null or empty msg leaves the layout's own text.
            if (msg != null && !msg.equals("")) {
                TextView messageView = (TextView) loadingDialog.findViewById(R.id.progress_message);
                messageView.setText(msg);
            }
            loadingDialog.show();
        } catch (Exception ex) {
            // Failures are only logged, so callers get no sign that the dialog did not appear.
            Logger.info("ShowLoadingDialog exp:" + ex.toString());
        }
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        // Only logs; subclasses override it to react to session events.
        Logger.info("BaseFragment onUserInfoChange  EventType: " + event);
    }

    /**
     * 获取数组元素
     */
    public String getTrimmedItem(String[] items, int index) {
        // Returns "" for a null array or an index past the end; otherwise it returns the element
        // with surrounding whitespace trimmed. Example: {"a ", " b"} with index 1 gives "b"; with
        // index 2 it gives "".
        if (items == null || items.length <= index) return "";
        return items[index].trim();
    }

    /**
     * 添加定时器
     */
    protected void addTask(CacheEntry task) {
        //检查是否已存在
        for (int i = 0; i < pendingTasks.size(); i++) {
            // Ids are compared with ==. A task whose id is already present is dropped, and the
            // earlier entry keeps its own timing.
            if (pendingTasks.get(i).id == task.id) {
                return;
            }
        }
        pendingTasks.add(task);
    }

    /**
     * 启动所有定时器
     */
    void resumeAllTasks() {
        // Calls scheduleTask for each registered task; scheduleTask skips tasks that need no run.
        for (int i = 0; i < pendingTasks.size(); i++) {
            scheduleTask(pendingTasks.get(i));
        }
    }

    /**
     * 停止所有定时器
     */
    void cancelAllTasks() {
        // Removes queued messages for each task id but keeps the list, so the same tasks can be
        // resumed later.
        for (int i = pendingTasks.size() - 1; i >= 0; i--) {
            int id = pendingTasks.get(i).id;
            if (handler.hasMessages(id)) {
                handler.removeMessages(id);
            }
        }
    }

    /**
     * 开始定时器
     */
    protected void resumeTask(int id) {
        // Schedules every entry with this id. Because addTask keeps ids unique, that is at most
        // one.
        for (int i = 0; i < pendingTasks.size(); i++) {
            if (pendingTasks.get(i).id == id) {
                scheduleTask(pendingTasks.get(i));
            }
        }
    }

    /**
     * 停止定时器
     */
    protected void cancelTask(int id) {
        // Only removes the queued message. The task stays registered, so resumeTask or
        // resumeAllTasks can start it again.
        if (handler.hasMessages(id)) {
            handler.removeMessages(id);
        }
    }

    /**
     * 定时器任务输入
     */
    void scheduleTask(CacheEntry task) {
        //检查是否需要启动
        if (task.expiresAt > 0 || !task.fresh) {
            //如果需要启动则添加定时器任务
            Message msg = new Message();
            // A message is posted only when expiresAt is positive or fresh is false. The task id
            // becomes what, which ties the message to cancelTask and cancelAllTasks.
            msg.what = task.id;
            //如果有启动时间则根据时间和已流逝的时间差计算执行
            if (task.timestamp > 0) {
                // With a start timestamp, the delay is whatever remains of expiresAt since that
                // time. Example: expiresAt 60000 and a timestamp 20000 ms ago give delta 20000 and
                // a 40000 ms delay; once delta reaches 60000 the message is sent at once. A
                // timestamp of 0 or less uses the full expiresAt.
                long now = new Date().getTime();
                long delta = now - task.timestamp;
                if (delta >= task.expiresAt) {
                    handler.sendMessage(msg);
                } else {
                    handler.sendMessageDelayed(msg, task.expiresAt - delta);
                }
            } else {
                //如果没有启动时间则按间隔时间执行
                handler.sendMessageDelayed(msg, task.expiresAt);
            }
        }
    }

    /**
     * 初始化伪刷新任务
     */
    protected void startFakeRefresh(ClearCallback clearCallback) {
        // The id is the fixed R.id.fake_refresh_what, so a repeat call's entry is dropped by
        // addTask, but the new task is still scheduled. The numeric argument is random, from 500
        // to 999 inclusive.
        CacheEntry task = new CacheEntry(R.id.fake_refresh_what, "伪刷新", new Random().nextInt(500) + 500, new FragmentReloadListener(this, clearCallback), false);
        addTask(task);
        scheduleTask(task);
    }

    public MatchInfo getCurrentUserInfo() {
        // startActivityForResult treats a null from this same SessionManager call as "no user
        // logged in".
        return SessionManager.getCurrentUser();
    }

    /**
     * 统一走startActivityForResult
     */
    @Override
    public void startActivity(Intent intent) {
        // The -1 request code sends plain launches through the login check in
        // startActivityForResult as well.
        startActivityForResult(intent, -1);
    }

    /**
     * 登录失效时回调，子类可重写
     */
    public void onSessionExpired(String msg) {
    }

    public void openActivity(Class<? extends Activity> cls) {
        // Builds an explicit intent, so the login check always knows the target class.
        startActivityForResult(new Intent(getContext(), cls), -1);
    }

    /**
     * 需要登录的页面先登录
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        //如果要打开的是登录后才能看的页面，则强制登录
        if (SessionManager.getCurrentUser() == null && intent.getComponent() != null && intent.getComponent().getClassName() != null && AnnotationChecker.isMarked(intent.getComponent().getClassName())) {
            // This branch runs only when no user is logged in and the intent names a class that
            // AnnotationChecker reports as marked. The original intent and request code go to
            // LoginActivity.start. Intents without a component always launch directly.
            LoginActivity.start(getActivity(), intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onUploadInfo(String type, String msg, String data, int method, String apiTag, String callbackTag) {
        // Every result first closes the loading dialog. apiTag is tested before callbackTag, so a
        // DownloadFile result never reaches the CheckLogin branch. type, apiTag and callbackTag
        // must be non-null.
        onPageClose();
        if (apiTag.equals("DownloadFile")) {
            hideRefreshDialog();
            // On "100", data is taken as a local file path and opened in a new task as an Android
            // package archive; any other code shows msg.
            if (type.equals("100")) {
                File file = new File(data);
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                String type1 = "application/vnd.android.package-archive";
                intent.setDataAndType(Uri.fromFile(file), type1);
                startActivity(intent);
            } else {
                showAlert(msg);
            }
            actionDone = true;
        } else if (callbackTag.equals("CheckLogin")) {
            // "101" logs out silently. "109" first lets subclasses react through onSessionExpired,
            // then logs out and offers a re-login dialog.
            if (type.equals("101")) {
                SessionManager.logout();
            } else if (type.equals("109")) {
                onSessionExpired(msg);
                SessionManager.logout();
                SimpleDialogBuilder builder = new SimpleDialogBuilder(getContext());
                builder.setMessage(msg).addButton("重新登录", new LoginDialogListener(this)).addButton("返回", null).create().show();
            }
            // Runs for every CheckLogin code. data is parsed and multiplied by 1000, so "30" gives
            // 30000, and a result of 0 is replaced by 180000.
            ScoreApplication.heartbeatMs = CommonUtils.parseIntSafe(data) * 1000;
            if (ScoreApplication.heartbeatMs == 0) {
                ScoreApplication.heartbeatMs = 1000 * 60 * 3;//默认3分钟
            }
            actionDone = true;
        } else if (apiTag.equals("DoLogin")) {
            if (type.equals("100")) {
                // Only a "100" result stores the user, but the flag is set either way.
                SessionManager.parseUser(data);
            }
            actionDone = true;
        } else {
            // Generic results: "101" logs out and opens login with request code 9001. "106", "108"
            // and "102" show dialogs whose listeners receive this fragment. Any other code does
            // nothing and leaves actionDone unchanged.
            if (type.equals("101")) {
                SessionManager.logout();
                LoginActivity.start(getActivity(), null, 9001);
                actionDone = true;
            } else if (type.equals("106")) {
                SimpleDialogBuilder builder = new SimpleDialogBuilder(getContext());
                builder.setMessage(msg.equals("") ? null : msg).addButton(getStringById(R.string.ok), new MobileDialogListener(this)).addButton(getStringById(R.string.cancl), null).create().show();
                actionDone = true;
            } else if (type.equals("108")) {
                CommonUtils.showConfirmDialog(getContext(), msg, new UserDoneDialogListener(this, apiTag, callbackTag));
                actionDone = true;
            } else if (type.equals("102")) {
                SimpleDialogBuilder builder = new SimpleDialogBuilder(getContext());
                builder.setMessage(msg.equals("") ? null : msg).addButton(getStringById(R.string.ok), new ChangeDialogListener(this)).addButton(getStringById(R.string.cancl), null).create().show();
                actionDone = true;
            }
        }
    }

    public boolean consumeActionDone() {
        // Read-and-clear: returns true once per handled result, then false until onUploadInfo sets
        // the flag again.
        if (actionDone) {
            actionDone = false;
            return true;
        }
        return false;
    }

    protected void requestData(int param, String id) {
        // 15 is set for every param and changed to 5 only for param 2. The dialog is shown before
        // the request, so a param outside 1 to 3 shows it without sending any request.
        requestType = 15;
        showRefreshDialog();
        if (param == 1) {
            // Each branch creates its own ApiClient and passes this fragment as the
            // UploadInfoCallback, along with the same id and fixed other arguments.
            ApiClient client = new ApiClient();
            client.fetchOne(this, "", id, "2");
        } else if (param == 2) {
            requestType = 5;
            ApiClient client = new ApiClient();
            client.fetchTwo(this, "", id, "2");
        } else if (param == 3) {
            ApiClient client = new ApiClient();
            client.fetchThree(this, "", id, "2");
        }
    }
}
