/*
 * Displays one FunctionModel as a row inside an inflated item layout, with an icon, an optional
 * corner badge loaded by Glide, a title and an optional subtitle. A click on the row runs the
 * model's own listener, or else opens the model's link. It also holds parallel title, icon and
 * share-media arrays, which getItems and getFunctionItems turn into ShareModel lists. The IView
 * lifecycle and style hooks do nothing.
 */
package cn.com.elrotor.loginutil.activity.xhn.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.loginutil.activity.xhn.views.models.FunctionModel;
import cn.com.elrotor.loginutil.databinding.ItemFunctionviewLayoutBinding;
import cn.com.elrotor.mobile.base.customview.IActionListener;
import cn.com.elrotor.mobile.base.customview.IView;
import cn.com.elrotor.mobile.common.services.SPIInstance;
import cn.com.elrotor.mobile.common.utils.CommonTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elrotor.xhn.social_sdk_library.viewmodel.ShareModel;

import java.util.ArrayList;
import java.util.List;

public class FunctionView extends LinearLayout implements IView<FunctionModel>, View.OnClickListener {
    public ItemFunctionviewLayoutBinding binding;
    /**
     * Index-aligned with shareTitles and shareMedia; all three hold seven entries, and getItems
     * reads them by the same index.
     */
    public int[] shareIcons = {
            R.drawable.logo_wechat,
            R.drawable.logo_wechatmoments,
            R.drawable.logo_qq,
            R.drawable.logo_qzone,
            R.drawable.logo_sinaweibo,
            R.drawable.logo_poster_share,
            R.drawable.logo_copylink,
    };
    public String[] shareTitles = {
            "微信",
            "朋友圈",
            "QQ",
            "QQ空间",
            "微博",
            "海报分享",
            "复制链接",
    };
    /**
     * Index-aligned with functionIcons; both hold three entries.
     */
    public String[] functionTitles = {
            "收藏",
            "字号设置",
            "举报",
    };
    public int[] functionIcons = {
            R.drawable.logo_collect,
            R.drawable.logo_font_size,
            R.drawable.logo_report,
    };
    /**
     * The entries for 海报分享 and 复制链接 are null, so their ShareModels carry no SHARE_MEDIA.
     */
    public SHARE_MEDIA[] shareMedia = {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA,
            null,
            null
    };

    public FunctionView(Context context) {
        super(context);
        initView(context);
    }


    /**
     * The layout is inflated with attachToRoot false and then added by hand, so binding.getRoot()
     * is the row and becomes this LinearLayout's only child.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.item_functionview_layout, this,
                        false);
        addView(binding.getRoot());
    }

    /**
     * Function entries always get a null share media.
     */
    public List<ShareModel> getFunctionItems() {
        List<ShareModel> items = new ArrayList<>();
        for (int i = 0; i < functionTitles.length; i++) {
            items.add(new ShareModel(functionTitles[i], functionIcons[i], null));
        }
        return items;
    }

    /**
     * Builds seven ShareModels, one per index. Any of the three arrays being shorter than
     * shareTitles would throw ArrayIndexOutOfBoundsException.
     */
    public List<ShareModel> getItems() {
        List<ShareModel> items = new ArrayList<>();
        for (int i = 0; i < shareTitles.length; i++) {
            items.add(new ShareModel(shareTitles[i], shareIcons[i], shareMedia[i]));
        }
        return items;
    }

    @Override
    public void setData(FunctionModel model) {
        if (model.onClickListener != null) {
            binding.getRoot().setOnClickListener(model.onClickListener);
        } else {
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(model.link)) {
                        SPIInstance.linkService.openLink(ComposeBaseApplication.appContext, model.link);
                    }
                }
            });
        }
        // The resource icon shows first; a non-empty iconUrl then loads over it.
        binding.iconImage.setImageResource(model.iconRes);
        if (!TextUtils.isEmpty(model.iconUrl)) {
            CommonTools.loadImageSized(getContext(), model.iconUrl, binding.iconImage, -1, -1);
        }
        if (!TextUtils.isEmpty(model.cornerIconUrl)) {
            // The badge is made visible at once, but its bitmap loads asynchronously, so until it
            // arrives the view shows whatever image it already had.
            Glide.with(getContext()).asBitmap().load(model.cornerIconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                                            @Nullable Transition<? super Bitmap> glideAnimation) {
                    binding.cornerImage.setImageBitmap(resource);

                }
            });
            binding.cornerImage.setVisibility(View.VISIBLE);
        } else {
            binding.cornerImage.setVisibility(View.GONE);
        }
        binding.titleText.setText(model.title);
        // An empty or null subtitle hides the subtitle view, so the row shows only the title.
        if (!TextUtils.isEmpty(model.subtitle)) {
            binding.subtitleText.setVisibility(VISIBLE);
            binding.subtitleText.setText(model.subtitle);
        } else {
            binding.subtitleText.setVisibility(GONE);
        }
    }

    /**
     * This hook and the other IView hooks below are empty, so clicks are handled only by the
     * listener set in setData.
     */
    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setStyle(int style) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setActionListener(IActionListener actionListener) {
    }
}
