/*
 * Increments a news item's read count, held as a string, and shows the new value in the given text
 * view.
 */
package cn.com.elrotor.mobile.base.recyclerview.base;

import android.widget.TextView;

import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;
import cn.com.elrotor.mobile.base.util.Tools;

/**
 * 基础新闻列表item实现
 */
public class BaseNewsListItemImpl implements BaseNewsListItem {
    public BaseNewsListItemImpl() {
    }
    /**
     * 更新阅读数+1
     * @param model 数据源
     * @param textView 阅读数
     */
    @Override
    public void updateViews(CommonBottomViewModel model, TextView textView) {
        // Does nothing if any argument is missing or if Tools.isNumber rejects the count.
        if(model != null && model.readNumber != null && Tools.isNumber(model.readNumber)
                && textView != null) {
            // Parses the count as a long, adds one and writes it back to the model, so model and
            // view stay in step. Example: "41" becomes "42".
            model.readNumber = String.valueOf(Long.valueOf(model.readNumber)+1);
            textView.setText(model.readNumber);
        }
    }
}
