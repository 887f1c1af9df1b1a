/*
 * Binds a message-type row whose view model exposes five ObservableField<String> values, keeping
 * each one observed so that only the views whose source changed are updated. Each field has a
 * registration slot from 0 to 4 and a matching dirty bit from 0x1 to 0x10. A change event routed
 * through onFieldChange sets the field's bit, setViewModel sets 0x20 and invalidateAll sets 0x40.
 * executeBindings takes and clears the bits under a lock, re-reads and re-registers only the
 * fields whose mask matches, then writes only the matching views, including the status text's
 * visibility.
 */
package cn.com.elrotor.mobile.xhnmessage.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.elrotor.mobile.xhnmessage.BR;

public class MessageTypeViewBindingImpl extends MessageTypeViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView timeText;
    @NonNull
    private final android.widget.TextView contentText;
    @NonNull
    private final android.widget.ImageView imageIcon;

    public MessageTypeViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected: index 0 (root layout) and index 5 (status text) go to the base
        // class, and indices 1 to 4 are the icon, title, time and content views kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MessageTypeViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields give one observer slot to each ObservableField that updateRegistration
        // tracks in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.imageIcon = (android.widget.ImageView) bindings[1];
        this.imageIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        this.contentText = (android.widget.TextView) bindings[4];
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every per-field mask (0x61, 0x62, 0x64, 0x68, 0x70), so this
                // single bit refreshes all five fields and views.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is also in every per-field mask, so a new view model causes all five fields to be
     * re-read from it and their registrations moved to its fields.
     */
    public void setViewModel(@Nullable cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is time, 1 content, 2 the status
        // value, 3 title and 4 the icon URL; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeObservable1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeObservable2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeObservable3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeObservable4((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable0(androidx.databinding.ObservableField<java.lang.String> Observable, int fieldId) {
        // Only a change reported with BR.all counts: it sets the time bit 0x1 and returns true so
        // that a rebind follows; any other fieldId is ignored.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable1(androidx.databinding.ObservableField<java.lang.String> Observable, int fieldId) {
        // Same rule as slot 0, setting the content bit 0x2.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable2(androidx.databinding.ObservableField<java.lang.String> Observable, int fieldId) {
        // Same rule, setting the status bit 0x4.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable3(androidx.databinding.ObservableField<java.lang.String> Observable, int fieldId) {
        // Same rule, setting the title bit 0x8.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable4(androidx.databinding.ObservableField<java.lang.String> Observable, int fieldId) {
        // Same rule, setting the icon URL bit 0x10.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean statusSubtitleBoolean = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelImageIconUrl = null;
        java.lang.String viewModelTimeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTime = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelContent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusSubtitle = null;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelContentGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelStatusSubtitleGet = null;
        java.lang.String viewModelImageIconUrlGet = null;
        // variables
        cn.com.elrotor.mobile.xhnmessage.home.itemview.MessageTypeViewModel viewModel = mViewModel;
        // computed
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.time;
                }
                // Runs even when the field is null: re-registering slot 0 drops the listener on
                // any earlier time field and attaches one to the current field, so a later set()
                // on it marks bit 0x1.
                updateRegistration(0, viewModelTime);
                if (viewModelTime != null) {
                    // read viewModel.time.get()
                    viewModelTimeGet = viewModelTime.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                updateRegistration(1, viewModelContent);
                if (viewModelContent != null) {
                    // read viewModel.content.get()
                    viewModelContentGet = viewModelContent.get();
                }
            }
            // The status value is read from viewModel.count and observed in slot 2.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelStatusSubtitle = viewModel.count;
                }
                updateRegistration(2, viewModelStatusSubtitle);
                if (viewModelStatusSubtitle != null) {
                    // read viewModel.statusSubtitle.get()
                    viewModelStatusSubtitleGet = viewModelStatusSubtitle.get();
                }
                // the status line is shown only when it has text
                statusSubtitleBoolean = (viewModelStatusSubtitleGet) != null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                updateRegistration(3, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageIconUrl
                    viewModelImageIconUrl = viewModel.imageIconUrl;
                }
                updateRegistration(4, viewModelImageIconUrl);
                if (viewModelImageIconUrl != null) {
                    // read viewModel.imageIconUrl.get()
                    viewModelImageIconUrlGet = viewModelImageIconUrl.get();
                }
            }
        }
        // views
        if ((dirtyFlags & 0x70L) != 0) {
            // Each view block reuses its field's mask, so a view is written only in the same pass
            // that re-read its value.
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.loadImage(this.imageIcon, viewModelImageIconUrlGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelContentGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Text and visibility are updated together; the visibility flag is false whenever the
            // value is null, including when the view model or its count field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusSubtitleGet);
            cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters.setTextViewVisibility(this.statusText, statusSubtitleBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel.content
        flag 2 (0x4L): viewModel.statusSubtitle
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.imageIconUrl
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
