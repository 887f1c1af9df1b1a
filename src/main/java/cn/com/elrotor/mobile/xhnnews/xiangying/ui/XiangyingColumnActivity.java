/*
 * Screen for one column. onCreate inflates the layout, finds the title, subscribe and back views,
 * wires clicks, then calls initContent. initContent reads the ParentName and ParentID extras,
 * places a XiangYingFragment in content_view, loads the column row by id and styles the subscribe
 * button from the row's flag and noLogin values. A subscribe click toggles noLogin and passes the
 * column to DingyueListModel.updateSubscription. Depending on the result it rolls the change back
 * or updates the button and posts a DingyueChangeEvent on RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui;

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

@Route(path = "/xhnnews/xiangying/cloumn")
public class XiangyingColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {


    private TextView titleView;

    /**
     * This button is made visible only when the column row is found.
     */
    private TextView subscribeButton;
    private ImageView backButton;
    public View contentView;

    private String parentName;
    private String parentId;

  /**
   * column is assigned only when ParentID is non-empty and the database lookup returns a row.
   * onClick reads it for the subscribe button.
   */
  private Dingyue_list column;

  private XiangYingFragment fragment;


    private boolean subscribedFlag;

    /**
     * Call this only after onCreate has found titleView and subscribeButton, because it writes to
     * both.
     */
    private void initContent() {
        parentName = getIntent().getStringExtra("ParentName");
        parentId = getIntent().getStringExtra("ParentID");


        fragment = new XiangYingFragment();

        // When ParentName is empty, the title keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(parentName)) {
            titleView.setText(parentName);
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_view, fragment);
        transaction.commit();
        if (!TextUtils.isEmpty(parentId)) {
            // parseInt throws NumberFormatException if ParentID is not numeric.
            column = NewsDBHelper.getColumnById(Integer.parseInt(parentId));
            if (column != null) {

                subscribeButton.setVisibility(View.VISIBLE);

                // flag 1 always shows the subscribed style. Otherwise noLogin 0 shows "订阅"
                // (subscribe), and any other noLogin value shows "已订阅" (subscribed).
                if (column.getFlag() == 1) {
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                } else if (column.getNoLogin() == 0) {
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                    subscribeButton.setText("订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.white));
                } else {
                    subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                }



            } else {
                // The fragment transaction has already been committed when the activity finishes
                // here.
                Toast.makeText(this, "频道信息有误", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_xy_left:

                finish();
                break;

            case R.id.activity_coulumn_subscribe:

                // A column with flag 1 is reported as a default that cannot be unsubscribed, and
                // the toggle is skipped.
                if (column.getFlag() == 1) {
                    MyToast.show(this, "该频道为默认频道,不能取消订阅");
                    break;
                }
                //切换当前栏目的订阅状态
                if (column.getNoLogin() == 0) {

                    column.setNoLogin(1);

                } else
                    column.setNoLogin(0);
                int flag = DingyueListModel.updateSubscription(this, column);

                // Only -1, 0 and 1 are handled. Any other result keeps the flipped noLogin and
                // leaves the button unchanged.
                switch (flag) {

                    // This resets noLogin to 1, the subscribed value, which matches the message
                    // that at least five channels must stay subscribed.
                    case -1:
                        MyToast.show(this, "至少保留五个订阅频道");
                        column.setNoLogin(1);
                        break;
                    // The flip is reversed: for example, noLogin 0 was flipped to 1, the update
                    // returned 0, so noLogin goes back to 0 and the button stays as it was.
                    case 0:
                        if (column.getNoLogin() == 0) {
                            column.setNoLogin(1);
                        } else {
                            column.setNoLogin(0);
                        }
                        MyToast.show(this, "操作失败");
                        break;

                    // On success the button is restyled to match the new noLogin value.
                    case 1:
                        if (column.getNoLogin() == 0) {
                            //取消订阅
                            subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                            subscribeButton.setText("订阅");
                            subscribeButton.setTextColor(getResources().getColor(R.color.white));
                            MyDlgToast.showWithResId(this, R.mipmap.icon_unsubscription);

                        } else {
                            //订阅
                            subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                            subscribeButton.setText("已订阅");
                            subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                            MyDlgToast.showWithResId(this, R.mipmap.icon_subscription);

                        }
                        //发送订阅状态改变的广播

                        DingyueChangeEvent dingyueChangeEvent = new DingyueChangeEvent();
                        // The event carries the classid only when the column became subscribed.
                        // After an unsubscribe it is posted without an id.
                        if(column.getNoLogin() == 1){
                            dingyueChangeEvent.setId(column.getClassid());
                        }

                        RxBus.getDefault().post(dingyueChangeEvent);
                        break;
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangying_column);



        // This runs after setContentView because it looks up activity_xiangying_column_ll through
        // findViewById.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.activity_xiangying_column_ll));

        titleView = (TextView) findViewById(R.id.activity_coulumn_title);
        subscribeButton = (TextView) findViewById(R.id.activity_coulumn_subscribe);
        backButton = (ImageView) findViewById(R.id.btn_xy_left);


        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);

        initContent();

    }
}
