/*
 * Lays out the search box in code: a "<" label and a single-line EditText that takes the remaining
 * width, both reporting to one ISearchViewCallBack set through setOnClickBack. Every text change
 * reports searching as true. The keyboard's search action with a non-blank keyword reports
 * searching as false and then the trimmed keyword. Until a callback is set, taps and typing do
 * nothing beyond editing the text.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.search.searchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.elrotor.mobile.xhnmedia.R;

/**
 * The witness search box (activity_witness_search): a back button and the keyword field et_search. Typing tells the
 * page it is searching; the keyboard's search action ends typing and searches the keyword.
 */
public class SearchView extends LinearLayout {
    /**
     * Null until setOnClickBack is called; every use checks it first.
     */
    private ISearchViewCallBack callBack;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(24, 0, 24, 0);
        back.setOnClickListener(v -> {
            if (callBack != null) callBack.onBack();
        });
        EditText editText = new EditText(context);
        editText.setId(R.id.et_search);
        editText.setSingleLine(true);
        // Shows a search key on the keyboard; the action listener below acts only on this action
        // id.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change, deletions included, so the host hears true many times
                // while the user types.
                if (callBack != null) callBack.setSearching(true);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = v.getText().toString().trim();
            // Returning false for another action, a blank keyword such as "   " (trimmed to empty)
            // or a missing callback leaves the action to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH || TextUtils.isEmpty(keyword) || callBack == null) return false;
            callBack.setSearching(false);
            callBack.onSearch(keyword);
            return true;
        });
        addView(back);
        // Width 0 with weight 1 gives the field all the width the back label leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setOnClickBack(ISearchViewCallBack callBack) {
        this.callBack = callBack;
    }
}
