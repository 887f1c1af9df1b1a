/*
 * Shows a two-column grid of witness videos for one column, chosen by the uid and classid intent
 * extras, with an optional title bar, pull-to-refresh, load-more and a floating button for
 * submitting a new video. WitnessPersonalHomePresenter does the loading, and this class implements
 * its IWitnessHomeView callbacks to feed the adapter and settle the refresh layout and tip
 * overlays. createPresenter reads the extras itself, so the presenter gets uid and classId
 * whichever read runs first. Tapping a video opens WitnessDetailActivity with the presenter's
 * paging state.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.widget.FontTextView;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.views.ScrollDisabledRecyclerView;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.FloatingActionButton;
import cn.com.elrotor.mobile.xhnmedia.witness.views.fab.ObservableScrollView;
import cn.com.elrotor.mobile.xhnmedia.R;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity;
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked;
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeRecyclerViewAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WitnessColumnActivity extends BaseMvpActivity<WitnessPersonalHomePresenter> implements
        WitnessPersonalHomePresenter.IWitnessHomeView,
        View.OnClickListener,
        IVideoClicked {
    private String uid = "";
    private WitnessHomeRecyclerViewAdapter adapter;
    private DefaultTipsHelper tipsHelper;
    private String title = "";
    private String classId = "";
    private ScrollDisabledRecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private FloatingActionButton fab;
    private ObservableScrollView scrollView;
    private LinearLayout personalLayout;
    private ImageView headImage;
    private TextView userNameView;
    private TextView opusNumView;
    private FontTextView titleView;
    private ImageButton backButton;

    /**
     * getStringExtra returns null for a missing extra, so these fields can become null despite
     * their "" initializers.
     */
    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        uid = getIntent().getStringExtra("uid");
        classId = getIntent().getStringExtra("classid");
    }

    private void initViews() {
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));

        LinearLayout topBar = (LinearLayout) findViewById(R.id.top_bar);
        if (topBar != null) {
            // A missing or empty title hides the whole top bar, so the title text and back button
            // are only set up when a title is shown.
            if (TextUtils.isEmpty(title)) {
                topBar.setVisibility(View.GONE);
            } else {
                titleView = findViewById(R.id.common_center);
                titleView.setText(title);
                backButton = findViewById(R.id.common_left);
                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
        }
        opusNumView = (TextView) findViewById(R.id.opus_num);
        scrollView = findViewById(R.id.scrollview);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.attachToScrollView(scrollView);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The submit screen opens only after DexterExt's permission check succeeds for
                // storage, audio recording and camera.
                DexterExt.checkPermissions(mContext,
                        DexterExt.putPermissionCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                        new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void checkSuccess() {
                                ARouter.getInstance()
                                        .build("/video/witness/submit")
                                        .navigation();
                            }
                        });
            }
        });
        // The personal info header stays hidden on this column screen.
        personalLayout = findViewById(R.id.personal_layout);
        if (personalLayout != null) {
            personalLayout.setVisibility(View.GONE);
        }
        headImage = findViewById(R.id.center_head_img);
        if (headImage != null) {
            headImage.setOnClickListener(this);
        }
        userNameView = (TextView) findViewById(R.id.user_name_tv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        recyclerView = (ScrollDisabledRecyclerView) findViewById(R.id.witness_recyclerview);
        // The adapter is built on the presenter's view model list, so the presenter must already
        // exist when initViews runs.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        adapter = new WitnessHomeRecyclerViewAdapter(presenter.getViewModels(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Every pull-to-refresh turns load-more back on before the presenter reloads the
                // first page.
                WitnessColumnActivity.this.refreshLayout.setEnableLoadMore(true);
                presenter.refreshList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more calls presenter.reload; which page that requests is decided by the
                // presenter.
                presenter.reload();
            }
        });
        // The retry action on the tip overlay runs the same full refresh as pulling down.
        tipsHelper = new DefaultTipsHelper(mContext, recyclerView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                presenter.refreshList();
            }
        });
        tipsHelper.setForNewsList(false);
        // The first load starts only after the adapter and all listeners exist, so its result has
        // somewhere to go.
        presenter.refreshList();
    }

    /**
     * This screen shows no channels, header or title resource, so these callbacks do nothing.
     */
    @Override
    public void showChannels() {

    }

    @Override
    public void addHeader(BaseViewModel viewModel) {

    }

    @Override
    public void hideHeader() {

    }

    @Override
    public void showTitleRes(int titleRes) {

    }

    @Override
    public void showList(List<BaseViewModel> viewModelList) {
        if (adapter != null) {
            adapter.setData(viewModelList);
        }

        // Ends the refresh and load-more animations after new data arrives.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(true);
        // Every tip overlay is cleared so the list itself is visible.
        tipsHelper.hideEmpty();
        tipsHelper.hideLoading();
        tipsHelper.hideError();
        tipsHelper.hideNoLogin();
    }

    @Override
    public void showRefreshError(String error) {
        // A refresh error only ends the animation and shows a toast when there is a message; rows
        // already shown stay in place.
        refreshLayout.finishRefresh();
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(mContext, error);
        }
    }

    @Override
    public void showLoadMoreError(String error) {
        // Passing false reports the load-more as failed to the refresh layout; the existing rows
        // are kept.
        refreshLayout.finishLoadMore(false);
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(mContext, error);
        }
    }

    @Override
    public void showFirstPageError(String error) {
        // Stops both the refresh and the load-more animations before the error tip is shown over
        // the list.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        tipsHelper.showError(true, error);
    }

    @Override
    public void showNoMoreData() {
        // Reaching the end still counts as a successful load-more finish; the toast tells the user
        // no more data exists.
        refreshLayout.finishLoadMore(true);
        MyToast.show(mContext, getString(R.string.no_more_data));
        tipsHelper.hideLoading();
    }

    @Override
    public void showEmpty2() {
        // An empty result ends the refresh and puts the empty tip over the list.
        refreshLayout.finishRefresh();
        tipsHelper.showEmpty();
    }

    @Override
    public void onVideoClicked(int videoPosition) {
        // Numbers are sent as strings built with "" + value, e.g. position 3 becomes "3"; the
        // classId extra carries presenter.getUid() and the page extra carries the total count.
        Intent intent = new Intent(BaseApplication.INSTANCE, WitnessDetailActivity.class);
        intent.putExtra("index", "" + videoPosition);
        intent.putExtra("classId", presenter.getUid());
        intent.putExtra("order", presenter.getSortType());
        intent.putExtra("page", "" + presenter.getTotalCount());
        intent.putExtra("rTime", "" + presenter.getPagingKey());
        // Whatever getWitnessList returns has to be a type an Intent extra can hold.
        intent.putExtra("videoList", presenter.getWitnessList());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and the extras must be read
        // before it because the title decides whether the top bar is shown.
        setContentView(R.layout.activity_witnesscolumn_layout);
        readIntentExtras();
        initViews();
    }

    @Override
    protected WitnessPersonalHomePresenter createPresenter() {
        // Reads the extras here too, so uid and classId are set for the constructor no matter when
        // the base class calls this.
        readIntentExtras();
        return new WitnessPersonalHomePresenter(uid, classId);
    }
}
