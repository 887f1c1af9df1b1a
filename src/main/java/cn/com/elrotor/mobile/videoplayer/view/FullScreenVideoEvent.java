/*
 * Declares only a public integer constant, defaultValue, equal to zero.
 */
package cn.com.elrotor.mobile.videoplayer.view;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class FullScreenVideoEvent {
    public static final int defaultValue = 0;
}
