/*
 * Carries one immutable dark flag as a value object. Equality and hashing depend only on isDark,
 * so two events with the same flag are interchangeable. getIsDark and getDarkState return the same
 * field. copy builds a fresh event from the given value, and copyWithDefaults chooses between the
 * event's value and the argument.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VideoDarkItemSelectedEvent {
    public static final int stable = 0;
    public final boolean isDark;

    public VideoDarkItemSelectedEvent(boolean isDark) {
        this.isDark = isDark;
    }

    // Copy helper: bit 0 of the mask keeps the event's own value
    public static VideoDarkItemSelectedEvent copyWithDefaults(VideoDarkItemSelectedEvent event, boolean isDark, int mask, Object marker) {
        // For example, with the event holding false and the argument true, mask 1 gives false and
        // mask 0 gives true. The marker is unused.
        boolean value = (mask & 1) != 0 ? event.isDark : isDark;
        return new VideoDarkItemSelectedEvent(value);
    }

    public final boolean getIsDark() {
        return this.isDark;
    }

    @NotNull
    public final VideoDarkItemSelectedEvent copy(boolean isDark) {
        return new VideoDarkItemSelectedEvent(isDark);
    }

    public final boolean getDarkState() {
        return this.isDark;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoDarkItemSelectedEvent)) {
            return false;
        }
        VideoDarkItemSelectedEvent event = (VideoDarkItemSelectedEvent) other;
        return isDark == event.isDark;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isDark);
    }

    @Override
    @NotNull
    public String toString() {
        return "VideoDarkItemSelectedEvent(isDark=" + isDark + ")";
    }
}
