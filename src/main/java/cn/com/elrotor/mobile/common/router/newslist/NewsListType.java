/*
 * Kinds of news list, each tied to a fixed int code.
 */
package cn.com.elrotor.mobile.common.router.newslist;

public enum NewsListType {
    News(0),
    XiangZheng(1),
    ShouChang(2),
    PushList(4),
    HuaTi(5),
    ZhuanTi(8),
    EditorNewsUpdate(9),
    XiangxiangLeaderNews(10),
    ReadHistory(11),
    Ai_Refresh(12),
    NewChannelNews(13),
    EDITOR_LIST(15);


    private final int value;

    NewsListType(int value) {
        this.value = value;
    }

    /**
     * The code, not ordinal(), identifies a type: codes skip 3, 6, 7 and 14, so ZhuanTi has
     * ordinal 5 but value 8.
     */
    public int getValue() {
        return value;
    }
}
