/*
 * Keeps two developer switches in a private preferences file and offers them as static checks that
 * work anywhere: whether release is selected, and whether all columns are shown. The checks read
 * preferences through the application instance and return fixed defaults when that instance is
 * absent. The activity builds its UI in code, shows the stored values, and writes each change as
 * soon as the user makes it.
 */
package cn.com.elrotor.mobile.network.environment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.com.elrotor.composebase.ComposeBaseApplication;

/**
 * Developer page that switches the app between the production and the test environment (takes effect
 * after a restart) and turns on "all columns". The choice is kept in preferences; production is the default.
 */
public class EnvironmentActivity extends Activity {
    private static final String PREFS = "environment";
    private static final String KEY_RELEASE = "release";
    private static final String KEY_ALL_COLUMNS = "all_columns";

    /**
     * Assumes ComposeBaseApplication.instance is set; the static checks below test for null before
     * they call this.
     */
    private static SharedPreferences prefs() {
        return ComposeBaseApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isReleaseEnvironment() {
        // The short-circuit returns true (release) when there is no application instance, so
        // prefs() is never reached with a null instance. An unset key also reads as release.
        return ComposeBaseApplication.instance == null || prefs().getBoolean(KEY_RELEASE, true);
    }

    /**
     * isProductionEnvironment, isOfficialEnvironment and isDebugEnvironment all come from the same
     * stored flag, so they can never disagree with one another.
     */
    public static boolean isProductionEnvironment() {
        return isReleaseEnvironment();
    }

    public static boolean isOfficialEnvironment() {
        return isReleaseEnvironment();
    }

    public static boolean isDebugEnvironment() {
        return !isReleaseEnvironment();
    }

    public static boolean isAllColumnsEnabled() {
        // Off both when the application instance is missing and when the key has never been
        // written.
        return ComposeBaseApplication.instance != null && prefs().getBoolean(KEY_ALL_COLUMNS, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        RadioGroup group = new RadioGroup(this);
        RadioButton release = new RadioButton(this);
        // Fixed ids 1 and 2 let the stored boolean map straight to a checked id below, and back
        // again in the listener.
        release.setId(1);
        release.setText("正式环境");
        RadioButton test = new RadioButton(this);
        test.setId(2);
        test.setText("测试环境");
        group.addView(release);
        group.addView(test);
        // The initial selection is set before the listener is attached, so showing the current
        // value does not write it back to preferences.
        group.check(isReleaseEnvironment() ? 1 : 2);
        // apply() saves asynchronously; id 1 stores true (release) and id 2 stores false.
        group.setOnCheckedChangeListener((g, checkedId) -> prefs().edit().putBoolean(KEY_RELEASE, checkedId == 1).apply());
        CheckBox allColumns = new CheckBox(this);
        allColumns.setText("显示全部栏目");
        // As with the radio group, the checkbox state is set before its listener exists, so only
        // user changes are saved.
        allColumns.setChecked(isAllColumnsEnabled());
        allColumns.setOnCheckedChangeListener((b, checked) -> prefs().edit().putBoolean(KEY_ALL_COLUMNS, checked).apply());
        layout.addView(group);
        layout.addView(allColumns);
        setContentView(layout);
    }
}
