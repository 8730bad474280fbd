/*
 * Holds names and values shared across the app: string keys for client settings, follow lists and
 * server data, identifiers of another app, activity request codes, and a few plain values and
 * switches. Most members are final String or int literals, which Java inlines into every class
 * that reads them, so changing one means recompiling those classes. The few non-final statics are
 * read at run time and can be reassigned by any code.
 */
package com.garvavio.mobile.score.constants;

//常量类
public class AppConstants {
    /**
     * Standard charset name, accepted by the Java charset lookup.
     */
    public static final String ENCODING_UTF8 = "UTF-8";
    //报警设置
    public static final String SHARE_KEY_VIBRATE_HP = "ShareKey_ClientSet_More_Vibrate_HP";
    /**
     * These settings keys come as vibrate, pop-up and sound sets for the HP and JQ suffixes, while
     * the JQ_Lq set has only vibrate and sound. When a key is used for a lookup, its string value
     * is what gets matched, not its Java name, so values must stay stable while names can be
     * refactored.
     */
    public static final String SHARE_KEY_POPWIN_HP = "ShareKey_ClientSet_More_PopWin_HP";
    public static final String SHARE_KEY_SOUND_HP = "ShareKey_ClientSet_More_Sound_HP";
    public static final String SHARE_KEY_VIBRATE_JQ = "ShareKey_ClientSet_More_Vibrate_JQ";//进球报警
    public static final String SHARE_KEY_POPWIN_JQ = "ShareKey_ClientSet_More_PopWin_JQ";//进球报警
    public static final String SHARE_KEY_SOUND_JQ = "ShareKey_ClientSet_More_Sound_JQ";//进球报警
    public static final String SHARE_KEY_VIBRATE_JQ_LQ = "ShareKey_ClientSet_More_Vibrate_JQ_Lq";//篮球报警
    public static final String SHARE_KEY_SOUND_JQ_LQ = "ShareKey_ClientSet_More_Sound_JQ_Lq";//篮球报警
    /**
     * One follow-list key for each of the suffixes Zq, Lq and Wq; the same suffixes recur in the
     * language, script and last-load keys below.
     */
    public static final String SHARE_KEY_FOLLOW_ZQ = "ShareKey_Follow_Zq";//足球关注列表
    public static final String SHARE_KEY_FOLLOW_LQ = "ShareKey_Follow_Lq";//篮球关注列表
    public static final String SHARE_KEY_FOLLOW_WQ = "ShareKey_Follow_Wq";
    public static final String SHARE_KEY_ONLY_FOLLOW = "ShareKey_ClientSet_More_OnlyFollow";//只显示关注
    public static final String SHARE_KEY_NOTIFY = "ShareKey_ClientSet_More_Notify";//足球通知栏显示比分
    public static final String SHARE_KEY_NOTIFY_LQ = "ShareKey_ClientSet_More_Notify_Lq";//篮球通知栏显示比分
    public static final String SHARE_KEY_SHOW_YELLOW = "ShareKey_ClientSet_More_ShowYellow";//显示红黄牌
    public static final String SHARE_KEY_SHOW_RANK = "ShareKey_ClientSet_More_ShowRank";//是否显示排名
    public static final String SHARE_KEY_LOCK = "ShareKey_ClientSet_More_Lock";
    public static final String SHARE_KEY_FULL_SCREEN = "ShareKey_ClientSet_More_FullScreen";//全屏模式


    public static final String KEY_QIUBA_DETAIL_SORT = "Key_QiuBa_QiubaDetail_Sort";
    public static final String KEY_QIUBA_TOPIC_SORT = "Key_QiuBa_TopicDetail_Sort";
    /**
     * Language and script keys come in pairs for each suffix, ending in _Lang_ and _Span_.
     */
    public static final String SHARE_KEY_LANG_ZQ = "ShareKey_ClientSet_More_Lang_Zq";//中英文
    public static final String SHARE_KEY_SPAN_ZQ = "ShareKey_ClientSet_More_Span_Zq";//繁简体
    public static final String SHARE_KEY_LANG_WQ = "ShareKey_ClientSet_More_Lang_Wq";//中英文
    public static final String SHARE_KEY_SPAN_WQ = "ShareKey_ClientSet_More_Span_Wq";//繁简体
    public static final String SHARE_KEY_LANG_LQ = "ShareKey_ClientSet_More_Lang_Lq";//中英文
    public static final String SHARE_KEY_SPAN_LQ = "ShareKey_ClientSet_More_Span_Lq";//繁简体
    /**
     * Index company keys: one for Lq and three for Zq, split by YP, OP and DX, plus a level key
     * for Lq.
     */
    public static final String SHARE_KEY_LQ_INDEX_COMPANY = "ShareKey_ClientSet_Lq_Index_Company";
    public static final String SHARE_KEY_ZQ_INDEX_YP_COMPANY = "ShareKey_ClientSet_Zq_Index_YP_Company";
    public static final String SHARE_KEY_ZQ_INDEX_OP_COMPANY = "ShareKey_ClientSet_Zq_Index_OP_Company";
    public static final String SHARE_KEY_ZQ_INDEX_DX_COMPANY = "ShareKey_ClientSet_Zq_Index_DX_Company";
    public static final String SHARE_KEY_LQ_INDEX_LEVEL = "ShareKey_ClientSet_Lq_Index_Level";
    public static final String KEY_FENXI_OP_COMPANY = "Key_FenXi_OP_Company";//欧赔公司


    public static final String SHARE_KEY_ZQ_INDEX_ODDS = "ShareKey_ClientSet_Zq_Index_Odds";
    /**
     * These values name another app's package, its activity class and a download address. They
     * must match that external app exactly and cannot be changed the way internal keys can.
     */
    public static final String SPORT_APP_PACKAGE = "com.pplive.androidphone.sport";//体育APP包名
    public static final String VIDEO_PLAYER_ACTIVITY = "com.pplive.androidphone.ui.VideoPlayerActivity";//播放器页面
    public static final String DIYITIYU_APK_URL = "http://download.pplive.com/android/PPTV_aPhone_diyitiyu.apk";//第一体育下载地址
    public static final String LOTTERY_APP_PACKAGE = "com.chinaway.android.lottery";//彩票
    /**
     * Keys for server configuration and host data; their values use the Key_ prefix rather than
     * ShareKey_.
     */
    public static final String KEY_SERVER_CONFIG = "Key_Server_Config";//服务器配置
    public static final String KEY_HOST_DATA = "Key_Host_Data";//数据服务器IP
    public static final String KEY_HOST_BA = "Key_Host_Ba";//讨论区IP

    public static final String KEY_NEED_PUSH_TAG = "Key_NeedPush_Tag";
    public static final String KEY_STORE_SUCCESS_TAG = "Key_StoreSuccess_Tag";//数据是否存储成功了
    public static final String SHARE_KEY_DB_LAST_LOAD_ZQ = "ShareKey_DBLastLoad_ZQ";
    public static final String SHARE_KEY_DB_LAST_LOAD_LQ = "ShareKey_DBLastLoad_LQ";
    public static final String SHARE_KEY_DB_LAST_LOAD_WQ = "ShareKey_DBLastLoad_WQ";
    public static final String KEY_RSS_CONFIG = "Key_Rss_Config";//RSS设置
    public static final String SHARE_KEY_SKIN_INT = "ShareKey_ClientSet_More_Skin_Int";//皮肤
    public static final String SHARE_KEY_CLIENT_TYPE = "ShareKey_ClientSet_ClientType";
    public static final String KEY_FINAL_LEVEL = "Key_Final_Level";
    public static final String SHARE_KEY_NETWORK = "ShareKey_ClientSet_NetWork";
    /**
     * Its value starts with a lower-case "key_", unlike most neighbouring keys. String matching is
     * case-sensitive, so "Key_Weekly_Level" would not match it.
     */
    public static final String KEY_WEEKLY_LEVEL = "key_Weekly_Level";
    public static final String KEY_GOING_LEVEL = "key_Going_Level";

    /**
     * Home and guest sound keys, with _Lq variants.
     */
    public static final String KEY_SOUND_HOME = "Key_More_Sound_Home";
    public static final String KEY_SOUND_GUEST = "Key_More_Sound_Guest";
    public static final String KEY_SOUND_HOME_LQ = "Key_More_Sound_Home_Lq";
    public static final String KEY_SOUND_GUEST_LQ = "Key_More_Sound_Guest_Lq";
    public static final String KEY_NET_INT = "Key_More_Net_Int";//网络
    public static final String KEY_EXIT_NOTIFY_MSG = "Key_More_Exit_Notify_Msg";//退出通知消息
    public static final String KEY_EXIT_NOTIFY_SCORE = "Key_Exit_Notify_Score";
    public static final String KEY_EXIT_NOTIFY_CHECK_FLAG = "Key_Exit_Notify_CheckFlag";

    public static final String SHARE_KEY_REGIST_USER_ID = "ShareKey_Regist_UserID";//注册的用户名
    public static final String SHARE_KEY_LQ_REAL_LEVEL = "ShareKey_ClientSet_Lq_Real_Level";
    public static final String SHARE_KEY_ZQ_REAL_LEVEL = "ShareKey_ClientSet_Zq_Real_Level";
    public static final String SHARE_KEY_ZQ_INDEX_LEVEL = "ShareKey_ClientSet_Zq_Index_Level";
    public static final String KEY_LAST_USER = "Key_Last_User";
    public static final String KEY_SERVICE_RUNNING = "Key_Service_Running";
    public static final String KEY_GOING_SET_TOP = "Key_Going_SetTop";
    public static final String KEY_GUESS_IMAGE_SET = "Key_Guess_Image_Set";
    public static final String KEY_GUESS_ZD_DATE = "Key_Guess_ZD_Date";
    /**
     * Not final, unlike DEFAULT_MODE below, which holds the same value 2. Any code can reassign
     * it, and readers see its current value rather than an inlined one.
     */
    public static int DEFAULT_LEVEL = 2;
    /**
     * Each DATE_ string holds exactly the digits its name ends with, so name and value must change
     * together; some have eight digits and some ten.
     */
    public static final String DATE_20160401 = "20160401";
    public static final String DATE_20160402 = "20160402";
    public static final int DEFAULT_MODE = 2;
    public static final String DATE_20160403 = "20160403";
    public static final String DATE_20160404 = "20160404";
    public static final String DATE_20160405 = "20160405";
    public static final    String DATE_20160406 = "20160406";
    public static final    String  DATE_20160816 = "20160816";
    /**
     * Int constants whose values equal the digits in their names.
     */
    public static final    int VERSION_201701 = 201701;
    public static final    int VERSION_201730 = 201730;
    public static final    String DATE_20140101 = "20140101";
    /**
     * Request codes from 1015 to 1023, each equal to its name, with no constant for 1019.
     */
    public static final int REQUEST_CODE_1015 = 1015;
    public static final int REQUEST_CODE_1016 = 1016;
    public static final int REQUEST_CODE_1017 = 1017;
    public static final int REQUEST_CODE_1018 = 1018;
    public static final int REQUEST_CODE_1020 = 1020;
    public static final int REQUEST_CODE_1021 = 1021;
    public static final int REQUEST_CODE_1022 = 1022;
    public static final int REQUEST_CODE_1023 = 1023;
    /**
     * Intent action and extra names. Intents match on the exact string, so senders and receivers
     * must use these same values.
     */
    public static final String ACTION_SELECT_CLIENT = "Action_Select_Client";
    public static final String INTENT_PARA_SHUT_DOWN = "Intent_Para_ShutDown";
    public static final String INTENT_PARA_SHUT_DOWN_ACTION = "Intent_Para_ShutDown_Action";
    public static final String DATE_2017041798 = "2017041798";
    public static final String DATE_2017041799 = "2017041799";
    public static final String DATE_2017022601 = "2017022601";
    public static final String DATE_2017022602 = "2017022602";
    public static final String DATE_2017022603 = "2017022603";
    /**
     * Plain int 38; nothing here shows its use.
     */
    public static final int ITEM_COUNT = 38;
    public static final String DATE_2017022604 = "2017022604";
    public static final String DATE_2017022605 = "2017022605";
    public static final String DATE_2017022606 = "2017022606";
    public static final String DATE_2017022607 = "2017022607";
    public static final String DATE_2017022608 = "2017022608";
    public static final String DATE_2017022701 = "2017022701";
    public static final String DATE_2017022801 = "2017022801";
    public static final String DATE_2017022802 = "2017022802";
    public static final String DATE_2017022803 = "2017022803";
    public static final String DATE_2017022804 = "2017022804";
    public static final String DATE_2017032901 = "2017032901";
    public static final String DATE_2017032902 = "2017032902";
    public static final String DATE_2017032903 = "2017032903";
    public static final String DATE_2017041001 = "2017041001";
    public static final String DATE_2017041002 = "2017041002";
    public static final String DATE_2017041701 = "2017041701";
    public static final String DATE_2017041702 = "2017041702";
    public static final String DATE_2017041703 = "2017041703";
    /**
     * Neither is final, so despite their names both can be reassigned, and code reading
     * FLAG_DISABLED is not guaranteed to get false.
     */
    public static boolean FLAG_ENABLED = true;
    public static boolean FLAG_DISABLED = false;
}
