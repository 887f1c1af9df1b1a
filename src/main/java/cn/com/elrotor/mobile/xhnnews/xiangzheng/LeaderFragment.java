/*
 * Lists the leaders for one government id in a pull-to-refresh RecyclerView and opens
 * LeaderDetailActivity for a tapped row. The id comes from the "gov_id" argument in onAttach;
 * onCreateView inflates once, and init builds the model, the adapter and a retry tip bound to
 * loadData. loadData picks one of two model calls by the sIsXinhunan flag, each with its own
 * callback that replaces the shared leaders list and hands it to the adapter, while onFinish ends
 * loading and refresh. Tapping a row serializes that leader to JSON under the "map" extra, the key
 * the detail screen reads.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.common.db.tables.XZ_leader;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.adapter.LeaderRvAdapter;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean;
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class LeaderFragment extends BaseFragment {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LeaderRvAdapter adapter;

    private XiangZhengMode model;
    /**
     * Given to the adapter at construction and replaced wholesale by each load; the click handler
     * indexes into whichever list was loaded last.
     */
    private List<XZ_leader> leaders = new ArrayList<>();
    /**
     * Stays 0 when no "gov_id" argument is given; it is used only by the cloud request and the
     * analytics event.
     */
    private int govId = 0;

    public static LeaderFragment newInstance() {
        return new LeaderFragment();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        final Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("gov_id")) {
            govId = bundle.getInt("gov_id");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept. On later calls it is detached from any old parent
        // first, because a View can have only one parent and adding it again would throw.
        if (contentView == null && getActivity() != null) {
            contentView = inflater.inflate(R.layout.fragment_leader, container, false);
            init();
        }
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        return contentView;
    }

    private void init() {
        model = new XiangZhengMode();
        refreshLayout = contentView.findViewById(R.id.leader_smartLayout);
        recyclerView = contentView.findViewById(R.id.leader_recyclerview);
        setupRecyclerView();
        recyclerView.setAdapter(adapter);
        // The retry action of the tips view reruns loadData, the same path used by the first load
        // and by pull-to-refresh.
        initTips(recyclerView,this::loadData);
        loadData();
    }


    private void loadData() {
        // With no context attached, no request is made.
        if (mContext == null) return;
        final BaseCallbackInterface<XiangZhengLeadBean> callbackInterface = new BaseCallbackInterface<XiangZhengLeadBean>() {
            @Override
            public void onFailure(XiangZhengLeadBean baseResultEntity) {
                // On failure, any data the response still carries is shown. The error tip is then
                // told whether the list is empty, so data from an earlier load can stay on screen.
                if (baseResultEntity.getData() != null && baseResultEntity.getData().size() > 0) {
                    leaders = baseResultEntity.getData();
                    adapter.setNewData(leaders);
                }

                getTips().showError(leaders == null || leaders.size()<=0,baseResultEntity.message);
            }

            @Override
            public void onSuccess(XiangZhengLeadBean data) {
                leaders = data.getData();

                adapter.setNewData(leaders);
            }

            @Override
            public void onFinish() {
                getTips().hideLoading();
                // Runs after both success and failure; finishRefresh is needed only when the load
                // was started by a pull gesture.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        final BaseCallbackInterface<XhnCloudXiangZhengLeadBean> callbackInterface2 = new BaseCallbackInterface<XhnCloudXiangZhengLeadBean>() {
            @Override
            public void onFailure(XhnCloudXiangZhengLeadBean baseResultEntity) {
                if (baseResultEntity.getData() != null && baseResultEntity.getData().size() > 0) {
                    leaders = baseResultEntity.getLeaderData();
                    adapter.setNewData(leaders);
                }

                getTips().showError(leaders == null || leaders.size()<=0,baseResultEntity.message);
            }

            @Override
            public void onSuccess(XhnCloudXiangZhengLeadBean data) {
                leaders = data.getLeaderData();
                // Only the cloud path switches the empty tip based on the result size.
                if (leaders.isEmpty()) {
                    getTips().showEmpty();
                } else {
                    getTips().hideEmpty();
                }
                adapter.setNewData(leaders);
            }

            @Override
            public void onFinish() {
                getTips().hideLoading();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        };
        // Each call makes one of the two requests, chosen by the build flag. The analytics event
        // is logged either way, with the gov id as a string, for example "0" when none was passed.
        if (BaseApplication.sIsXinhunan) {
            model.fetchLeaders(callbackInterface);
        } else {
            model.fetchXhnCloudLeaders(govId, callbackInterface2);
        }
        Monitor.instance().onEvent("leader_list",
                Monitor.getParamMap(new Pair<>("leader_gov_id", "" + govId)));
    }

    private void setupRecyclerView() {
        // Only pull-to-refresh is enabled, since each load fetches the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadData());
        adapter = new LeaderRvAdapter(R.layout.item_xz_leader, leaders);
        adapter.openLoadAnimation(1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only the leader_ll child opens the detail screen, and only for a leader with a non-empty
        // id. The click event is logged for every leader_ll tap, even when nothing opens.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            if (view.getId() == R.id.leader_ll) {
                if (leaders != null && leaders.size() > 0) {
                    XZ_leader leader = leaders.get(i);
                    if (!TextUtils.isEmpty(leader.getId())) {
                        Intent intent = new Intent(mContext, LeaderDetailActivity.class);
                        String leaderJson = GsonUtils.toJson(leader);
                        intent.putExtra("map", leaderJson);
                        mContext.startActivity(intent);
                        // This slide-in pairs with the slide-out that LeaderDetailActivity.finish
                        // plays.
                        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_old_out_left);
                    }
                }

                Monitor.instance().onEvent("xiangzheng_leader_more");
            }
            CommonTools.setEnableDelay(view);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is created in init, which runs only once a view is inflated, so it may still
        // be null here.
        if (model != null) {
            model.destroy();
        }
        // Detaching the adapter removes its text-size callback from the global observable.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }


    // Leaders of class "3345" come first, the rest keep their order after them
    public List<XZ_leader> sortLeaders(List<XZ_leader> leaders) {
        // One pass keeps the relative order within both groups: [A, B(3345), C, D(3345)] becomes
        // [B, D, A, C]. A null or empty input returns a new empty list, never null.
        List<XZ_leader> firstLeaders = new ArrayList<>();
        List<XZ_leader> otherLeaders = new ArrayList<>();

        if (leaders != null && leaders.size() > 0) {
            for (int i = 0; i < leaders.size(); i++) {
                if ("3345".equals(leaders.get(i).getClassID())) {
                    firstLeaders.add(leaders.get(i));
                } else {
                    otherLeaders.add(leaders.get(i));
                }
            }
        }

        List<XZ_leader> resultList = new ArrayList<>();
        resultList.addAll(firstLeaders);
        resultList.addAll(otherLeaders);

        return resultList;
    }
}
