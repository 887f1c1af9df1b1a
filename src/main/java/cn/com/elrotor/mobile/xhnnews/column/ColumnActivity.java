/*
 * Opens one news column from intent extras and lets the user subscribe to or unsubscribe from a
 * top-level column found in the local database. onCreate finds the views and calls loadColumnInfo.
 * That method checks the extras and fills the title and subscribe button from the stored
 * Dingyue_list record. It then calls showContentFragment, which puts either a dedicated fragment
 * or a routed news list into R.id.content_fl. The record in dingyueList is shared with onClick,
 * which toggles its noLogin value, saves it through DingyueListModel and broadcasts a
 * DingyueChangeEvent on RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.column;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyDlgToast;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.common.router.RouteServiceManager;
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService;
import cn.com.elrotor.mobile.common.router.newslist.NewsListParams;
import cn.com.elrotor.mobile.common.router.newslist.NewsListType;
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyueListModel;
import cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang.GuiYangHeadLineFragment;
import cn.com.elrotor.mobile.xhnnews.xhnh.ui.XinHuNanHaoFragment;
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/xhnnews/cloumn/first")
public class ColumnActivity extends BaseSlideBackActivity implements View.OnClickListener {
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 标题
     */
    private TextView titleText;
    /**
     * 订阅
     */
    private TextView subscribeButton;

    private String classIds;
    private String parentId;
    private String parentName;
    private String lbo;
    private String topPic;
    private boolean isSecondColumn;
    /**
     * Null unless parentId is a single numeric id of a first-level column that NewsDBHelper finds;
     * onClick for the subscribe button relies on it.
     */
    private Dingyue_list dingyueList;

    public static final int COLUMN_ID_A = 2638;
    public static final int COLUMN_ID_B = 2637;
    //新湖南号栏目ID
    public static final int XINHUNAN_HAO_COLUMN_ID = 3;
    //贵阳云栏目id
    public static final int GUIYANG_COLUMN_ID = 3596;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false,
                findViewById(R.id.activity_column_main));
        //初始化控件
        titleText = (TextView) findViewById(R.id.activity_coulumn_title);
        subscribeButton = (TextView) findViewById(R.id.activity_coulumn_subscribe);
        backButton = (ImageView) findViewById(R.id.activity_column_back);

        backButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        loadColumnInfo();
    }

    /**
     * 获取栏目信息并展示
     */
    private void loadColumnInfo() {
        classIds = getIntent().getStringExtra("classIds");
        parentId = getIntent().getStringExtra("ParentID");
        parentName = getIntent().getStringExtra("ParentName");
        lbo = getIntent().getStringExtra("lbo");
        topPic = getIntent().getStringExtra("topPic");
        isSecondColumn = getIntent().getBooleanExtra("isSecondColumn", false);
        // A missing or non-numeric parentId is accepted only when classIds is given; with neither,
        // the screen shows a bad-channel toast and closes before any fragment is shown.
        if (TextUtils.isEmpty(parentId) || !Tools.isNumber(parentId)) {
            if (TextUtils.isEmpty(classIds)) {
                Toast.makeText(mContext, "频道信息有误", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        } else {
            if (!isSecondColumn) {
                // A comma-separated parentId skips the lookup, which leaves dingyueList null and
                // the subscribe button in its layout state.
                if (!parentId.contains(",")) {
                    dingyueList = NewsDBHelper.getColumnById(Integer.parseInt(parentId));
                }
                if (dingyueList != null) {
                    // The stored lbo and title replace the intent values, so the database record
                    // wins for a known column.
                    lbo = dingyueList.getLbo();
                    parentName = dingyueList.getTitle();
                    subscribeButton.setVisibility(View.VISIBLE);
                    // flag 1 marks a default channel, which is always shown as subscribed.
                    // Otherwise noLogin 0 shows the "subscribe" style and any other noLogin value
                    // shows the "subscribed" style.
                    if (dingyueList.getFlag() == 1) {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                    } else if (dingyueList.getNoLogin() == 0) {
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
                subscribeButton.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(parentName)) {
            titleText.setText(parentName);
        }
        showContentFragment();
    }


    /**
     * Dedicated fragments are considered only when classIds is empty. In that case parentId has
     * passed the numeric check in loadColumnInfo, so the equals calls below never see a null
     * parentId.
     */
    private void showContentFragment() {
        Fragment copy = null;
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(classIds)) {
            // Column 2736 and column 3 (the Xinhunan column) both need the sIsXinhunan flag. The
            // Guiyang column needs the appid string resource to be "7", and only that fragment
            // receives a url argument.
            if (parentId.equals("2736") && BaseApplication.sIsXinhunan) {
                copy = new XiangYingFragment();
            } else if (parentId.equals(String.valueOf(XINHUNAN_HAO_COLUMN_ID)) && BaseApplication.sIsXinhunan) {
                copy = new XinHuNanHaoFragment();
            } else if (parentId.equals(String.valueOf(GUIYANG_COLUMN_ID)) && getString(R.string.appid).equals("7")) {
                copy = new GuiYangHeadLineFragment();
                bundle.putString("url", "https://cloud.news.example/api/special/index?appid=7");
            }
        }

        // Dedicated fragments receive the column id, title and lbo, with search and scroll-to-top
        // turned off.
        if (copy != null) {
            bundle.putString("classId", parentId);
            bundle.putString("title", parentName);
            bundle.putString("lbo", lbo);
            bundle.putBoolean("show_search", false);
            bundle.putBoolean("goTop", false);
            bundle.putBoolean("isColumnActivity", true);
            copy.setArguments(bundle);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_fl, copy);
            ft.commit();
        } else {
            NewsListParams params = new NewsListParams();
            params.title = parentName;
            params.listType = NewsListType.News.getValue();
            // When classIds is present it drives the list and classId is left blank; otherwise the
            // single parentId becomes the classId. For example, parentId "12" with no classIds
            // gives classId "12" and classIds null.
            if (TextUtils.isEmpty(classIds)) {
                params.classId = parentId;
            } else {
                params.classId = "";
            }
            params.classIds = classIds;
            params.lbo = lbo;
            params.topPic = topPic;
            params.isColumnActivity = true;
            Fragment fragment = RouteServiceManager.getProvider(INewsListFragmentService.class, "/newslist/news_list_fragment_service")
                    .newNewsListFragment(params);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content_fl, fragment);
            ft.commit();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.activity_column_back) {
            finish();
        } else if (id == R.id.activity_coulumn_subscribe) {
            // A default channel (flag 1) cannot be toggled, and nothing is saved.
            if (dingyueList.getFlag() == 1) {
                MyToast.show(mContext, "该频道为默认频道,不能取消订阅");
                return;
            }
            // noLogin is flipped before saving, so the record passed to updateSubscription already
            // carries the requested state; the cases below undo or adjust it when the result is
            // not 1.
            if (dingyueList.getNoLogin() == 0) {
                dingyueList.setNoLogin(1);
            } else {
                dingyueList.setNoLogin(0);
            }
            int result = DingyueListModel.updateSubscription(mContext, dingyueList);
            switch (result) {
                // -1 means the rule of keeping at least five subscribed channels would be broken,
                // and noLogin is forced back to 1, the subscribed state. For example, a subscribed
                // column goes from 1 to 0 on the tap and returns to 1 here.
                case -1:
                    MyToast.show(mContext, "至少保留五个订阅频道");
                    dingyueList.setNoLogin(1);
                    break;

                case 0:
                    // On failure the earlier flip is reversed, so the record again holds the value
                    // it had before the tap.
                    if (dingyueList.getNoLogin() == 0) {
                        dingyueList.setNoLogin(1);
                    } else {
                        dingyueList.setNoLogin(0);
                    }
                    MyToast.show(mContext, "操作失败");
                    break;

                case 1:
                    // On success the button shows the new state. noLogin 0 now means unsubscribed,
                    // so the button offers "subscribe" and a cancel event is logged; otherwise it
                    // shows "subscribed" and a subscribe event is logged.
                    if (dingyueList.getNoLogin() == 0) {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_on);
                        subscribeButton.setText("订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.white));

                        MyDlgToast.showWithResId(mContext, R.mipmap.icon_unsubscription);

                        Map<String, String> subscribeMap = new HashMap<String, String>();
                        subscribeMap.put("channel_title", parentName);
                        subscribeMap.put("channel_id", parentId);
                        Monitor.instance().onEvent("news_channel_cancelsubscription", subscribeMap);
                    } else {
                        subscribeButton.setBackgroundResource(R.drawable.column_bg_off);
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.subscribe_color));
                        MyDlgToast.showWithResId(mContext, R.mipmap.icon_subscription);

                        Map<String, String> cancelMap = new HashMap<String, String>();
                        cancelMap.put("channel_title", parentName);
                        cancelMap.put("channel_id", parentId);
                        Monitor.instance().onEvent("news_channel_subscription", cancelMap);
                    }

                    //发送改变值的通知
                    DingyueChangeEvent event = new DingyueChangeEvent();
                    // The event carries the column id only when the column ended up subscribed,
                    // and subscribed is set to false in both cases. A result other than -1, 0 or 1
                    // matches no case, which leaves the toggled value in place and the button
                    // unchanged.
                    if (dingyueList.getNoLogin() == 1) event.setId(dingyueList.getClassid());
                    event.setSubscribed(false);
                    RxBus.getDefault().post(event);
                    break;
            }
        }
    }
}
