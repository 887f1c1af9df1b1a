/*
 * Binds a news detail info header to a NewsDetailInfoViewModel: topic, media and theme blocks, a
 * title tag, a label and a focus icon. The view model arrives through setViewModel or setVariable,
 * which set a dirty bit and request a rebind. executeBindings later reads those bits, pulls plain
 * fields from the view model and pushes them into the views. The only observed value is the
 * model's focusState, registered in slot 0; its changes set their own bit and refresh just the
 * focus icon. Every read and write of the dirty bits is done under a lock on this object, so bits
 * set while a pass runs are kept for the next pass.
 */
package cn.com.elrotor.mobile.xhnnews.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.material3.j_2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.elrotor.loginutil.activity.UrlBuilder;
import cn.com.elrotor.mobile.base.widget.VocTextView;
import cn.com.elrotor.mobile.common.api.zimeitihao.Media;
import cn.com.elrotor.mobile.common.api.zimeitihao.NewsDetailTopic;
import cn.com.elrotor.mobile.common.api.zimeitihao.Theme;
import cn.com.elrotor.mobile.common.api.zimeitihao.TitleTag;
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters;
import cn.com.elrotor.mobile.common.db.tables.News_detail;
import cn.com.elrotor.mobile.common.views.GradientDrawableUtil;
import cn.com.elrotor.mobile.xhnnews.BR;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel;
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsInfoBindingAdapter;

import java.util.List;

/**
 * Dirty bits: 0x1 means focusState changed, 0x2 means a new view model was set, and 0x4 means
 * invalidateAll was called. The mask 0x6 covers the last two and 0x7 covers all three.
 */
public class NewsDetailItemInfoBindingImpl extends NewsDetailItemInfoBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_news_title, 16);
        sViewsWithIds.put(R.id.ll_news_channel, 17);
        sViewsWithIds.put(R.id.tv_news_channel, 18);
        sViewsWithIds.put(R.id.iv_news_channel_arrow, 19);
        sViewsWithIds.put(R.id.tv_news_time, 20);
        sViewsWithIds.put(R.id.tv_news_read, 21);
        sViewsWithIds.put(R.id.ll_news_toutiaoshoulu, 22);
        sViewsWithIds.put(R.id.detail_zbtj_ll, 23);
        sViewsWithIds.put(R.id.update_data_id2, 24);
        sViewsWithIds.put(R.id.detail_zbtj_tv, 25);
        sViewsWithIds.put(R.id.ai_summary_ll, 26);
        sViewsWithIds.put(R.id.ai_summary_top_ll, 27);
        sViewsWithIds.put(R.id.ai_summary_notice, 28);
        sViewsWithIds.put(R.id.iv_zhankai, 29);
        sViewsWithIds.put(R.id.btn_to_ai_chart_page, 30);
        sViewsWithIds.put(R.id.iv_ai_summary_icon, 31);
        sViewsWithIds.put(R.id.tv_to_ai_chart_page, 32);
        sViewsWithIds.put(R.id.ll_news_huati, 33);
    }
    /**
     * Views without an id, kept so executeBindings can reach them; the number in each name is the
     * view's bindings slot, e.g. mboundView12 comes from bindings[12].
     */
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final VocTextView mboundView12;
    @NonNull
    public final VocTextView mboundView6;
    @NonNull
    public final ImageView mboundView8;
    @NonNull
    public final VocTextView mboundView9;

    public NewsDetailItemInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the slot count, one more than 33, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    public NewsDetailItemInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single observable slot used for focusState. Each cast
        // takes the view from the slot mapBindings gave it, and the order must match the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[26]
            , (VocTextView) bindings[15]
            , (VocTextView) bindings[28]
            , (LinearLayout) bindings[27]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[23]
            , (VocTextView) bindings[25]
            , (ImageView) bindings[7]
            , (ImageView) bindings[31]
            , (ImageView) bindings[19]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[29]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[22]
            , (VocTextView) bindings[11]
            , (VocTextView) bindings[14]
            , (VocTextView) bindings[18]
            , (VocTextView) bindings[3]
            , (VocTextView) bindings[21]
            , (VocTextView) bindings[20]
            , (VocTextView) bindings[16]
            , (VocTextView) bindings[32]
            , (VocTextView) bindings[24]
            );
        // Clears the marker tags that mapBindings used to find the bound views.
        this.llNewsInfo.setTag(null);
        this.tvTopicTitle.setTag(null);
        this.ivThemePicture.setTag(null);
        this.ivFocus.setTag(null);
        this.ivMediaLogo.setTag(null);
        this.llMedia.setTag(null);
        this.llTheme.setTag(null);
        this.llTopic.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (VocTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView6 = (VocTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (VocTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTitleTag.setTag(null);
        this.tvLabel.setTag(null);
        this.tvMediaName.setTag(null);
        // Links the root to this binding, then sets bit 0x4 so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are dropped. 0x4 alone is
                // enough because every view update in executeBindings tests a mask that includes
                // it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending until executeBindings copies and clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NewsDetailInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsDetailInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners of the viewModel property are told first, then a rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the only registered observable, focusState; any other slot returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFocusState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFocusState(ObservableBoolean ViewModelFocusState, int fieldId) {
        // Only a BR._all notification, which ObservableBoolean.set sends, marks bit 0x1; any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock, so bits that another thread
        // sets during this pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NewsDetailInfoViewModel viewModel = mViewModel;
        String viewModelThemePicture;
        String viewModelTopicTitleTagColor;
        int titleTagVisibility;
        String viewModelThemeNumText;
        boolean viewModelFocusStateGet;
        String viewModelMediaMediaName;
        String viewModelLabel;
        int mediaVisibility;
        int topicVisibility;
        String viewModelMediaMediaLogo;
        List<String> viewModelTopicTitleTagColors;
        String viewModelThemeTitle;
        int themeVisibility;
        String viewModelTopicTitleTagName;
        boolean viewModelLoaded;
        String viewModelTopicTitle;
        // 0x7 means any change at all. The inner 0x6 test limits the heavy reads to a new model or
        // invalidateAll; a focusState-only change (0x1) skips ahead to re-reading focusState.
        if ((dirtyFlags & 0x7L) != 0L) {
            long viewModelDirty = dirtyFlags & 0x6L;
            if (viewModelDirty != 0L) {
                NewsDetailTopic viewModelTopic;
                Media viewModelMedia;
                News_detail viewModelNewsDetail;
                Theme viewModelTheme;
                // Topic, media, news detail, theme and label are read as plain fields and are not
                // observed. If they change on a model that is already bound, the views update only
                // after setViewModel or invalidateAll.
                if (viewModel != null) {
                    viewModelTopic = viewModel.topic;
                    viewModelMedia = viewModel.media;
                    viewModelNewsDetail = viewModel.newsDetail;
                    viewModelLoaded = viewModel.loaded;
                    viewModelTheme = viewModel.theme;
                    viewModelLabel = viewModel.label;
                } else {
                    viewModelTheme = null;
                    viewModelLabel = null;
                    viewModelLoaded = false;
                    viewModelTopic = null;
                    viewModelMedia = null;
                    viewModelNewsDetail = null;
                }
                TitleTag viewModelTopicTitleTag;
                if (viewModelTopic != null) {
                    viewModelTopicTitle = viewModelTopic.title;
                    viewModelTopicTitleTag = viewModelTopic.titleTag;
                } else {
                    viewModelTopicTitle = null;
                    viewModelTopicTitleTag = null;
                }
                if (viewModelMedia != null) {
                    viewModelMediaMediaName = viewModelMedia.mediaName;
                    viewModelMediaMediaLogo = viewModelMedia.mediaLogo;
                } else {
                    viewModelMediaMediaName = null;
                    viewModelMediaMediaLogo = null;
                }
                int is_topic;
                int is_media;
                int is_theme;
                // A missing news detail counts as 0 for all three flags, which hides the topic,
                // media and theme blocks.
                if (viewModelNewsDetail != null) {
                    is_topic = viewModelNewsDetail.is_topic;
                    is_media = viewModelNewsDetail.is_media;
                    is_theme = viewModelNewsDetail.is_theme;
                } else {
                    is_media = 0;
                    is_theme = 0;
                    is_topic = 0;
                }
                String viewModelThemeArticleNum;
                if (viewModelTheme != null) {
                    viewModelThemePicture = viewModelTheme.picture;
                    viewModelThemeArticleNum = viewModelTheme.articleNum;
                    viewModelThemeTitle = viewModelTheme.title;
                } else {
                    viewModelThemeArticleNum = null;
                    viewModelThemeTitle = null;
                    viewModelThemePicture = null;
                }
                if (viewModelTopicTitleTag != null) {
                    viewModelTopicTitleTagColors = viewModelTopicTitleTag.colors;
                    viewModelTopicTitleTagColor = viewModelTopicTitleTag.color;
                    viewModelTopicTitleTagName = viewModelTopicTitleTag.name;
                } else {
                    viewModelTopicTitleTagColor = null;
                    viewModelTopicTitleTagName = null;
                    viewModelTopicTitleTagColors = null;
                }
                int isTheme = 1;
                int isTopic;
                // Only an exact 1 shows a block: is_topic 1 gives VISIBLE, while 0, 2 or -1 give
                // GONE. The same holds for is_media and is_theme.
                if (is_topic == 1) {
                    isTopic = 1;
                } else {
                    isTopic = 0;
                }
                int isMedia;
                if (is_media == 1) {
                    isMedia = 1;
                } else {
                    isMedia = 0;
                }
                if (is_theme != 1) {
                    isTheme = 0;
                }
                // article count followed by the theme count suffix text
                StringBuilder builder = j_2.a(viewModelThemeArticleNum);
                // The resources come from mboundView6, the view that later shows this text.
                viewModelThemeNumText = UrlBuilder.appendResString(mboundView6.getResources(), R.string.news_detail_theme_num, builder);
                if (viewModelDirty != 0L) {
                    dirtyFlags |= isTopic != 0 ? 0x40L : 0x20L;
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    dirtyFlags |= isMedia != 0 ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x6L) != 0L) {
                    dirtyFlags |= isTheme != 0 ? 0x100L : 0x80L;
                }
                // The title tag shows only when its name is non-empty: null or "" leaves it GONE,
                // while "Hot" makes it VISIBLE.
                boolean titleTagNameEmpty = TextUtils.isEmpty(viewModelTopicTitleTagName);
                titleTagVisibility = View.GONE;
                if (isTopic != 0) {
                    topicVisibility = View.VISIBLE;
                } else {
                    topicVisibility = View.GONE;
                }
                if (isMedia != 0) {
                    mediaVisibility = View.VISIBLE;
                } else {
                    mediaVisibility = View.GONE;
                }
                themeVisibility = isTheme != 0 ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x6L) != 0L) {
                    dirtyFlags |= !titleTagNameEmpty ? 0x10L : 0x8L;
                }
                if (!titleTagNameEmpty) {
                    titleTagVisibility = View.VISIBLE;
                }
            } else {
                viewModelMediaMediaName = null;
                viewModelThemeNumText = null;
                themeVisibility = 0;
                viewModelLabel = null;
                titleTagVisibility = 0;
                mediaVisibility = 0;
                topicVisibility = 0;
                viewModelLoaded = false;
                viewModelTopicTitle = null;
                viewModelTopicTitleTagColor = null;
                viewModelThemePicture = null;
                viewModelMediaMediaLogo = null;
                viewModelTopicTitleTagName = null;
                viewModelTopicTitleTagColors = null;
                viewModelThemeTitle = null;
            }
            ObservableBoolean viewModelFocusState;
            if (viewModel != null) {
                viewModelFocusState = viewModel.focusState;
            } else {
                viewModelFocusState = null;
            }
            // Registration is redone on every pass. This moves the listener to the current model's
            // focusState, and a null unregisters slot 0, so an old model's state no longer
            // triggers rebinds.
            updateRegistration(0, viewModelFocusState);
            if (viewModelFocusState != null) {
                viewModelFocusStateGet = viewModelFocusState.get();
            } else {
                viewModelFocusStateGet = false;
            }
        } else {
            mediaVisibility = 0;
            titleTagVisibility = 0;
            topicVisibility = 0;
            themeVisibility = 0;
            viewModelLoaded = false;
            viewModelFocusStateGet = false;
            viewModelMediaMediaLogo = null;
            viewModelThemeTitle = null;
            viewModelThemeNumText = null;
            viewModelTopicTitleTagName = null;
            viewModelTopicTitleTagColors = null;
            viewModelTopicTitle = null;
            viewModelTopicTitleTagColor = null;
            viewModelThemePicture = null;
            viewModelMediaMediaName = null;
            viewModelLabel = null;
        }
        // Some values feed two views each. The topic title goes to tvTopicTitle and mboundView12,
        // and the theme picture goes to ivThemePicture through loadRound and to mboundView8
        // through loadImage.
        if ((dirtyFlags & 0x6L) != 0L) {
            CommonBindingAdapters.setVisible(this.llNewsInfo, viewModelLoaded);
            TextViewBindingAdapter.A(this.tvTopicTitle, viewModelTopicTitle);
            CommonBindingAdapters.loadRound(this.ivThemePicture, viewModelThemePicture);
            CommonBindingAdapters.loadCircleImage(this.ivMediaLogo, viewModelMediaMediaLogo);
            this.llMedia.setVisibility(mediaVisibility);
            this.llTheme.setVisibility(themeVisibility);
            this.llTopic.setVisibility(topicVisibility);
            TextViewBindingAdapter.A(this.mboundView12, viewModelTopicTitle);
            TextViewBindingAdapter.A(this.mboundView6, viewModelThemeNumText);
            CommonBindingAdapters.loadImage(this.mboundView8, viewModelThemePicture);
            TextViewBindingAdapter.A(this.mboundView9, viewModelThemeTitle);
            // Visibility is set first; setTagStyle still runs when the name is null or empty.
            this.tvTitleTag.setVisibility(titleTagVisibility);
            GradientDrawableUtil.setTagStyle(this.tvTitleTag, viewModelTopicTitleTagName, viewModelTopicTitleTagColor, viewModelTopicTitleTagColors);
            TextViewBindingAdapter.A(this.tvLabel, viewModelLabel);
            TextViewBindingAdapter.A(this.tvMediaName, viewModelMediaMediaName);
        }
        // The focus icon updates on any dirty pass, including a focusState-only change that
        // skipped the block above.
        if ((dirtyFlags & 0x7L) != 0L) {
            NewsInfoBindingAdapter.view(this.ivFocus, viewModelFocusStateGet);
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor, because field
     * initializers run before the rest of the constructor body.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
