/*
 * Path strings for the complaint, question and department pages, nearly all formed under the
 * "/zhengwu/" prefix. COMMONACTIVITY_PATH is the one exception, a fixed "/leader/commonactivity"
 * path. IntentUtil opens TOUSUBAOLIAO_PATH for type code 16, passing the item's title and
 * columnId. The class only holds constants and cannot be instantiated.
 */
package cn.com.elrotor.mobile.common.router;

public final class ZhengWuRouter {
    private ZhengWuRouter() {
    }

    private static final String PATH_PREFIX = "/zhengwu/";

    // 网页
    public static final String WEBDETAIL_PATH = PATH_PREFIX + "webdetail";

    // 我的投诉
    public static final String MYCOMPLAIN_PATH = PATH_PREFIX + "mycomplain";

    // 已回复的投诉
    public static final String MYRELEASECOMPLAIN_PATH = PATH_PREFIX + "myreleasecomplain";

    // 我的投诉
    public static final String MYCOMPLAINT_PATH = PATH_PREFIX + "mycomplaint";

    // 我要投诉
    public static final String TOUSUBAOLIAO_PATH = PATH_PREFIX + "tousubaoliao";

    // 文章列表
    public static final String WENZHENGLIST_PATH = PATH_PREFIX + "wenzhenglist";

    // 投诉热线
    public static final String COMPLAIN_HOTLINE_PATH = PATH_PREFIX + "complain_hotline";

    // 可立即投诉点
    public static final String POILIST_PATH = PATH_PREFIX + "poilist";

    // 我要提问
    public static final String PUBLISH_PATH = PATH_PREFIX + "publish";

    // 部门页
    public static final String DEPT_PATH = PATH_PREFIX + "dept";

    // leader模块的通用页面
    public static final String COMMONACTIVITY_PATH = "/leader/commonactivity";

    // 部门详情页
    public static final String DEPT_DESC_PATH = PATH_PREFIX + "dept_desc";

    //问政栏目
    public static final String WENZHENGFRAGMENT_PATH = PATH_PREFIX + "wenzhengfragment";

}
