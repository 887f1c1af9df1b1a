/*
 * Shows complaint types as tabs over a ViewPager, one page per type. The tab adapter is built on
 * the shared types list. showTypes refills that list in place and notifies the adapter: first with
 * the list that getTypes returns, then again if the network callback brings a non-empty list.
 * After each refill, the page whose id matches the classid extra is selected.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;
import cn.com.elrotor.mobile.zhengwu.zhengwu_gongkai.adapter.TouSuBaoLiaoTabLayoutAdapter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import model.WZTypeModel;

/**
 * 投诉报料列表：每个问政类型一页（TouSuFragment）。先显示库里缓存的类型，网络返回后更新。
 * extras: "classid"（可选，打开时选中的类型 id），"title"（标题，默认"投诉报料"）
 */
public class TouSuBaoLiaoActivity extends BaseSlideBackActivity implements View.OnClickListener {

    /**
     * Shared with the tab adapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced.
     */
    private final ArrayList<WZType> types = new ArrayList<>();
    private TouSuBaoLiaoTabLayoutAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String classId;
    private final WZTypeModel typeModel = new WZTypeModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tousu_baoliao);
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById(R.id.main_layout));
        String title = getIntent().getStringExtra("title");
        classId = getIntent().getStringExtra("classid");
        common_left = findViewById(R.id.common_left);
        common_center = findViewById(R.id.common_center);
        common_center.setText(TextUtils.isEmpty(title) ? getString(R.string.zhengwu_tousu_baoliao) : title);
        common_left.setOnClickListener(this);

        tabLayout = findViewById(R.id.tousu_tab_layout);
        viewPager = findViewById(R.id.tousu_view_pager);
        adapter = new TouSuBaoLiaoTabLayoutAdapter(getSupportFragmentManager(), this, types);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // The returned list is shown at once. onSuccess replaces it only with a non-empty list,
        // and a failure keeps whatever is already shown.
        List<WZType> cached = typeModel.getTypes(this, new BaseCallbackInterface<WZTypePackage>() {
            @Override
            public void onSuccess(WZTypePackage wzTypePackage) {
                if (wzTypePackage.data != null && wzTypePackage.data.wzTypes != null
                        && !wzTypePackage.data.wzTypes.isEmpty()) {
                    showTypes(wzTypePackage.data.wzTypes);
                }
            }

            @Override
            public void onFailure(WZTypePackage wzTypePackage) {
            }

            @Override
            public void onFinish() {
            }
        });
        if (cached != null && !cached.isEmpty()) {
            showTypes(cached);
        }
    }

    private void showTypes(List<WZType> list) {
        types.clear();
        types.addAll(list);
        adapter.notifyDataSetChanged();
        // The tab strip shows only with two or more types. For example, one type gives GONE,
        // leaving a single page without tabs.
        tabLayout.setVisibility(types.size() > 1 ? View.VISIBLE : View.GONE);
        // 打开时选中 classid 对应的类型
        if (!TextUtils.isEmpty(classId)) {
            // classId is compared as text with each numeric id; for example, classid "5" matches
            // getId() 5. With no match, the current page stays.
            for (int i = 0; i < types.size(); i++) {
                if (classId.equals(String.valueOf(types.get(i).getId()))) {
                    // false switches pages without the smooth-scroll animation.
                    viewPager.setCurrentItem(i, false);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_left) {
            onBackPressed();
        }
    }
}
