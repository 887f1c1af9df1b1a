/*
 * Click callback that passes the clicked view together with its item position.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.listener;

import android.view.View;

/**
 * 单击页面监听
 * 
 */
public interface IOnClickListener {

	void onClick(View v, int position);
	
}
