/*
 * Stand-in for SimplifySpan (com.github.iwgang:simplifyspan, not served by any registry):
 * SimplifySpanBuild with the members the app calls (append a label unit, build the text).
 */
package cn.iwgang.simplifyspan;

import android.content.Context;
import android.text.SpannableStringBuilder;

import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

public class SimplifySpanBuild {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SimplifySpanBuild(Context context) {
    }

    public SimplifySpanBuild append(SpecialLabelUnit unit) {
        if (unit != null) {
            unit.appendTo(builder);
        }
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
