package com.evnedor.wxhn.newslist.newslistfragment.views.editor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView;
import cn.com.elrotor.mobile.common.router.IntentUtil;
import cn.com.elrotor.mobile.common.utils.DateUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evnedor.wxhn.newslist.R;
import com.evnedor.wxhn.newslist.databinding.ItemSubEditorBinding;
import com.evnedor.wxhn.newslist.newslistfragment.views.ad.AdViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.bigpicture.BigPictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.city.CityViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel;

/**
 * Single list-item view that renders many unrelated view-model types in one "editor" card layout:
 * image, title, optional summary, publish time, and a tap that follows the model's router.
 */
public class EditorSubView extends BaseNewsListItemView<ItemSubEditorBinding, BaseViewModel> {
    Context context;

    public EditorSubView(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public int setViewLayoutId() {
        return R.layout.item_sub_editor;
    }

    @Override
    public void setDataToView(BaseViewModel viewModel) {
        // Defaults cover any type not matched below: an empty image, empty title and empty
        // summary, so the summary row is hidden.
        String img = "", summary = "";
        SpannableStringBuilder title = new SpannableStringBuilder();
        // Only the first matching instanceof branch applies, so a subclass must be tested before
        // its parent if one is ever added.
        if (viewModel instanceof NewsNormalViewModel) {
            NewsNormalViewModel newsNormalViewModel = (NewsNormalViewModel) viewModel;
            img = newsNormalViewModel.h;
            title = newsNormalViewModel.f;
            summary = newsNormalViewModel.p;
        } else if (viewModel instanceof BigPictureViewModel) {
            img = ((BigPictureViewModel) viewModel).f;
            title = ((BigPictureViewModel) viewModel).e;
        } else if (viewModel instanceof VideoViewModel) {
            img = ((VideoViewModel) viewModel).pic;
            title = ((VideoViewModel) viewModel).title;
        } else if (viewModel instanceof CityViewModel) {
            img = ((CityViewModel) viewModel).b();
            title = new SpannableStringBuilder(((CityViewModel) viewModel).getTitle());
        } else if (viewModel instanceof TujiViewModel) {
            img = ((TujiViewModel) viewModel).h;
            title = ((TujiViewModel) viewModel).e;
        } else if (viewModel instanceof HuatiViewModel) {
            img = ((HuatiViewModel) viewModel).b;
            title = new SpannableStringBuilder(((HuatiViewModel) viewModel).a);
        } else if (viewModel instanceof TopPicViewModel) {
            img = ((TopPicViewModel) viewModel).b();
        } else if (viewModel instanceof GcdtViewModel) {
            img = ((GcdtViewModel) viewModel).a;
        } else if (viewModel instanceof WitnessViewModel) {
            img = ((WitnessViewModel) viewModel).e;
            title = ((WitnessViewModel) viewModel).d;
        }else if (viewModel instanceof LocalLeaderItemViewModel) {
            img = ((LocalLeaderItemViewModel) viewModel).e;
            title = ((LocalLeaderItemViewModel) viewModel).d;
        } else if (viewModel instanceof TitleLabelViewModel) {
            img = ((TitleLabelViewModel) viewModel).b;
            title = new SpannableStringBuilder(((TitleLabelViewModel) viewModel).a);
        } else if (viewModel instanceof ReWenViewModel) {
            // A ReWen model wraps a normal news model, so its fields are read from that inner
            // model; a null inner model would throw here.
            NewsNormalViewModel newsNormalViewModel = ((ReWenViewModel) viewModel).c;
            img = newsNormalViewModel.h;
            title = newsNormalViewModel.f;
            summary = newsNormalViewModel.p;
        } else if (viewModel instanceof ListcardViewModel) {
            img = ((ListcardViewModel) viewModel).b;
            title = new SpannableStringBuilder(((ListcardViewModel) viewModel).d);
        } else if (viewModel instanceof AdViewModel) {
            img = ((AdViewModel) viewModel).a;
        } else if (viewModel instanceof PictureViewModel) {
            img = ((PictureViewModel) viewModel).a;
        }
        // A non-empty ypic on the base model always overrides the type-specific image chosen
        // above.
        if (!TextUtils.isEmpty(viewModel.ypic)) {
            img = viewModel.ypic;
        }
        Glide.E(context).r(img).a(new RequestOptions()).m1(dataBinding.b);
        dataBinding.f.setText(title);
        // The summary block is shown only when there is text; empty or null hides the whole
        // container rather than leaving a blank gap.
        if (!TextUtils.isEmpty(summary)) {
            dataBinding.a.setVisibility(VISIBLE);
            // Five ideographic spaces (U+3000) pad the start of the summary, presumably leaving
            // room for something drawn over its first line in the layout.
            dataBinding.d.setText("\u3000\u3000\u3000\u3000\u3000" + summary);
        } else {
            dataBinding.a.setVisibility(GONE);
        }
        dataBinding.e.setText(DateUtil.j(viewModel.PublishTime));
        // The click handler is set on every bind so a recycled view opens the router of the model
        // currently bound, not an earlier one.
        dataBinding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.b(getContext(), viewModel.router);
                    }
                }
        );
    }

    /**
     * Left empty because the root listener set in setDataToView handles taps.
     */
    @Override
    public void onRootClick(View view) {

    }
}
