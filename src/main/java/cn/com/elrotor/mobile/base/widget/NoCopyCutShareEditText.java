/*
 * An edit text that keeps its content from being copied, cut or shared: long-press and selection
 * are switched off, the selection action mode is refused, and the cut, copy and share menu ids are
 * swallowed.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不弹出复制、剪切、分享菜单的输入框。
 */
public class NoCopyCutShareEditText extends AppCompatEditText {

    public NoCopyCutShareEditText(Context context) {
        super(context);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    {
        // This instance initializer runs after the super constructor in either constructor, so
        // both ways of creating the view get the same limits.
        setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the selection action mode, so the floating cut, copy and
                // share toolbar never appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.cut || id == android.R.id.copy || id == android.R.id.shareText) {
            // Returning true marks these ids as handled without acting, so no path through this
            // method can cut, copy or share; paste and every other id still go to the default
            // handling.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
