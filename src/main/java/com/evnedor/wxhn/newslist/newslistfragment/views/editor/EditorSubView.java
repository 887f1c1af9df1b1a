/*
 * Renders one compact editor-picked list row from any of several news view models. setDataToView
 * picks an image URL, a title and, for normal news only, a summary according to the model's
 * concrete type, then lets the router's thumbnail replace the image. The chosen values fill the
 * bound image, title, summary and time views, and a root click listener passes the model's router
 * to IntentUtil.navigate; onRootClick stays empty because navigation goes through that listener
 * instead.
 */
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
import com.evnedor.wxhn.newslist.home.views.city.CityViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.gcdt.GcdtViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.huati.HuatiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.listcard.ListcardViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel;
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel;
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel;
import com.evnedor.wxhn.newslist.home.views.toppic.TopPicViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel;
import com.evnedor.wxhn.newslist.newslistfragment.views.witnessview.WitnessViewModel;

public class EditorSubView extends BaseNewsListItemView<ItemSubEditorBinding, BaseViewModel> {
    /**
     * Kept from the constructor and given to Glide.with when the image is loaded.
     */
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
        // Defaults for when no branch below matches or a branch sets only some fields: empty image
        // URL, empty title and empty summary, which hides the summary row. For example, a
        // TopPicViewModel sets only the image, so its row shows an empty title.
        String img = "", summary = "";
        SpannableStringBuilder title = new SpannableStringBuilder();
        // Only the first matching instanceof branch runs; a model matching none of them keeps the
        // defaults above.
        if (viewModel instanceof NewsNormalViewModel) {
            NewsNormalViewModel newsNormalViewModel = (NewsNormalViewModel) viewModel;
            img = newsNormalViewModel.imageUrl;
            title = newsNormalViewModel.title;
            summary = newsNormalViewModel.summary;
        } else if (viewModel instanceof BigPictureViewModel) {
            img = ((BigPictureViewModel) viewModel).imageUrl;
            title = ((BigPictureViewModel) viewModel).title;
        } else if (viewModel instanceof VideoViewModel) {
            img = ((VideoViewModel) viewModel).pic;
            // Titles held as plain strings are wrapped in a SpannableStringBuilder so every branch
            // yields the same title type.
            title = new SpannableStringBuilder(((VideoViewModel) viewModel).title);
        } else if (viewModel instanceof CityViewModel) {
            img = ((CityViewModel) viewModel).getImageUrl();
            title = new SpannableStringBuilder(((CityViewModel) viewModel).getTitle());
        } else if (viewModel instanceof TujiViewModel) {
            img = ((TujiViewModel) viewModel).imageUrl1;
            title = ((TujiViewModel) viewModel).title;
        } else if (viewModel instanceof HuatiViewModel) {
            img = ((HuatiViewModel) viewModel).pic;
            title = new SpannableStringBuilder(((HuatiViewModel) viewModel).title);
        } else if (viewModel instanceof TopPicViewModel) {
            img = ((TopPicViewModel) viewModel).getPic();
        } else if (viewModel instanceof GcdtViewModel) {
            img = ((GcdtViewModel) viewModel).imageUrl;
        } else if (viewModel instanceof WitnessViewModel) {
            // The witness converter keeps the news picture in title.
            img = ((WitnessViewModel) viewModel).title;
            title = ((WitnessViewModel) viewModel).content;
        }else if (viewModel instanceof LocalLeaderItemViewModel) {
            img = ((LocalLeaderItemViewModel) viewModel).pic;
            title = ((LocalLeaderItemViewModel) viewModel).title;
        } else if (viewModel instanceof TitleLabelViewModel) {
            img = ((TitleLabelViewModel) viewModel).labelValue;
            title = new SpannableStringBuilder(((TitleLabelViewModel) viewModel).labelTitle);
        } else if (viewModel instanceof ReWenViewModel) {
            // A ReWen model wraps a View-era normal news model (picture and title, no summary), so
            // its fields are read from that inner model; a null inner model would throw here.
            com.evnedor.wxhn.newslist.newslistfragment.views.newsnormal.NewsNormalViewModel newsNormalViewModel = ((ReWenViewModel) viewModel).newsViewModel;
            img = newsNormalViewModel.pic;
            title = newsNormalViewModel.title;
        } else if (viewModel instanceof ListcardViewModel) {
            img = ((ListcardViewModel) viewModel).pic;
            title = new SpannableStringBuilder(((ListcardViewModel) viewModel).title);
        } else if (viewModel instanceof AdViewModel) {
            img = ((AdViewModel) viewModel).imageUrl;
        } else if (viewModel instanceof PictureViewModel) {
            img = ((PictureViewModel) viewModel).pictureUrl;
        }
        // A non-empty thumbnail on the router always overrides the type-specific image chosen
        // above.
        if (!TextUtils.isEmpty(viewModel.router.smallPicUrl)) {
            img = viewModel.router.smallPicUrl;
        }
        // The load runs even when img is still the empty default left by an unmatched type.
        Glide.with(context).load(img).apply(new RequestOptions()).into(dataBinding.image);
        dataBinding.title.setText(title);
        // Only NewsNormalViewModel sets summary, so every other type hides this row. The shown
        // text is prefixed with five full-width (U+3000) spaces, which indents its first line by
        // five characters.
        if (!TextUtils.isEmpty(summary)) {
            dataBinding.summaryLayout.setVisibility(VISIBLE);
            dataBinding.summary.setText("\u3000\u3000\u3000\u3000\u3000" + summary);
        } else {
            dataBinding.summaryLayout.setVisibility(GONE);
        }
        // viewModel.router must be non-null here, as above; publishTime comes from the router for
        // every model type, not from the type-specific fields.
        dataBinding.time.setText(DateUtil.formatDateTimeWithDay(viewModel.router.publishTime));
        // The listener is replaced on every bind and captures the viewModel passed to this call,
        // so a recycled row navigates to its latest item.
        dataBinding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.navigate(getContext(), viewModel.router);
                    }
                }
        );
    }

    /**
     * Left empty; root clicks are handled by the listener set in setDataToView.
     */
    @Override
    public void onRootClick(View view) {

    }
}
