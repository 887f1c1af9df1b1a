/*
 * Declares the base binding type for the voc_video_view layout: four public final view fields,
 * filled once by a subclass constructor, plus static factories. The factories either inflate the
 * layout or bind a view already inflated from it. Each short factory forwards to a longer one,
 * adding the data binding default component. The long forms call ViewDataBinding's inflateInternal
 * or bind with R.layout.voc_video_view, which build the concrete binding and cast it to this type.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.videoplayer.view.BannerPrepareView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class VocVideoViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView cover;
    @NonNull
    public final BannerPrepareView coverView;
    @NonNull
    public final TXCloudVideoView video;
    @NonNull
    public final FrameLayout videoContainer;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass shown
     * passes 0.
     */
    protected VocVideoViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView cover
            , BannerPrepareView coverView
            , TXCloudVideoView video
            , FrameLayout videoContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.coverView = coverView;
        this.video = video;
        this.videoContainer = videoContainer;
    }
    @NonNull
    public static VocVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VocVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    @NonNull
    public static VocVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root, and with root null there is
        // no parent to attach to.
        return ViewDataBinding.<VocVideoViewBinding>inflateInternal(inflater, R.layout.voc_video_view, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static VocVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VocVideoViewBinding>inflateInternal(inflater, R.layout.voc_video_view, null, false, component);
    }
    public static VocVideoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @SuppressWarnings("deprecation")
    public static VocVideoViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from voc_video_view, because the cast holds
        // only for a binding made for that layout.
        return (VocVideoViewBinding)bind(component, view, R.layout.voc_video_view);
    }
}
