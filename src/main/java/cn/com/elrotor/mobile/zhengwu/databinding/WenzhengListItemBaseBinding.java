/*
 * Declares the typed binding for the wenzheng_list_item_base layout: sixteen public view
 * references for one row, a ZhengWu_itemViewModel variable, and static factories that inflate or
 * attach that layout. The concrete subclass passes all sixteen views through the protected
 * constructor in a fixed order and implements setViewModel. Other code reads the views directly
 * and the model through getViewModel.
 */
package cn.com.elrotor.mobile.zhengwu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.zhengwu.R;
import cn.com.elrotor.mobile.zhengwu.views.ZhengWu_itemViewModel;

public abstract class WenzhengListItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView guanfanghuifuText;
    @NonNull
    public final ImageView jianjiaoIcon;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final ImageView userAvatar;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView areaText;
    @NonNull
    public final ImageView locationImage;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final TextView viewsText;
    @NonNull
    public final ImageView zanImage;
    @NonNull
    public final LinearLayout zanLayout;
    @NonNull
    public final TextView zanNum;

    @Bindable
    protected ZhengWu_itemViewModel mViewModel;

    /**
     * The sixteen view parameters must be passed in this exact order, because the subclass maps
     * each slot of its binding array to a position here. _localFieldCount is the number of
     * observable fields the subclass watches.
     */
    protected WenzhengListItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView actionText, TextView guanfanghuifuText, ImageView jianjiaoIcon, TextView replyText
        , ImageView userAvatar, TextView nicknameText, CardView cardView, TextView areaText
        , ImageView locationImage, ImageView picImage, TextView titleText, TextView typeText
        , TextView viewsText, ImageView zanImage, LinearLayout zanLayout, TextView zanNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.guanfanghuifuText = guanfanghuifuText;
        this.jianjiaoIcon = jianjiaoIcon;
        this.replyText = replyText;
        this.userAvatar = userAvatar;
        this.nicknameText = nicknameText;
        this.cardView = cardView;
        this.areaText = areaText;
        this.locationImage = locationImage;
        this.picImage = picImage;
        this.titleText = titleText;
        this.typeText = typeText;
        this.viewsText = viewsText;
        this.zanImage = zanImage;
        this.zanLayout = zanLayout;
        this.zanNum = zanNum;
    }

    /**
     * The subclass stores the model here and marks the binding dirty so the views can be
     * refreshed.
     */
    public abstract void setViewModel(@Nullable ZhengWu_itemViewModel ViewModel);

    /**
     * Returns the model last given to setViewModel, or null if none was set.
     */
    @Nullable
    public ZhengWu_itemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates with the default component, which may be null when none was registered.
     */
    @NonNull
    public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The row is inflated against root for layout parameters, and it is added to root only when
     * attachToRoot is true.
     */
    @NonNull
    @Deprecated
    public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WenzhengListItemBaseBinding>inflateInternal(inflater, R.layout.wenzheng_list_item_base
                    , root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and no attach, so the caller adds the returned root view where it
     * needs it.
     */
    @NonNull
    public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WenzhengListItemBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WenzhengListItemBaseBinding>inflateInternal(inflater, R.layout.wenzheng_list_item_base
                    , null, false, component);
    }
    /**
     * Reuses or creates the binding for a view already inflated from wenzheng_list_item_base.
     */
    public static WenzhengListItemBaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the result of the generic ViewDataBinding bind lookup for this layout id to this type.
     */
    @Deprecated
    public static WenzhengListItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
        return (WenzhengListItemBaseBinding)bind(component, view, R.layout.wenzheng_list_item_base);
    }
}
