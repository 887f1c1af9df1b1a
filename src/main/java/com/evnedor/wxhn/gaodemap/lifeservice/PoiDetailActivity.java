/*
 * Reads a place from the intent as JSON and titles the page with its name. It then fills in the
 * name, the address, the first photo and the phone row. With no place, the page shows an empty
 * title and nothing else. Tapping the phone row splits the phone text into separate numbers for
 * the dialog.
 */
package com.evnedor.wxhn.gaodemap.lifeservice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.PoiItem;
import com.evnedor.wxhn.gaodemap.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 生活服务：一个地点的详情（/gaodemap/gaode_poi_detail）：图片、名称、地址和电话，点电话选号拨打（PoiTellDialog）。
 * Written from its callers: the route table names it, the POI list's rows open it with the place the search found
 * (PoiItemModel.cityName holds it as JSON), and the dialog and its adapter in this package are its phone list.
 */
@Route(path = "/gaodemap/gaode_poi_detail")
public class PoiDetailActivity extends BaseSlideBackActivity {
    /**
     * The intent extra must hold a PoiItem serialized by GsonUtils, for example by the store
     * list's toViewModel.
     */
    public static final String POI_ITEM_KEY = "poiItem";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poi_detail);
        // A null result ends setup right after the title bar is in place.
        PoiItem poi = GsonUtils.fromJsonOrNull(getIntent().getStringExtra(POI_ITEM_KEY), PoiItem.class);
        // The title bar is set before the null check, so the back action works even when no place
        // arrived.
        initCommonTitleBar(poi == null ? "" : poi.getTitle(), v -> finish());
        if (poi == null) {
            return;
        }
        ((TextView) findViewById(R.id.poi_title)).setText(poi.getTitle());
        ((TextView) findViewById(R.id.poi_address)).setText(poi.getSnippet());
        // Only the first photo is shown; with no photos, the layout's own image is left as it is.
        if (poi.getPhotos() != null && !poi.getPhotos().isEmpty()) {
            CommonBindingAdapters.loadImage((ImageView) findViewById(R.id.poi_image), poi.getPhotos().get(0).getUrl());
        }
        TextView tel = findViewById(R.id.poi_tel);
        // TextUtils.isEmpty is true for both null and "", and either case hides the phone row.
        if (TextUtils.isEmpty(poi.getTel())) {
            tel.setVisibility(View.GONE);
        } else {
            // the search joins a place's numbers with " | "
            tel.setText(poi.getTel());
            // split takes a regex, so the pipe is escaped: "123 | 456" gives ["123", "456"], and a
            // single number gives a one-element list.
            ArrayList<String> numbers = new ArrayList<>(Arrays.asList(poi.getTel().split(" \\| ")));
            tel.setOnClickListener(v -> PoiTellDialog.Companion.showDialog(this, numbers));
        }
    }
}
