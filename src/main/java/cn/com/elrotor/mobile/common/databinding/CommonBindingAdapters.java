/*
 * Static binding adapters that layout XML attributes resolve to. Each one turns a single bound
 * value into a change on a view: a VISIBLE/GONE toggle, a text set, or an image load through
 * CommonTools or Glide. The text adapters hide the view when their text is empty, so an empty
 * value never leaves a visible blank. Several methods share the attribute name setVisibility for
 * different view types, and the data-binding library picks the one whose parameter type fits the
 * target view.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.BindingAdapter;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.util.CircleTransform;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.common.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class CommonBindingAdapters {
    /**
     * requireAll means this adapter runs only when an element sets both setListTimeText and
     * visibility. The visibility flag is combined with a non-empty interval, so a true flag with
     * an empty result from DateUtil still gives GONE.
     */
    @BindingAdapter(requireAll = true, value = {"setListTimeText", "visibility"})
    public static void setListTimeTextWithVisibility(TextView textView, long time, boolean visility){
        if(textView == null){
            return;
        }
        String intervalStr = DateUtil.getTimeAgoLimit24Hours(time);
        if (TextUtils.isEmpty(intervalStr) || !visility) {
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(intervalStr);
        }
    }


    /**
     * Null or empty text gives GONE and leaves the old text in place; any other value shows the
     * view and sets the text.
     */
    @BindingAdapter("setTextAndVisibility")
    public static void setTextAndVisibility(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Same call as loadImage below, with R.drawable.default_pic passed for both drawable
     * arguments.
     */
    @BindingAdapter("bigImageUrl")
    public static void loadBigImage(ImageView imageView, String url) {
        CommonTools.loadImageWithoutCenterCrop(imageView.getContext(), url, imageView,
                R.drawable.default_pic, R.drawable.default_pic);
    }

    /**
     * Head images pass icon_witness_head for both drawable arguments and a CircleTransform built
     * on the application object rather than on the view's context.
     */
    @BindingAdapter("imageHeadUrl")
    public static void loadHeadImage(ImageView imageView, String url) {
        CommonTools.loadImage(imageView.getContext(), url, imageView,
                R.drawable.icon_witness_head, R.drawable.icon_witness_head,
                new CircleTransform(BaseApplication.INSTANCE));
    }

    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        CommonTools.loadImageWithoutCenterCrop(imageView.getContext(), url, imageView,
                R.drawable.default_pic, R.drawable.default_pic);
    }

    /**
     * A null or empty URL returns before Glide is touched, so the view keeps whatever image it
     * already showed. The RequestOptions is empty, so Glide's defaults apply.
     */
    @BindingAdapter("imageUrlNoDefault")
    public static void loadImageNoDefault(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        Glide.with(imageView.getContext())
                .load(url)
                .apply(options).into(imageView);
    }

    /**
     * Unlike loadImage, this calls CommonTools.loadImage and passes the application object as the
     * context. ComplaintViewBindingImpl calls it directly for its first, second and third images.
     */
    @BindingAdapter("imageUrlWithCenterCrop")
    public static void loadImageWithCenterCrop(ImageView imageView, String url) {
        CommonTools.loadImage(BaseApplication.INSTANCE, url, imageView, R.drawable.default_pic, R.drawable.default_pic);
    }

    /**
     * Single-attribute form of setListTimeTextWithVisibility: visibility depends only on whether
     * DateUtil.getTimeAgoLimit24Hours returns an empty string.
     */
    @BindingAdapter("setListTimeTextAndVisibility")
    public static void setListTimeTextAndVisibility(TextView textView, long time){
        if(textView == null){
            return;
        }
        String intervalStr = DateUtil.getTimeAgoLimit24Hours(time);
        if (TextUtils.isEmpty(intervalStr)) {
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(intervalStr);
        }
    }

    /**
     * Lets android:visibility take a Boolean. The value is unboxed, so it must not be null.
     */
    @BindingAdapter("android:visibility")
    public static void setVisibilityFromBoolean(View view, Boolean isVisible) {
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the view for null, empty or "0" text (compared ignoring case). Otherwise it appends 评论
     * to the text, so "12" becomes "12评论".
     */
    @BindingAdapter("setPinglunTextAndVisibility")
    public static void setCommentTextAndVisibility(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text) || "0".equalsIgnoreCase(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text+ "评论");
        }
    }

    /**
     * isShow is unboxed, so callers must bind a non-null Boolean; the null check covers only the
     * view.
     */
    @BindingAdapter("setVisibility")
    public static void setLinearLayoutVisibility(LinearLayout linearLayout, Boolean isShow) {
        if (linearLayout != null) {
            linearLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes a primitive boolean, so unlike the Boolean setters there is no unboxing step.
     */
    @BindingAdapter("setVisible")
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the text from DateUtil.getTimeAgo and never touches visibility, even when the result is
     * empty.
     */
    @BindingAdapter("setTime")
    public static void setTime(TextView textView, long time) {
        if (textView != null) {
            textView.setText(DateUtil.getTimeAgo(time));
        }
    }

    @BindingAdapter("setViewVisibility")
    public static void setViewVisibility(View view, Boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The setVisibility overloads for TextView, CardView, ImageView and AppCompatImageView do the
     * same as the LinearLayout one; only the parameter type differs.
     */
    @BindingAdapter("setVisibility")
    public static void setTextViewVisibility(TextView textView, Boolean isShow) {
        if (textView != null) {
            textView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @BindingAdapter("setVisibility")
    public static void setCardViewVisibility(CardView cardView, Boolean isShow) {
        if (cardView != null) {
            cardView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @BindingAdapter("setVisibility")
    public static void setImageViewVisibility(ImageView imageView, Boolean isShow) {
        if (imageView != null) {
            imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @BindingAdapter("setVisibility")
    public static void setAppCompatImageViewVisibility(AppCompatImageView imageView, Boolean isShow) {
        if (imageView != null) {
            imageView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Like imageUrlNoDefault but with no RequestOptions. An empty URL likewise leaves the current
     * image in place.
     */
    @BindingAdapter("imageUrlWithoutPre")
    public static void loadImageWithoutPre(AppCompatImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * The reverse of loadHeadImage: the application object is the loading context, while the
     * view's context builds the CircleTransform. icon_personal_common is passed for both drawable
     * arguments.
     */
    @BindingAdapter("circleImage")
    public static void loadCircleImage(ImageView imageView, String url) {
        CommonTools.loadImage(BaseApplication.INSTANCE, url, imageView,
                R.mipmap.icon_personal_common, R.mipmap.icon_personal_common,
                new CircleTransform(imageView.getContext()));
    }

}
