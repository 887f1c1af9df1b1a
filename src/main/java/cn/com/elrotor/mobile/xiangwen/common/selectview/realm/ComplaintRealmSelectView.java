/*
 * Text view that acts as the realm filter button. A tap opens the realm picker for the current
 * category id, and a pick shows the realm name and passes its id to the callback.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 列表筛选栏的"领域"：点击弹出领域选择（RealmPickerDialogFragment），选中后回调领域 id。
 */
public class ComplaintRealmSelectView extends AppCompatTextView {
    public interface RealmCallBack {
        void onRealmSelected(@NotNull String realmId);
    }

    private RealmCallBack callBack;
    /**
     * Read when the view is tapped, not at construction, so setCategoryId has to run before the
     * tap to take effect; empty until then.
     */
    private String categoryId = "";

    public ComplaintRealmSelectView(Context context) {
        this(context, null);
    }

    public ComplaintRealmSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        if (getText() == null || getText().length() == 0) {
            setText("领域");
        }
        setOnClickListener(v -> {
            if (getContext() instanceof FragmentActivity) {
                RealmPickerDialogFragment.newInstance(categoryId).setSelectedListener((opt1Pos, opt1, opt2Pos, opt2, opt3Pos, opt3) -> {
                    if (opt1 != null) {
                        setText(opt1.getName());
                        if (callBack != null) {
                            // A realm with a null id is reported as an empty string, which keeps
                            // the callback's NotNull contract.
                            callBack.onRealmSelected(opt1.getId() == null ? "" : opt1.getId());
                        }
                    }
                }).show(((FragmentActivity) getContext()).getSupportFragmentManager(), "realm");
            }
        });
    }

    public void setCategoryId(String categoryId) {
        // Null is stored as empty, so the picker is never handed a null category id.
        this.categoryId = categoryId == null ? "" : categoryId;
    }

    public void setComplaintRealmCallBack(RealmCallBack callBack) {
        this.callBack = callBack;
    }
}
