/*
 * Holds app-wide mutable flags and fixed constants: request and result codes, subscription
 * messages and limits, seek bar levels and timing values.
 */
package cn.com.elrotor.mobile.base.config;

public class Global {

    public static boolean isOpen = false;
    public static boolean isMustUpdate = false;

    /**
     * REQUEST_SELECT_FILE，文件选择
     * REQUEST_CODE_RECORDER_VIDEO，视频上传
     * REQUEST_CODE_RECORDER_IMAGE，图片上传
     */
    public static final int REQUEST_SELECT_FILE = 1988;
    public static final int REQUEST_CODE_RECORDER_VIDEO = 1990;
    public static final int REQUEST_CODE_RECORDER_IMAGE = 1989;

    /**
     * Screen-flow codes, kept distinct from each other and from the file request codes above so
     * result handlers can tell them apart.
     */
    public static final int CENTER_TO_LOGIN = 10010;
    public static final int LOGIN_TO_REGISTER = 10001;
    public static final int REGISTER_OK = 10002;
    public static final int USER_MANAGER = 10003;
    public static final int LOGIN_TO_BANDLE = 10005;
    public static final int BANDLE_OK = 10006;
    public static final int DINGYUE_TO_LOGIN = 10030;
    public static final int DINGYUE_TO_COLUMN = 10040;
    public static final int ACTIVITY_OPEN_DURATION = 400;
    /**
     * User-facing messages: this one says the channel is a default and cannot be unsubscribed; the
     * next says at least five channels must stay subscribed.
     */
    public static final String DINGYUE_MUST = "该频道为默认频道,不能取消订阅";
    public static final String DINGYUE_MUST_KEEP = "至少保留五个订阅频道";
    public static final int DINGYUE_CLASSID_BEGIN_NUM = 100000000;
    /**
     * Four seek bar levels numbered 0 to 3 in rising order.
     */
    public static final int SEEKBAR_MIN = 0;
    public static final int SEEKBAR_MID = 1;
    public static final int SEEKBAR_MAX = 2;
    public static final int SEEKBAR_SUPER_MAX = 3;
    public static final int BANNER_SPACE_TIME = 5000;
}
