/*
 * Binds each ContentThemeData to a content_theme_item_layout row. convert fills in the title and a
 * one-line stats text. It loads the same thumb_picture twice: blurred into im_bg as a backdrop,
 * and with rounded corners into im_thumb. It also makes the whole row open the item's URL through
 * the SPI service. BaseQuickAdapter renders the list passed to the constructor, so callers update
 * rows by mutating that list and calling notifyDataSetChanged.
 */
package com.evnedor.wxhn.newslist.home.views.theme.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.loginutil.bean.ContentThemeData;
import cn.com.elrotor.mobile.base.widget.GlideBlurTransformation;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evnedor.wxhn.newslist.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 内容主题列表适配器
 */
public class PersonalContentThemeAdapter extends BaseQuickAdapter<ContentThemeData, BaseViewHolder> {

    public List<ContentThemeData> dataList = new ArrayList<>();

    /**
     * Every row uses the same item layout; there are no view types.
     */
    public PersonalContentThemeAdapter(@Nullable List<ContentThemeData> data) {
        super(R.layout.content_theme_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ContentThemeData item) {

        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        TextView tvDesc = helper.itemView.findViewById(R.id.tv_desc);

        // Joins three counters, and only pv goes through CommonTools.formatCount; for example,
        // article_num 12 and hudong_num 3 give "12稿件 <formatted pv>浏览 3互动".
        tvDesc.setText(item.getArticle_num() + "稿件 "
                + CommonTools.formatCount(item.getPv())
                + "浏览 " + item.getHudong_num() + "互动");

        // default_pic shows while the image loads; GlideBlurTransformation is applied as the
        // bitmap transform, so the backdrop is a blurred copy of the thumbnail.
        Glide.with(mContext).load(item.getThumb_picture()).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(mContext)).placeholder(R.drawable.default_pic)).into((ImageView) helper.itemView.findViewById(R.id.im_bg));

        // The corner radius comes from the x5 dimension, resolved through the application's
        // resources rather than mContext; default_pic is passed in both drawable slots.
        CommonTools.loadRoundedImage(mContext, item.getThumb_picture(), (ImageView) helper.itemView.findViewById(R.id.im_thumb), R.drawable.default_pic, R.drawable.default_pic, ComposeBaseApplication.instance.getResources().getDimensionPixelOffset(R.dimen.x5));

        // The listener is set again on every bind, so a recycled row always opens the URL of the
        // item currently bound to it; item is final so the anonymous class can capture it.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPIInstance.INSTANCE.getUmeng().openUrl(ComposeBaseApplication.instance, item.getUrl());
            }
        });

    }
}
