/*
 * Takes an incoming deep-link intent, forwards its data URI either to SplashActivity or to the
 * RxBus, and then closes itself.
 */
package cn.com.elrotor.mobile.wxhn.scheme;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.wxhn.splash.SplashActivity;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

/**
 * scheme跳转的入口
 */
@StabilityInferred(parameters = 1)
public final class SchemeActivity extends ComponentActivity {
    public static final int stabilityVersion = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.toString(getIntent().getData());
        // With no current activity known to ForegroundManager, startup goes through SplashActivity
        // carrying the same URI.
        if (ForegroundManager.instance.getCurrentActivity() == null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setData(getIntent().getData());
            startActivity(intent);
        } else {
            // Otherwise the URI text is posted as a SchemeEvent; a null URI becomes the string
            // "null" through String.valueOf.
            RxBus.getDefault().post(new SchemeEvent(String.valueOf(getIntent().getData())));
        }
        // Finishes on both paths, so this activity never stays open.
        this.finish();
    }
}
