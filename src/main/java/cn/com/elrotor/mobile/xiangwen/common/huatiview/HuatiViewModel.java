/*
 * Plain data holder for a topic item, with title, subtitle, count and discussion-count text.
 */
package cn.com.elrotor.mobile.xiangwen.common.huatiview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class HuatiViewModel extends BaseViewModel {
    public String title;//	标题
    public String subtitle;//	内容
    public int count;//	数字
    public String discussText;// 讨论数文字，如 "12讨论"
}
