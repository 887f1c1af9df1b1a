/*
 * Draws state overlays over tipsView: a spinner for loading, and a tappable image-and-text block
 * for error, empty and no-login. cover() builds one overlay lazily and attaches it in one of three
 * ways. Every show method reuses that overlay and switches between its spinner and message block;
 * every hide method hides the whole overlay. The loading flag is bookkeeping for isLoading.
 * onDestroy detaches the overlay, and the next show builds a new one.
 */
package cn.com.elrotor.mobile.base.tips;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * 默认的情况提示：在 tipsView 上面盖一层，显示加载中、加载失败（点击重试）、无数据、未登录（点击登录）。
 * tipsView 的父布局是 FrameLayout（如 TipsContainer）时直接盖在上面，否则用一个 FrameLayout 把 tipsView 包起来。
 */
public class DefaultTipsHelper implements TipsHelper {

    /** 加载失败时点击重试 */
    public interface RefreshListener {
        void callRefresh();
    }

    /** 点击无数据提示 */
    public interface NoDataListener {
        void noDataOnClick();
    }

    /** 点击未登录提示 */
    public interface ToLoginListener {
        void toLogin();
    }

    /**
     * tipsView may be null; the overlay is then built but never attached, so nothing appears.
     */
    private final Context context;
    private final View tipsView;
    private final RefreshListener refreshListener;
    private final NoDataListener noDataListener;
    private final ToLoginListener toLoginListener;

    /**
     * Null until the first show and again after onDestroy. loadingView and the message views are
     * valid only after cover() has run.
     */
    private FrameLayout cover;
    private ProgressBar loadingView;
    private LinearLayout messageView;
    private ImageView messageImage;
    private TextView messageText;
    /**
     * Set by showLoading and cleared by the hide and error paths. It does not depend on whether
     * anything is visible: showLoading(false) sets it without showing anything.
     */
    private boolean loading;
    private boolean forNewsList;
    /**
     * Applied when the overlay is created and re-applied at once by the setters if it already
     * exists.
     */
    private int paddingTop;
    private int paddingBottom;
    /**
     * Applied to the message block at every showMessage, so it should be set before the message is
     * shown. It has no effect on the spinner.
     */
    private int noNetWorkMarginTop;

    public DefaultTipsHelper(Context context, View tipsView, RefreshListener refreshListener) {
        this(context, tipsView, refreshListener, null, null);
    }

    public DefaultTipsHelper(Context context, View tipsView, RefreshListener refreshListener, NoDataListener noDataListener) {
        this(context, tipsView, refreshListener, noDataListener, null);
    }

    public DefaultTipsHelper(Context context, View tipsView, RefreshListener refreshListener, NoDataListener noDataListener,
                             ToLoginListener toLoginListener) {
        this.context = context;
        this.tipsView = tipsView;
        this.refreshListener = refreshListener;
        this.noDataListener = noDataListener;
        this.toLoginListener = toLoginListener;
    }

    public void setForNewsList(boolean forNewsList) {
        this.forNewsList = forNewsList;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        if (cover != null) cover.setPadding(0, paddingTop, 0, paddingBottom);
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        if (cover != null) cover.setPadding(0, paddingTop, 0, paddingBottom);
    }

    /** 失败提示离顶部的距离 */
    public void setNoNetWorkMarginTop(int marginTop) {
        this.noNetWorkMarginTop = marginTop;
    }

    /**
     * Idempotent: after the first call it returns the same overlay. The white background hides the
     * content beneath, and being clickable stops taps from reaching it. The overlay starts hidden.
     */
    private FrameLayout cover() {
        if (cover != null) return cover;
        cover = new FrameLayout(context);
        cover.setBackgroundColor(Color.WHITE);
        cover.setClickable(true);
        cover.setPadding(0, paddingTop, 0, paddingBottom);
        cover.setVisibility(View.GONE);

        loadingView = new ProgressBar(context);
        cover.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        messageView = new LinearLayout(context);
        messageView.setOrientation(LinearLayout.VERTICAL);
        messageView.setGravity(Gravity.CENTER);
        messageImage = new ImageView(context);
        messageView.addView(messageImage);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.GRAY);
        messageView.addView(messageText);
        cover.addView(messageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The first case uses tipsView itself when it is a FrameLayout, adding the overlay as its
        // last child. Scroll views are excluded because they accept only one direct child. The
        // second case uses a FrameLayout parent. The third case wraps tipsView in a new
        // FrameLayout.
        ViewGroup parent = tipsView == null ? null : (ViewGroup) tipsView.getParent();
        if (tipsView instanceof FrameLayout && !(tipsView instanceof android.widget.ScrollView) && !(tipsView instanceof androidx.core.widget.NestedScrollView)) {
            ((FrameLayout) tipsView).addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof FrameLayout) {
            // Inserted right after tipsView, so it draws above tipsView but below any later
            // siblings. Its size is taken from tipsView's layout params.
            parent.addView(cover, parent.indexOfChild(tipsView) + 1, new FrameLayout.LayoutParams(tipsView.getLayoutParams()));
        } else if (parent != null) {
            // tipsView 换成一个同样大小的 FrameLayout，里面是 tipsView 和提示层
            int index = parent.indexOfChild(tipsView);
            ViewGroup.LayoutParams params = tipsView.getLayoutParams();
            parent.removeView(tipsView);
            FrameLayout wrapper = new FrameLayout(context);
            wrapper.addView(tipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            wrapper.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The wrapper takes tipsView's old index and params, so the surrounding layout is
            // unchanged. tipsView now fills the wrapper.
            parent.addView(wrapper, index, params);
        }
        return cover;
    }

    /**
     * An imageRes of 0 hides the image; empty text hides the text. The click listener is replaced
     * on every call, so only the latest state's action runs.
     */
    private void showMessage(int imageRes, String text, View.OnClickListener onClick) {
        FrameLayout cover = cover();
        loadingView.setVisibility(View.GONE);
        if (imageRes != 0) {
            messageImage.setImageResource(imageRes);
            messageImage.setVisibility(View.VISIBLE);
        } else {
            messageImage.setVisibility(View.GONE);
        }
        messageText.setText(text);
        messageText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) messageView.getLayoutParams();
        params.topMargin = noNetWorkMarginTop;
        messageView.setLayoutParams(params);
        messageView.setOnClickListener(onClick);
        messageView.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by hideError, hideEmpty and hideNoLogin, so any of them hides whatever the overlay
     * currently shows.
     */
    private void hideCover() {
        loading = false;
        if (cover != null) cover.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(boolean firstPage) {
        loading = true;
        if (!firstPage) return;
        FrameLayout cover = cover();
        messageView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        cover.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading = false;
        // Hides the overlay only while the spinner is showing. An error or empty message shown
        // since then stays up.
        if (cover != null && loadingView.getVisibility() == View.VISIBLE) cover.setVisibility(View.GONE);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void showError(boolean firstPage) {
        showError(firstPage, null);
    }

    @Override
    public void showError(boolean firstPage, String errorMessage) {
        loading = false;
        if (firstPage) {
            // A non-empty errorMessage gets the retry suffix appended. A tap hides the overlay
            // before calling the listener; with no listener a tap does nothing, and the message
            // stays up.
            showMessage(0, TextUtils.isEmpty(errorMessage) ? "网络不给力，点击重试" : errorMessage + "，点击重试", v -> {
                if (refreshListener != null) {
                    hideError();
                    refreshListener.callRefresh();
                }
            });
        } else {
            // For a later page the message is only a toast, and any full-page spinner is taken
            // down first.
            hideLoading();
            MyToast.show(context, errorMessage);
        }
    }

    @Override
    public void hideError() {
        hideCover();
    }

    @Override
    public void showEmpty() {
        showEmpty("暂无数据");
    }

    @Override
    public void showEmpty(int resId) {
        // Shows the image alone, with no text.
        showMessage(resId, null, v -> {
            if (noDataListener != null) noDataListener.noDataOnClick();
        });
    }

    @Override
    public void showEmpty(String message) {
        showMessage(0, message, v -> {
            if (noDataListener != null) noDataListener.noDataOnClick();
        });
    }

    @Override
    public void hideEmpty() {
        hideCover();
    }

    @Override
    public void showNoLogin() {
        showMessage(0, "您还未登录，点击登录", v -> {
            if (toLoginListener != null) toLoginListener.toLogin();
        });
    }

    @Override
    public void hideNoLogin() {
        hideCover();
    }

    /**
     * Removes the overlay from whichever view holds it; a wrapper made by cover() stays.
     * tipsView's parent is then that FrameLayout, so the next cover() adds the new overlay
     * straight into it.
     */
    public void onDestroy() {
        if (cover != null && cover.getParent() instanceof ViewGroup) {
            ((ViewGroup) cover.getParent()).removeView(cover);
        }
        cover = null;
    }
}
