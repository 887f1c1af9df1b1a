/*
 * Reports a popup selection, either a single position or a parent and child pair.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.listener;

/**
 * PopupWindow监听 返回当前选中项
 * 
 */
public interface IPopupWindowListener {

	void onItemClick(int position);

	void onItemClick(int parentPosition, int childPosition);
}
