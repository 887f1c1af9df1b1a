/*
 * Hosts a XiangzhengFragment under a title and a subscribe toggle for one column. The title and
 * column id come from the "ParentName" and "ParentID" extras, and the id is looked up in the local
 * news database; the button reflects that column's flag and noLogin fields. Tapping the button
 * flips noLogin and asks DingyueListModel to save it. The field is rolled back when the save is
 * refused or fails; on success the button is restyled and a DingyueChangeEvent is posted on RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.MyDlgToast;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/xhnnews/xiangzheng/cloumn")
public class XiangzhengColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {

    private ImageView backButton;

    private TextView titleView;
    private TextView subscribeButton;

    public View rootView;

    private String parentName;
    private String parentId;

    private XiangzhengFragment fragment;

    private boolean subscribed;

    private Dingyue_list column;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangzheng_column);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_xiangzheng_column_ll));

        titleView = findViewById(R.id.activity_coulumn_title);
        subscribeButton = findViewById(R.id.activity_coulumn_subscribe);
        backButton = findViewById(R.id.btn_xz_left);
        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        setupColumn();
    }

    private void setupColumn() {
        parentName = getIntent().getStringExtra("ParentName");
        parentId = getIntent().getStringExtra("ParentID");
        // goTop false in the fragment's arguments is read by XiangzhengFragment and passed on to
        // its pager adapter.
        fragment = new XiangzhengFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("goTop", false);
        fragment.setArguments(bundle);
        if (!TextUtils.isEmpty(parentName)) {
            titleView.setText(parentName);
        }
        // The fragment is committed before the column lookup, so it is attached even on the path
        // that then finishes the activity.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_view, fragment);
        transaction.commit();

        // An empty ParentID skips the lookup, leaving column null and the button as the layout
        // defines it. A non-numeric ParentID makes parseInt throw NumberFormatException.
        if (!TextUtils.isEmpty(parentId)) {
            column = NewsDBHelper.getColumnById(Integer.parseInt(parentId));
            if (column != null) {
                subscribeButton.setVisibility(View.VISIBLE);
                // flag 1 marks a default column, which is shown as subscribed. Otherwise noLogin 0
                // shows "订阅" (subscribe) and any other value shows "已订阅" (subscribed).
                if (column.getFlag() == 1) {
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                } else {
                    if (column.getNoLogin() == 0) {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                    }
                }
            } else {
                // When no column matches the id, a "channel information is wrong" toast is shown
                // and the screen closes.
                Toast.makeText(this, "频道信息有误", Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_xz_left) {
            finish();
        } else if (id == R.id.activity_coulumn_subscribe) {
            // A default column cannot be unsubscribed, so the tap only shows a toast and changes
            // nothing.
            if (column.getFlag() == 1) {
                MyToast.show(XiangzhengColumnActivity.this, "该频道为默认频道,不能取消订阅");
                return;
            }
            // noLogin is flipped before saving, so updateSubscription receives the requested
            // state.
            if (column.getNoLogin() == 0) {
                column.setNoLogin(1);
            } else {
                column.setNoLogin(0);
            }
            int flag = DingyueListModel.updateSubscription(XiangzhengColumnActivity.this, column);
            // For -1 the toast says at least five subscribed columns must remain, and noLogin is
            // reset to 1; for example a subscribed column flipped from 1 to 0 goes back to 1. For
            // 0 the save failed, and noLogin is flipped back whichever way it went. For 1 the new
            // state stays and the button follows it.
            switch (flag) {
                case -1:
                    MyToast.show(XiangzhengColumnActivity.this, "至少保留五个订阅频道");
                    column.setNoLogin(1);
                    break;
                case 0:
                    if (column.getNoLogin() == 0) {
                        column.setNoLogin(1);
                    } else {
                        column.setNoLogin(0);
                    }
                    MyToast.show(XiangzhengColumnActivity.this, "操作失败");
                    break;
                case 1:
                    if (column.getNoLogin() == 0) {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));
                        MyDlgToast.showWithResId(XiangzhengColumnActivity.this, R.mipmap.icon_unsubscription);
                    } else {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                        MyDlgToast.showWithResId(XiangzhengColumnActivity.this, R.mipmap.icon_subscription);
                    }
                    // The event carries the column's classid only when the column is now
                    // subscribed; after an unsubscribe it is posted with no id set.
                    DingyueChangeEvent changeEvent = new DingyueChangeEvent();
                    if (column.getNoLogin() == 1) {
                        changeEvent.setId(column.getClassid());
                    }
                    RxBus.getDefault().post(changeEvent);
                    break;
            }
        }
    }
}
