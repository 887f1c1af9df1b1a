/*
 * Exposes the six views of the expandable_with_label_layout layout and the factories that create
 * or attach its binding. The views are a label image, a label text, three line views and an
 * ExpandableTextView. The inflate methods call ViewDataBinding.inflateInternal with
 * R.layout.expandable_with_label_layout, and bindFromView binds a tree that has already been
 * inflated. The no-component forms only pass DataBindingUtil's default component along. A concrete
 * subclass resolves the views by id and hands them to the protected constructor, which stores them
 * in final fields.
 */
package cn.com.elrotor.mobile.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.views.ExpandableTextView;

public abstract class ExpandableWithLabelLayoutBinding extends ViewDataBinding {
    /**
     * Receives the constructor's imLabel argument; the field and parameter names differ, so match
     * them by position rather than by name.
     */
    @NonNull
    public final ImageView labelImage;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineRightHorizontal;

    @NonNull
    public final View lineTop;

    @NonNull
    public final ExpandableTextView topicDesc;

    /**
     * Filled from the tvLabel parameter, which is the last one the constructor takes.
     */
    @NonNull
    public final TextView labelText;

    /**
     * The three plain View parameters come in the order lineBottom, lineRightHorizontal, lineTop.
     * Because all three share the View type, passing them in the wrong order compiles silently and
     * swaps the lines.
     */
    protected ExpandableWithLabelLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imLabel, View lineBottom, View lineRightHorizontal,
            View lineTop, ExpandableTextView topicDesc, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelImage = imLabel;
        this.lineBottom = lineBottom;
        this.lineRightHorizontal = lineRightHorizontal;
        this.lineTop = lineTop;
        this.topicDesc = topicDesc;
        this.labelText = tvLabel;
    }

    @NonNull
    public static ExpandableWithLabelLayoutBinding inflateWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpandableWithLabelLayoutBinding inflateDefault(@NonNull LayoutInflater inflater) {
        return inflateWithoutRoot(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ExpandableWithLabelLayoutBinding bindFromView(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpandableWithLabelLayoutBinding inflateWithComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (ExpandableWithLabelLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.expandable_with_label_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ExpandableWithLabelLayoutBinding inflateWithoutRoot(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ExpandableWithLabelLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.expandable_with_label_layout, null, false, component);
    }

    @Deprecated
    public static ExpandableWithLabelLayoutBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (ExpandableWithLabelLayoutBinding)ViewDataBinding.bind(component, view, R.layout.expandable_with_label_layout);
    }
}
