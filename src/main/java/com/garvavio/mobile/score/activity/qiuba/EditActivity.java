/*
 * Runs a post-editing screen whose fields and submit request depend on the posttype extra. Type 1
 * needs a title and goes through submitTopic, type 2 through submitReply, and type 3 through
 * submitShareQiuba with selections from the application's odds store. Type 4 needs a chosen match
 * and posts its own request. onCreate restores the draft title, body and picked images from static
 * ScoreApplication maps keyed by postType, and onPause writes them back until a DoSubmit reply
 * sets submitted and clears them. Network replies arrive in onUploadInfo and are routed by request
 * tag, while dialog picks come back through onItemClick and image or face events through
 * notifyObject.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FaceAdapter;
import com.garvavio.mobile.score.adapter.PostImageAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.CancelCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CachedTextNetworkTask2;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.matchdata.ItemListLoader;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.model.DetailRow;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.FaceParser;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Lq_Match;
import com.garvavio.mobile.score.model.SelectableItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.ClipEditText;
import com.garvavio.mobile.score.widget.ResizeLayout;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import org.apache.http.NameValuePair;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for clicks, focus changes, dialog items, adapter events and the cancel
 * callback, so most interaction ends in onClick, onItemClick, notifyObject, onCancel or the
 * inherited onUploadInfo.
 */
@Persistable
public class EditActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, CancelCallback,
        ObjectCallback,
        SimpleDialogBuilder.DialogItemClickListener
{
    String toUserId;
    String toCommentId;
    String commentType;
    String topicUserId;
    String topicId;
    /**
     * 0 when neither is chosen, 3 after the big button and 4 after the small button; it is sent
     * with totalOdds for postType 4.
     */
    int bigSmallChoice;
    /**
     * 0 when neither is chosen, 1 for the home button and 2 for the guest button; the two buttons
     * exclude each other.
     */
    int homeGuestChoice;
    /**
     * Second "^" field of the first "$$" section of a LoadMatchOdds reply; loadPanKou resets it to
     * "" before each fetch.
     */
    String handicapOdds;
    String totalOdds;
    TextView ballText;
    LinearLayout scheduleLayout;
    /**
     * 0 selects the zq managers and football labels, 1 the lq managers and basketball labels;
     * requests send it as ballIndex + 1.
     */
    int ballIndex;
    /**
     * Time in milliseconds of the last accepted post tap, 0 until the first one, used to drop taps
     * less than two seconds apart.
     */
    long lastPostTime;
    Button postButton;
    ImageView albumButton;
    CheckedTextView payCheck;
    CheckedTextView openCheck;
    PostImageAdapter imageAdapter;
    /**
     * Same list object as the adapter's data and the one stored in
     * ScoreApplication.matchListCache, so changes here show in the grid once notifyDataSetChanged
     * runs; it may end with a "new_image" placeholder.
     */
    List<ImagePicker> images;
    /**
     * Entry added just before the gallery or camera is opened; onActivityResult either passes it
     * to ImagePicker or removes it again.
     */
    ImagePicker pendingImage;
    EditText titleEdit;
    EditText viewpointEdit;
    LinearLayout panKouLayout;
    TextView handicapText;
    TextView totalText;
    CheckedTextView homeButton;
    CheckedTextView guestButton;
    CheckedTextView bigButton;
    CheckedTextView smallButton;
    MatchStore zqSchedule;
    MatchStore lqSchedule;
    List<DropDownListItem> ballItems;
    List<DropDownListItem> leagueItems;
    List<DropDownListItem> matchItems;
    /**
     * -1 until the schedule first loads; afterwards a position in leagueItems, where 0 is the
     * "select league" prompt.
     */
    int leagueIndex;
    /**
     * -1 until the schedule first loads; afterwards a position in matchItems, where 0 is the
     * "select match" prompt. The submit check for postType 4 relies on the -1.
     */
    int matchIndex;
    TextView leagueText;
    TextView matchText;
    ClipEditText contentEdit;
    ImageView faceButton;
    GridView imageGrid;
    GridView faceGrid;
    FaceAdapter faceAdapter;
    ResizeLayout rootLayout;
    /**
     * Set only by a successful DoSubmit reply; while false, onPause keeps saving the draft.
     */
    boolean submitted;
    ItemListLoader configLoader;
    MatchListManager zqLoader;
    MatchListManager lqLoader;
    LeagueManager zqLeagues;
    LeagueManager lqLeagues;
    MatchDataStore oddsSelection;
    InputMethodManager inputMethodManager;
    EditActivity.ResizeHandler resizeHandler;
    String postType;
    String roleValue;
    String role;
    boolean faceShown;
    boolean contentExpanded;
    /**
     * Charge amount sent with a topic or viewpoint, 0 when no charge is set.
     */
    int payMoney;
    /**
     * Lower and upper charge limits read from the LoadConfig reply; they only change the wording
     * of the charge dialog title.
     */
    int minPayMoney;
    int maxPayMoney;
    /**
     * Optional third LoadConfig value; when non-zero it is applied without a dialog for postType 4
     * and role "2".
     */
    int fixedPayMoney;
    String qiubaId;
    TextView titleText;
    TextView msgText;
    /**
     * Listener on the face button while the content field is unfocused; onFocusChange swaps in
     * this activity as listener once the content field gains focus.
     */
    View.OnClickListener faceToggleClick;

    public EditActivity()
    {
        // Same default as the getStringExtraOr fallback in onCreate, so roleValue is "3" whether
        // or not the extra is given.
        this.roleValue = "3";
        this.submitted = false;
        this.lastPostTime = 0L;
        this.payMoney = 0;
        this.resizeHandler = new EditActivity.ResizeHandler();
        this.faceShown = false;
        this.ballIndex = 0;
        // Starting at -1 lets the postType 4 submit path tell "schedule not loaded yet" apart from
        // "prompt entry selected".
        this.leagueIndex = -1;
        this.matchIndex = -1;
        this.faceToggleClick = new EmojiHintClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE, which Android only accepts before
        // setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.qiuba_edit_page);
        // Only the postType 3 submit path reads this store.
        this.oddsSelection = ((ScoreApplication) this.getApplication()).getRankRepo();
        this.configLoader = new ItemListLoader();
        this.postType = CommonUtils.getStringExtra(this.getIntent(), "posttype");
        // Reuses the image list saved by onPause for the same postType, so a reopened draft keeps
        // its pictures; a new list is made when none was saved.
        this.images = ScoreApplication.matchListCache.get(this.postType);
        if (this.images == null)
        {
            this.images = new ArrayList<>();
        }

        Intent intent = this.getIntent();
        this.qiubaId = CommonUtils.getStringExtra(intent, "qiubaid");
        this.topicId = CommonUtils.getStringExtra(intent, "topicid");
        this.topicUserId = CommonUtils.getStringExtra(intent, "topicUserid");
        this.commentType = CommonUtils.getStringExtra(intent, "commenttype");
        this.toCommentId = CommonUtils.getStringExtra(intent, "toCommentid");
        this.toUserId = CommonUtils.getStringExtra(intent, "toUserid");
        this.roleValue = CommonUtils.getStringExtraOr(intent, "rolevalue", "3");
        this.role = CommonUtils.getStringExtraOr(intent, "role", "1");
        // Must run before any view field is touched below.
        this.findViews();
        // Draft title saved by onPause; for postType 4 it holds the viewpoint text instead of the
        // title.
        String savedTitle = ScoreApplication.cachedStrings.get(this.postType);
        if (this.postType.equals("4"))
        {
            this.titleText.setText("发表观点");
            this.viewpointEdit.setText(savedTitle);
            this.contentEdit.setHint("请输入观点内容");
            this.payCheck.setVisibility(0);
            this.scheduleLayout.setVisibility(0);
            // Schedule lists and loaders are created only for postType 4, so those fields stay
            // null for the other types.
            this.initLists();
        }
        else
        {
            if (this.postType.equals("2"))
            {
                String title = "回复";
                // For a reply, commentType "1" gives the "reply to topic" title and any other
                // value the "reply to comment" title.
                if (this.commentType.equals("1"))
                {
                    title = title + "话题";
                }
                else
                {
                    title = title + "评论";
                }

                this.titleText.setText(title);
            }
            else
            {
                this.titleText.setText("话题编辑");
            }

            int titleVisibility;
            // Replies hide the title field (8 is View.GONE), while topics and type 3 show it (0 is
            // View.VISIBLE).
            if (this.postType.equals("2"))
            {
                titleVisibility = 8;
            }
            else
            {
                titleVisibility = 0;
            }

            this.titleEdit.setVisibility(titleVisibility);
            this.titleEdit.setText(savedTitle);
            this.contentEdit.setHint("");
            int payVisibility;
            // The charge option is offered for postType 1 only when roleValue is "1", "2" or "5";
            // every other case hides it.
            if (this.postType.equals("1") && (this.roleValue.equals("1") || this.roleValue.equals("2")
                    || this.roleValue.equals("5")))
            {
                payVisibility = 0;
            }
            else
            {
                payVisibility = 8;
            }

            this.payCheck.setVisibility(payVisibility);
        }

        this.faceButton.setOnClickListener(this.faceToggleClick);
        this.titleEdit.setOnClickListener(this);
        this.titleEdit.setOnFocusChangeListener(this);
        this.viewpointEdit.setOnClickListener(this);
        this.viewpointEdit.setOnFocusChangeListener(this);
        this.postButton.setOnClickListener(this);
        this.payCheck.setOnClickListener(this);
        this.openCheck.setOnClickListener(this);
        this.contentEdit.setOnClickListener(this);
        this.contentEdit.setOnFocusChangeListener(this);
        // MentionTextWatcher receives this activity and watches every edit of the body text.
        this.contentEdit.addTextChangedListener(new MentionTextWatcher(this));
        this.ballText.setOnClickListener(this);
        this.leagueText.setOnClickListener(this);
        this.matchText.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.guestButton.setOnClickListener(this);
        this.bigButton.setOnClickListener(this);
        this.smallButton.setOnClickListener(this);
        // Draft body saved by onPause, or "" when no draft exists.
        String savedContent = ScoreApplication.stringCache.get(this.postType);
        if (savedContent == null)
        {
            savedContent = "";
        }

        (new RichTextRenderer()).appendText(this, this.contentEdit, savedContent.replaceAll("\n", "<br />"), 20);
        // Picked and captured images need the image directory; only a toast is shown when it
        // cannot be created.
        if (!CommonUtils.ensureDirectory(CommonUtils.imageDir))
        {
            this.showToast("SD卡无效或没有插入");
        }

        this.imageAdapter = new PostImageAdapter(this.images, this, this);
        this.imageGrid.setAdapter(this.imageAdapter);
        // Called here to tidy the restored image list: entries without a bitmap and any stale
        // placeholder are dropped, a placeholder is re-added if there is room, and the album
        // button is enabled or disabled.
        this.onCancel();
        this.faceAdapter = new FaceAdapter(this, this);
        this.faceGrid.setAdapter(this.faceAdapter);
        // "input_method" is Context.INPUT_METHOD_SERVICE; the manager is used to hide and show the
        // keyboard around the face panel.
        this.inputMethodManager = (InputMethodManager) this.getSystemService("input_method");
        this.rootLayout.setOnResizeListener(new EditResizeListener(this));
        // The reply, tagged "LoadConfig", is parsed in onUploadInfo into the charge limits.
        String configUrl = ApiUrls.getDataConfigUrl("27");
        (new CachedTextNetworkTask(this, 0, "LoadConfig", "", configUrl)).setCache(this.configLoader, 1800L, true).execute(new String[0]);
    }

    /**
     * Rebuilds leagueItems from the manager for the current ballIndex, always starting with a
     * prompt entry whose value is "", so position 0 means "no league". For a ballIndex other than
     * 0 or 1 only the prompt remains.
     */
    private void initLeagueList()
    {
        Logger.debug("InitLeagueList，index_ball：" + this.ballIndex);
        this.leagueItems.clear();
        this.leagueItems.add(new DropDownListItem("", "选择联赛"));
        if (this.ballIndex == 0)
        {
            for (int i = 0; i < this.zqLeagues.getLeagues().size(); ++i)
            {
                League league = (League) this.zqLeagues.getLeagues().get(i);
                this.leagueItems.add(new DropDownListItem(league.id, league.getName()));
            }
        }
        else if (this.ballIndex == 1)
        {
            for (int i = 0; i < this.lqLeagues.getLeagues().size(); ++i)
            {
                League league = (League) this.lqLeagues.getLeagues().get(i);
                this.leagueItems.add(new DropDownListItem(league.id, league.getName()));
            }
        }

    }

    /**
     * Creates one MatchListManager per sport and keeps its selection store and league list, which
     * the schedule replies refresh. It ends by loading the schedule for ballIndex 0, which the
     * constructor set.
     */
    private void initLists()
    {
        this.ballItems = new ArrayList<>();
        this.ballItems.add(new DropDownListItem("1", "足球"));
        this.ballItems.add(new DropDownListItem("2", "篮球"));
        this.leagueItems = new ArrayList<>();
        this.matchItems = new ArrayList<>();
        this.zqLoader = new MatchListManager();
        this.zqSchedule = this.zqLoader.getSelection();
        this.zqLeagues = this.zqLoader.getMainList();
        this.lqLoader = new MatchListManager();
        this.lqSchedule = this.lqLoader.getSelection();
        this.lqLeagues = this.lqLoader.getMainList();
        this.loadSchedule();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Keep the unsent draft so it can be restored when the page is reopened
        if (!this.submitted)
        {
            if (ScoreApplication.cachedStrings.containsKey(this.postType))
            {
                ScoreApplication.cachedStrings.remove(this.postType);
            }

            ScoreApplication.cachedStrings.put(this.postType, this.postType.equals("4")
                    ? this.viewpointEdit.getText().toString() : this.titleEdit.getText().toString());
            if (ScoreApplication.stringCache.containsKey(this.postType))
            {
                ScoreApplication.stringCache.remove(this.postType);
            }

            ScoreApplication.stringCache.put(this.postType, this.contentEdit.getText().toString());
            if (ScoreApplication.matchListCache.containsKey(this.postType))
            {
                ScoreApplication.matchListCache.remove(this.postType);
            }

            // The list itself is stored, not a copy, so onCreate picks up this very object the
            // next time.
            ScoreApplication.matchListCache.put(this.postType, this.images);
        }
    }

    /**
     * Rebuilds matchItems after a prompt entry. An empty leagueId keeps every match of the current
     * sport; any other id keeps only matches whose leagueId equals it. Each label reads "HH:mm
     * home vs away", for example "19:30 A vs B".
     */
    private void initMatchList(String leagueId)
    {
        Logger.debug("InitMatchList，leagueID：" + leagueId);
        this.matchItems.clear();
        this.matchItems.add(new DropDownListItem("", "选择对阵"));
        if (this.ballIndex == 0)
        {
            for (int i = 0; i < this.zqSchedule.getZqMatches().size(); ++i)
            {
                Zq_Match match = (Zq_Match) this.zqSchedule.getZqMatches().get(i);
                if (leagueId.equals("") || match.leagueId.equals(leagueId))
                {
                    DropDownListItem item = new DropDownListItem(match.matchId,
                            CommonUtils.reformatDate(match.startTime, "HH:mm") + " " + match.homeName + " vs " + match.awayName);
                    this.matchItems.add(item);
                }
            }
        }
        else if (this.ballIndex == 1)
        {
            for (int i = 0; i < this.lqSchedule.getLqMatches().size(); ++i)
            {
                Lq_Match match = (Lq_Match) this.lqSchedule.getLqMatches().get(i);
                if (leagueId.equals("") || match.leagueId.equals(leagueId))
                {
                    DropDownListItem item = new DropDownListItem(match.matchId,
                            CommonUtils.reformatDate(match.matchTime, "HH:mm") + " " + match.homeTeam + " vs " + match.guestTeam);
                    this.matchItems.add(item);
                }
            }
        }
    }

    /**
     * Does nothing when the same sport is picked again. Otherwise it updates the label and
     * requests that sport's schedule; the league and match lists are rebuilt only when the reply
     * arrives.
     */
    private void setBallIndex(int position)
    {
        Logger.debug("SetBallValue，position：" + position);
        if (position != this.ballIndex)
        {
            this.ballIndex = position;
            if (this.ballIndex == 0)
            {
                this.ballText.setText("足球");
            }
            else
            {
                this.ballText.setText("篮球");
            }

            this.loadSchedule();
        }

    }

    /**
     * Clears the previous odds text and unchecks the four choice buttons before anything else, so
     * odds from the last match are not shown while the new request runs. An empty matchId means
     * the prompt is selected and the odds block is hidden instead.
     */
    private void loadPanKou(String matchId)
    {
        Logger.debug("SetPanKou，matchID：" + matchId);
        this.handicapOdds = "";
        this.handicapText.setText("");
        this.homeButton.setChecked(false);
        this.guestButton.setChecked(false);
        this.totalOdds = "";
        this.totalText.setText("");
        this.bigButton.setChecked(false);
        this.smallButton.setChecked(false);
        if (!matchId.equals(""))
        {
            // The sport is passed as ballIndex + 1, giving 1 for football and 2 for basketball;
            // the reply is handled under the "LoadMatchOdds" tag.
            String oddsUrl = ApiUrls.getInfoScheduleUrl(this.ballIndex + 1, matchId);
            (new CachedTextNetworkTask(this, 0, "LoadMatchOdds", "", oddsUrl)).execute(new String[0]);
        }
        else
        {
            this.panKouLayout.setVisibility(8);
        }
    }

    /**
     * Requests the schedule for the current sport in the client's language. The tag suffix (_Zq or
     * _Lq) decides which loader parses the reply in onUploadInfo, and each task is given its
     * loader and a cache lifetime argument of 600.
     */
    private void loadSchedule()
    {
        int language = ClientSettings.getLanguage().getValue();
        String url;
        if (this.ballIndex == 0)
        {
            url = ApiUrls.getScheduleTxtUrl(language, 0);
            (new CachedTextNetworkTask2(this, 0, "LoadSchedule_Zq", "", url)).setCache(this.zqLoader, 600L,
                    false).execute(new String[0]);
        }
        else
        {
            url = ApiUrls.getBasketScheduleTxtUrl(language, 0);
            (new CachedTextNetworkTask2(this, 0, "LoadSchedule_Lq", "", url)).setCache(this.lqLoader, 600L,
                    false).execute(new String[0]);
        }

    }

    /**
     * Only acts when the state changes. Expanded sets weight 1 and height 0 so the body fills the
     * free space; collapsed sets weight 0 and fixes the current measured height, so the body keeps
     * its size when the keyboard or face grid takes space.
     */
    private void setContentExpanded(boolean expanded)
    {
        if (this.contentExpanded != expanded)
        {
            this.contentExpanded = expanded;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.contentEdit.getLayoutParams();
            if (expanded)
            {
                layoutParams.weight = 1.0F;
                layoutParams.height = 0;
            }
            else
            {
                layoutParams.weight = 0.0F;
                layoutParams.height = this.contentEdit.getMeasuredHeight();
            }

            this.contentEdit.setLayoutParams(layoutParams);
        }

    }

    /**
     * The resize handler passes the keyboard height here, so the face grid takes the same space
     * the keyboard used.
     */
    private void setFaceGridHeight(int height)
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.faceGrid.getLayoutParams();
        layoutParams.height = height;
        this.faceGrid.setLayoutParams(layoutParams);
    }

    /**
     * Selects the league whose value equals leagueId and shows its name; "" selects the prompt at
     * 0. If no entry matches, leagueIndex and the label stay as they were. leagueItems must
     * already hold the prompt, which initLeagueList always adds.
     */
    private void setLeagueById(String leagueId)
    {
        Logger.debug("SetLeagueValue，leagueID：" + leagueId);
        if (!leagueId.equals(""))
        {
            for (int i = 0; i < this.leagueItems.size(); ++i)
            {
                if (this.leagueItems.get(i).value.equals(leagueId))
                {
                    this.leagueIndex = i;
                    this.leagueText.setText(this.leagueItems.get(i).name);
                    return;
                }
            }
        }
        else
        {
            this.leagueIndex = 0;
            this.leagueText.setText(this.leagueItems.get(0).name);
        }

    }

    /**
     * Used when a match is picked, possibly from the unfiltered list. It moves the league
     * selection to the match's league and narrows matchItems to that league before selecting the
     * match, because setMatchById searches matchItems. Then it loads the odds. An id not found in
     * the schedule changes nothing.
     */
    private void selectMatchById(String matchId)
    {
        Logger.debug("SetLeagueAndMatch，matchID：" + matchId);
        if (matchId.equals(""))
        {
            this.setMatchById("");
            this.loadPanKou("");
        }
        else if (this.ballIndex == 0)
        {
            for (int i = 0; i < this.zqSchedule.getZqMatches().size(); ++i)
            {
                Zq_Match match = (Zq_Match) this.zqSchedule.getZqMatches().get(i);
                if (match.matchId.equals(matchId))
                {
                    this.setLeagueById(match.leagueId);
                    this.initMatchList(match.leagueId);
                    this.setMatchById(matchId);
                    this.loadPanKou(matchId);
                    return;
                }
            }
        }
        else if (this.ballIndex == 1)
        {
            for (int i = 0; i < this.lqSchedule.getLqMatches().size(); ++i)
            {
                Lq_Match match = (Lq_Match) this.lqSchedule.getLqMatches().get(i);
                if (match.matchId.equals(matchId))
                {
                    this.setLeagueById(match.leagueId);
                    this.initMatchList(match.leagueId);
                    this.setMatchById(matchId);
                    this.loadPanKou(matchId);
                    return;
                }
            }
        }
    }

    /**
     * Same lookup as setLeagueById, applied to matchItems and matchIndex: "" selects the prompt
     * and an unknown id leaves the selection unchanged.
     */
    private void setMatchById(String matchId)
    {
        Logger.debug("SetMatchValue，matchID：" + matchId);
        if (!matchId.equals(""))
        {
            for (int i = 0; i < this.matchItems.size(); ++i)
            {
                if (this.matchItems.get(i).value.equals(matchId))
                {
                    this.matchIndex = i;
                    this.matchText.setText(this.matchItems.get(i).name);
                    return;
                }
            }
        }
        else
        {
            this.matchIndex = 0;
            this.matchText.setText(this.matchItems.get(0).name);
        }

    }

    /**
     * The face button's tag works as the "panel shown" flag: null means hidden, anything else
     * means shown.
     */
    private void toggleFacePanel()
    {
        if (this.faceButton.getTag() == null)
        {
            this.showFacePanel();
        }
        else
        {
            this.hideFacePanel();
        }

    }

    private void showFacePanel()
    {
        // The keyboard is hidden first so the face grid appears in its place rather than above it.
        this.inputMethodManager.hideSoftInputFromWindow(this.faceButton.getWindowToken(), 0);
        this.faceGrid.setVisibility(0);
        this.faceButton.setImageResource(R.drawable.icon_to_keyboard);
        this.faceButton.setTag(Integer.valueOf(1));
        this.faceShown = true;
    }

    private void hideFacePanel()
    {
        // Brings the keyboard back for the body field as the face grid goes away.
        this.inputMethodManager.showSoftInput(this.contentEdit, 0);
        this.faceGrid.setVisibility(8);
        this.faceButton.setImageResource(R.drawable.icon_to_face);
        this.faceButton.setTag(null);
        this.faceShown = false;
    }

    /**
     * The single-choice dialog is tagged "picture" with no item preselected (-1); onItemClick then
     * opens the gallery for position 0 and the camera otherwise.
     */
    public void pickImage()
    {
        CommonUtils.showSingleChoice(this, this, "", ImagePicker.getPickerItems(), -1, "picture", null);
    }

    private void findViews()
    {
        this.openCheck = (CheckedTextView) this.findViewById(R.id.cb_open);
        this.postButton = (Button) this.findViewById(R.id.btn_post);
        this.titleEdit = (EditText) this.findViewById(R.id.tb_title);
        this.viewpointEdit = (EditText) this.findViewById(R.id.tb_title_v);
        this.payCheck = (CheckedTextView) this.findViewById(R.id.cb_paymoney);
        this.albumButton = (ImageView) this.findViewById(R.id.img_album);
        this.faceButton = (ImageView) this.findViewById(R.id.img_face);
        this.imageGrid = (GridView) this.findViewById(R.id.gv_images);
        this.contentEdit = (ClipEditText) this.findViewById(R.id.tb_content);
        this.faceGrid = (GridView) this.findViewById(R.id.gv_faces);
        this.rootLayout = (ResizeLayout) this.findViewById(R.id.line_page);
        this.titleText = (TextView) this.findViewById(R.id.tv_title);
        this.scheduleLayout = (LinearLayout) this.findViewById(R.id.line_schedule);
        this.msgText = (TextView) this.findViewById(R.id.tv_msg);
        this.ballText = (TextView) this.findViewById(R.id.tv_ball);
        this.leagueText = (TextView) this.findViewById(R.id.tv_league);
        this.matchText = (TextView) this.findViewById(R.id.tv_match);
        this.panKouLayout = (LinearLayout) this.findViewById(R.id.line_pankou);
        this.handicapText = (TextView) this.findViewById(R.id.tv_pankou_rq);
        this.totalText = (TextView) this.findViewById(R.id.tv_pankou_dx);
        this.homeButton = (CheckedTextView) this.findViewById(R.id.btn_home);
        this.guestButton = (CheckedTextView) this.findViewById(R.id.btn_guest);
        this.bigButton = (CheckedTextView) this.findViewById(R.id.btn_da);
        this.smallButton = (CheckedTextView) this.findViewById(R.id.btn_xiao);
    }

    @Override
    public void onUploadInfo(String code, String message, String data, int index, String requestTag, String extra)
    {
        // When consumePendingResult returns true, nothing else in this method runs for the reply.
        super.onUploadInfo(code, message, data, index, requestTag, extra);
        if (!this.consumePendingResult())
        {
            // Code "113" is answered with a confirm dialog showing the server message, whatever
            // the request tag.
            if (code.equals("113"))
            {
                CommonUtils.showConfirmDialog(this, message, new ApplyChargesClickListener(this));
            }
            else if (code.equals("100"))
            {
                if (requestTag.equals("LoadMatchOdds"))
                {
                    // The reply holds two "$$" sections, each split on "^", and field 1 of each is
                    // kept. For example, "a^-0.5^b$$c^2.5^d" gives handicapOdds "-0.5" and
                    // totalOdds "2.5". The limit -1 keeps trailing empty fields, so field
                    // positions stay fixed.
                    String[] parts = data.split("\\$\\$", -1);
                    if (parts.length >= 2)
                    {
                        String[] handicapParts = parts[0].split("\\^", -1);
                        String[] totalParts = parts[1].split("\\^", -1);
                        this.handicapOdds = this.getArrayItem(handicapParts, 1);
                        this.totalOdds = this.getArrayItem(totalParts, 1);
                        // Football odds go through OddsFormatter, while basketball odds are shown
                        // as received.
                        if (this.ballIndex == 0)
                        {
                            this.handicapText.setText(OddsFormatter.formatHandicap(this.handicapOdds));
                            this.totalText.setText(OddsFormatter.formatTotal(this.totalOdds));
                        }
                        else
                        {
                            this.handicapText.setText(this.handicapOdds);
                            this.totalText.setText(this.totalOdds);
                        }

                        this.panKouLayout.setVisibility(0);
                    }

                    this.panKouLayout.setVisibility(0);
                }
                else if ("DoApplyCharges".equals(requestTag))
                {
                    this.showAlert(message);
                }
                else if (requestTag.equals("LoadConfig"))
                {
                    // The reply is split on "!" into a section for non-viewpoint posts (index 0)
                    // and one for viewpoints (index 1), each "min^max" with an optional "^fixed".
                    // For example, "10^100!5^50^20" with postType "4" gives min 5, max 50 and
                    // fixed 20. Limits are kept only when at least two values exist.
                    String[] sections = data.split("!", -1);
                    if (sections.length > 1)
                    {
                        String[] values;
                        if (this.postType.equals("4"))
                        {
                            values = sections[1].split("\\^", -1);
                        }
                        else
                        {
                            values = sections[0].split("\\^", -1);
                        }

                        if (values.length > 1)
                        {
                            this.minPayMoney = CommonUtils.parseIntSafe(values[0]);
                            this.maxPayMoney = CommonUtils.parseIntSafe(values[1]);
                            if (values.length > 2)
                            {
                                this.fixedPayMoney = CommonUtils.parseIntSafe(values[2]);
                            }
                        }
                    }
                }
                else if (requestTag.startsWith("LoadSchedule"))
                {
                    // A successful schedule load hides the retry message and reveals the three
                    // selectors.
                    this.msgText.setVisibility(8);
                    this.ballText.setVisibility(0);
                    this.leagueText.setVisibility(0);
                    this.matchText.setVisibility(0);
                    if (requestTag.equals("LoadSchedule_Zq"))
                    {
                        // The loader parses the raw schedule; initLeagueList and initMatchList
                        // then read zqLeagues and zqSchedule, which initLists took from this
                        // loader.
                        this.zqLoader.refreshList(1, this, data, "Score", "RTD_Edit");
                        // ballIndex is set from the tag, not from the earlier pick, so the label
                        // and lists always match the schedule that actually arrived.
                        this.ballIndex = 0;
                        this.ballText.setText("足球");
                        this.initLeagueList();
                        // Each sport load resets league, match and odds to their prompt states, so
                        // matchIndex becomes 0 and the submit check no longer sees -1.
                        this.setLeagueById("");
                        this.initMatchList("");
                        this.setMatchById("");
                        this.loadPanKou("");
                    }
                    else if (requestTag.equals("LoadSchedule_Lq"))
                    {
                        this.lqLoader.refreshList(2, this, data, "Score", "RTD_Edit");
                        this.ballIndex = 1;
                        this.ballText.setText("篮球");
                        this.initLeagueList();
                        this.setLeagueById("");
                        this.initMatchList("");
                        this.setMatchById("");
                        this.loadPanKou("");
                    }
                }
                else if (requestTag.startsWith("DoSubmit"))
                {
                    // Setting submitted stops onPause from writing the draft back after it is
                    // cleared here.
                    this.submitted = true;
                    if (ScoreApplication.cachedStrings.containsKey(this.postType))
                    {
                        ScoreApplication.cachedStrings.remove(this.postType);
                    }

                    if (ScoreApplication.stringCache.containsKey(this.postType))
                    {
                        ScoreApplication.stringCache.remove(this.postType);
                    }

                    if (ScoreApplication.matchListCache.containsKey(this.postType))
                    {
                        ScoreApplication.matchListCache.remove(this.postType);
                    }

                    // -1 is Activity.RESULT_OK, reported to the activity that opened this screen.
                    this.setResult(-1);
                    // Only postType 3 gets a dialog whose single button runs
                    // SubmitDoneClickListener; cancelling that dialog fires the same button. Other
                    // types use showMessageDialog.
                    if (this.postType.equals("3"))
                    {
                        (new SimpleDialogBuilder(this)).setMessage(message).setCancelCallsFirstButton(true)
                                .addButton(ResourceUtils.getString(R.string.ok), new SubmitDoneClickListener(this))
                                .create().show();
                    }
                    else
                    {
                        this.showMessageDialog(message, true);
                    }
                }
            }
            else if (requestTag.equals("LoadMatchOdds"))
            {
                // Failed odds request: the odds block is hidden, so no choice can be made for that
                // match.
                this.panKouLayout.setVisibility(8);
            }
            else if (requestTag.startsWith("LoadSchedule"))
            {
                // Failed schedule request: the message becomes a tappable retry, handled under
                // R.id.tv_msg in onClick.
                this.msgText.setVisibility(0);
                this.msgText.setText("赛程加载失败，点击刷新");
                this.msgText.setOnClickListener(this);
            }
            else
            {
                this.showAlert(message);
            }
        }

    }

    /**
     * Receives events from both adapters, which were given this activity as their callback; action
     * names which of the three cases applies.
     */
    @Override
    public void notifyObject(Object source, String action, String value)
    {
        if (action.equals("image_click"))
        {
            // Tapping the placeholder starts a new pick; tapping a real image opens
            // ImageViewActivity with the same posttype.
            if (((ImagePicker) source).key.equals("new_image"))
            {
                this.pickImage();
            }
            else
            {
                Intent intent = new Intent(this, ImageViewActivity.class);
                intent.putExtra("posttype", this.postType);
                this.startActivity(intent);
            }
        }
        else if (action.equals("face_click"))
        {
            // value is parsed as a face number and its span is inserted at the cursor position of
            // the body field.
            SpannableString faceSpan = FaceParser.getFaceSpan(this, CommonUtils.parseIntSafe(value), 22);
            this.contentEdit.getText().insert(this.contentEdit.getSelectionStart(), faceSpan);
        }
        else if (action.equals("image_close"))
        {
            ImagePicker image = (ImagePicker) source;
            // After removal, onCancel re-adds the placeholder if the list dropped below its limit
            // and refreshes the grid.
            this.images.remove(image);
            this.onCancel();
        }

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_msg:
                // Retry path: shows the loading text and requests the schedule for the current
                // sport again.
                this.msgText.setText(this.getResString(R.string.loading));
                this.loadSchedule();
                break;
            case R.id.tv_league:
                CommonUtils.showSingleChoice(this, this, "", this.leagueItems, this.leagueIndex, "league", "");
                break;
            case R.id.btn_post:
                // Ignore repeated taps within two seconds
                if (this.lastPostTime != 0L
                        && (new Date()).getTime() - this.lastPostTime < 2000L)
                {
                    break;
                }

                // Stamps the tap before validation, so even a rejected post blocks another tap for
                // two seconds.
                this.lastPostTime = (new Date()).getTime();
                Map<String, File> files = new HashMap<>();

                // Collects each real image under its key, skipping the placeholder and null
                // entries; an image with the same key as an earlier one replaces it in the map.
                for (int i = 0; i < this.images.size(); ++i)
                {
                    ImagePicker image = this.images.get(i);
                    if (image != null && !image.key.equals("new_image"))
                    {
                        files.put(image.key, image.file);
                    }
                }

                String title;
                if (this.postType.equals("4"))
                {
                    title = this.viewpointEdit.getText().toString().trim();
                }
                else
                {
                    title = this.titleEdit.getText().toString().trim();
                }

                // Each newline becomes two "<br />" tags after the text is trimmed.
                String content = this.contentEdit.getText().toString().trim().replace("\n",
                        "<br /><br />");
                // Checks run in order: a title for postType 1 only, then a non-empty body for all
                // types, then the postType 4 match rules.
                if (this.postType.equals("1") && title.equals(""))
                {
                    this.showToast("标题不能为空！");
                    break;
                }

                if (content.equals(""))
                {
                    this.showToast("内容不能为空！");
                    break;
                }

                if (this.postType.equals("4"))
                {
                    // A negative matchIndex means no schedule has loaded yet.
                    if (this.matchIndex < 0)
                    {
                        this.showToast("请选择对阵！");
                        break;
                    }

                    // A charged viewpoint needs a real match, not the prompt entry at position 0.
                    if (this.payCheck.isChecked()
                            && this.matchItems.get(this.matchIndex).value.equals(""))
                    {
                        this.showToast("请选择对阵！");
                        break;
                    }

                    // Once a real match is chosen, at least one of the home/guest or big/small
                    // choices must be set.
                    if (!this.matchItems.get(this.matchIndex).value.equals("")
                            && this.homeGuestChoice == 0
                            && this.bigSmallChoice == 0)
                    {
                        this.showToast("请选择心水倾向作为后台统计，不对外展示！");
                        break;
                    }
                }

                if (this.postType.equals("1"))
                {
                    this.showLoading();
                    ApiUrls.submitTopic(this, this.qiubaId, CommonUtils.encodeUtf8(title),
                            CommonUtils.encodeUtf8(content), this.payMoney, files, "",
                            this.openCheck.getVisibility() == View.VISIBLE && this.openCheck.isChecked());
                    break;
                }

                if (this.postType.equals("2"))
                {
                    this.showLoading();
                    ApiUrls.submitReply(this, this.qiubaId, this.topicId, this.topicUserId, this.commentType,
                            this.toCommentId, this.toUserId, CommonUtils.encodeUtf8(content), files);
                    break;
                }

                if (this.postType.equals("3"))
                {
                    this.showLoading();
                    String selectedCodes = "";
                    // Selected codes are joined with commas and no trailing comma; for example,
                    // selected items with codes A and C give "A,C".
                    List infoItems = this.oddsSelection.getInfoItems();

                    for (int i = 0; i < infoItems.size(); ++i)
                    {
                        if (((SelectableItem) infoItems.get(i)).isSelected())
                        {
                            if (!selectedCodes.equals(""))
                            {
                                selectedCodes = selectedCodes + ",";
                            }

                            selectedCodes = selectedCodes + ((SelectableItem) infoItems.get(i)).getCode();
                        }
                    }

                    String selectedValues = "";
                    List pairItems = this.oddsSelection.getPairItems();

                    // One row can add up to two entries, getLeftId when checked and getRightId
                    // when enabled, both joined into the same comma list.
                    for (int i = 0; i < pairItems.size(); ++i)
                    {
                        // For example, a first row that is checked with left id 5 and enabled with
                        // right id 6, then a second row checked with left id 7, give "5,6,7".
                        if (((DetailRow) pairItems.get(i)).isChecked())
                        {
                            if (!selectedValues.equals(""))
                            {
                                selectedValues = selectedValues + ",";
                            }

                            selectedValues = selectedValues + ((DetailRow) pairItems.get(i)).getLeftId();
                        }

                        if (((DetailRow) pairItems.get(i)).isEnabled())
                        {
                            if (!selectedValues.equals(""))
                            {
                                selectedValues = selectedValues + ",";
                            }

                            selectedValues = selectedValues + ((DetailRow) pairItems.get(i)).getRightId();
                        }
                    }

                    ApiUrls.submitShareQiuba(this, selectedValues, selectedCodes, String.valueOf(ScoreApplication.listMode),
                            CommonUtils.encodeUtf8(title), CommonUtils.encodeUtf8(content), files);
                    break;
                }

                if (this.postType.equals("4"))
                {
                    // This type posts through its own network task tagged "DoSubmitVCai", so the
                    // reply still reaches the DoSubmit branch of onUploadInfo.
                    String submitUrl = ApiUrls.getBallpubUserDoneUrl();
                    // The first argument is the inverse of the charge check. The sport is sent as
                    // ballIndex + 1, and the league and match labels are joined with a space as
                    // the description.
                    List<NameValuePair> params = ApiUrls.buildPubParams(!this.payCheck.isChecked(),
                            String.valueOf(this.ballIndex + 1), this.matchItems.get(this.matchIndex).value,
                            CommonUtils.encodeUtf8(this.leagueItems.get(this.leagueIndex).name + " "
                                    + this.matchItems.get(this.matchIndex).name), this.payMoney,
                            CommonUtils.encodeUtf8(title), CommonUtils.encodeUtf8(content),
                            this.openCheck.isChecked(), this.homeGuestChoice, this.handicapOdds,
                            this.bigSmallChoice, this.totalOdds);
                    (new CachedTextNetworkTask(this, 0, "DoSubmitVCai", "", submitUrl, params, files)).execute(new String[0]);
                }
                break;
            case R.id.tb_title:
            case R.id.tb_title_v:
            case R.id.tb_content:
                // Tapping any text field closes the face panel and brings back the keyboard.
                this.hideFacePanel();
                break;
            case R.id.tv_ball:
                CommonUtils.showSingleChoice(this, this, "", this.ballItems, this.ballIndex, "ball", "");
                break;
            case R.id.tv_match:
                CommonUtils.showSingleChoice(this, this, "", this.matchItems, this.matchIndex, "match", "");
                break;
            case R.id.btn_home:
                // Home and guest exclude each other: tapping the checked one clears the choice to
                // 0, and tapping the other moves the choice to it.
                if (this.homeButton.isChecked())
                {
                    this.homeButton.setChecked(false);
                    this.homeGuestChoice = 0;
                }
                else
                {
                    this.homeButton.setChecked(true);
                    this.guestButton.setChecked(false);
                    this.homeGuestChoice = 1;
                }
                break;
            case R.id.btn_guest:
                if (this.guestButton.isChecked())
                {
                    this.guestButton.setChecked(false);
                    this.homeGuestChoice = 0;
                }
                else
                {
                    this.homeButton.setChecked(false);
                    this.guestButton.setChecked(true);
                    this.homeGuestChoice = 2;
                }
                break;
            case R.id.btn_da:
                // Same pattern for big (3) and small (4), kept in bigSmallChoice.
                if (this.bigButton.isChecked())
                {
                    this.bigButton.setChecked(false);
                    this.bigSmallChoice = 0;
                }
                else
                {
                    this.bigButton.setChecked(true);
                    this.smallButton.setChecked(false);
                    this.bigSmallChoice = 3;
                }
                break;
            case R.id.btn_xiao:
                if (this.smallButton.isChecked())
                {
                    this.smallButton.setChecked(false);
                    this.bigSmallChoice = 0;
                }
                else
                {
                    this.bigButton.setChecked(false);
                    this.smallButton.setChecked(true);
                    this.bigSmallChoice = 4;
                }
                break;
            case R.id.cb_paymoney:
                // The check state is flipped here by hand, and the branches below read the new
                // state.
                this.payCheck.setChecked(!this.payCheck.isChecked());
                if (this.payCheck.isChecked())
                {
                    // A viewpoint by role "2" with a fixed amount from the config takes that
                    // amount directly, with no dialog.
                    if (this.postType.equals("4")
                            && this.role.equals("2")
                            && this.fixedPayMoney != 0)
                    {
                        this.payMoney = this.fixedPayMoney;
                        this.payCheck.setText("收费 " + this.payMoney + " 球币");
                    }
                    else
                    {
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.simple_dialog_search, null);
                        EditText amountEdit = (EditText) dialogView.findViewById(R.id.tb_content);
                        // Input type 2 is InputType.TYPE_CLASS_NUMBER, which limits the keyboard
                        // to digits.
                        amountEdit.setInputType(2);
                        String dialogTitle;
                        // The range only appears in the title when both limits are non-zero,
                        // meaning the config reply supplied them.
                        if (this.minPayMoney != 0 && this.maxPayMoney != 0)
                        {
                            dialogTitle = "可设置收费金额" + this.minPayMoney + "-" + this.maxPayMoney + "：";
                        }
                        else
                        {
                            dialogTitle = "设置收费金额：";
                        }

                        (new SimpleDialogBuilder(this)).setCustomView(dialogView).setTitle((CharSequence) dialogTitle)
                                .setCancelableOnTouchOutside(false)
                                .addButton(this.getResString(R.string.ok), new ChargeAmountConfirmListener(this, amountEdit))
                                .addButton(this.getResString(R.string.cancl), new ResetChargeClickListener(this))
                                .create().show();
                    }
                }
                else
                {
                    // Unchecking drops the amount and restores the label. It also hides the open
                    // option and the viewpoint title field and resets the body hint, which is
                    // "请输入观点内容" only for postType 4.
                    this.payMoney = 0;
                    this.payCheck.setText("设置收费");
                    this.openCheck.setVisibility(8);
                    this.viewpointEdit.setVisibility(8);
                    String hint = "";
                    if (this.postType.equals("4"))
                    {
                        hint = "请输入观点内容";
                    }

                    this.contentEdit.setHint(hint);
                }
                break;
            case R.id.cb_open:
                this.openCheck.setChecked(!this.openCheck.isChecked());
                break;
            case R.id.img_album:
                this.pickImage();
                break;
            case R.id.img_face:
                this.toggleFacePanel();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; the pending entry is then filled through ImagePicker using the
        // request code of the pick or camera call.
        if (resultCode == -1)
        {
            ImagePicker.handlePickResult(this, this.pendingImage, this, data, requestCode);
        }
        else
        {
            // A cancelled or failed pick removes the entry added in onItemClick, so no empty image
            // stays in the list.
            this.images.remove(this.pendingImage);
        }

    }

    /**
     * Also called directly after the image list changes. It removes every entry without a bitmap
     * and every placeholder, scanning from the end so removals do not shift the entries still to
     * be checked. It then re-adds one placeholder while there is room. With the postType 4 limit
     * of 2, one image gives [image, placeholder] with the album button active, two images give no
     * placeholder and a disabled button, and zero images hide the grid.
     */
    @Override
    public void onCancel()
    {
        int maxImages = 4;
        if (this.postType.equals("4"))
        {
            maxImages = 2;
        }

        for (int i = this.images.size() - 1; i >= 0; i--)
        {
            ImagePicker image = this.images.get(i);
            if (image.bitmap == null || image.key.equals("new_image"))
            {
                this.images.remove(i);
            }
        }

        if (this.images.size() >= maxImages)
        {
            this.albumButton.setOnClickListener(null);
        }
        else
        {
            this.albumButton.setOnClickListener(this);
        }

        // Append the "add image" placeholder while there is still room
        if (this.images.size() > 0 && this.images.size() < maxImages)
        {
            this.images.add(new ImagePicker(this, "new_image", ""));
        }

        if (this.images.size() > 0)
        {
            this.imageGrid.setVisibility(0);
        }
        else
        {
            this.imageGrid.setVisibility(8);
        }

        this.imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        switch (view.getId())
        {
            case R.id.tb_title:
            case R.id.tb_title_v:
                if (hasFocus)
                {
                    this.hideFacePanel();
                }
                break;
            case R.id.tb_content:
                if (hasFocus)
                {
                    // While the body has focus, face button taps go to onClick's R.id.img_face
                    // case, which toggles the face panel.
                    this.faceButton.setOnClickListener(this);
                    this.hideFacePanel();
                }
                else
                {
                    this.faceButton.setOnClickListener(this.faceToggleClick);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id)
    {
        // The dialog is dismissed first; its tag, set when it was shown, picks the branch.
        dialog.dismiss();
        String tag = dialog.getTag();
        if (tag.equals("ball"))
        {
            // Positions follow ballItems, so 0 is football and 1 is basketball.
            this.setBallIndex(position);
        }
        else if (tag.equals("league"))
        {
            // Picking a league narrows the match list to it and resets match and odds to the
            // prompt; position 0 gives "" and lists every match again.
            String leagueId = this.leagueItems.get(position).value;
            this.setLeagueById(leagueId);
            this.initMatchList(leagueId);
            this.setMatchById("");
            this.loadPanKou("");
        }
        else if (tag.equals("match"))
        {
            this.selectMatchById(this.matchItems.get(position).value);
        }
        else if (tag.equals("picture"))
        {
            // Find the first temp file name not used by any picked image
            String fileName = "";
            // Tries slots 0 to 3 in order against every image's key. For example, with slots 0 and
            // 1 already taken, slot 2 is chosen. If all four are taken, fileName stays "".
            for (int slot = 0; slot < 4; ++slot)
            {
                String candidate = ImagePicker.tempFileName(this.postType + "_" + String.valueOf(slot));
                boolean used = false;

                for (int i = 0; i < this.images.size(); ++i)
                {
                    if (this.images.get(i).key.equals(candidate))
                    {
                        used = true;
                        break;
                    }
                }

                if (!used)
                {
                    fileName = candidate;
                    break;
                }
            }

            this.pendingImage = new ImagePicker(this, fileName, "");
            this.images.add(this.pendingImage);
            // Position 0 opens the gallery; any other position opens the camera.
            if (position == 0)
            {
                ImagePicker.startPick(this, this.pendingImage);
            }
            else
            {
                ImagePicker.startCamera(this, this.pendingImage);
            }
        }

    }

    /**
     * Receives layout-size messages through message.arg1 and adjusts the body and face grid
     * heights.
     */
    class ResizeHandler extends Handler
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            int height = message.arg1;
            // A negative value carries the keyboard height
            if (height < 0)
            {
                // The face grid takes the keyboard's height and the body is frozen at its current
                // height, so switching between keyboard and face panel does not jump the layout.
                EditActivity.this.setFaceGridHeight(-height);
                EditActivity.this.setContentExpanded(false);
            }
            else if (!EditActivity.this.faceShown)
            {
                // When no keyboard height is reported and the face panel is hidden, the body grows
                // to fill the free space again.
                EditActivity.this.setContentExpanded(true);
            }

        }
    }
}
