/*
 * Carries one immutable dark-or-light flag as a value object. Equality and hashing depend on that
 * flag alone, so two events carrying the same value compare equal. getIsDarkColor and getDarkState
 * return the same field. New values come from copy or from copyWithDefaults.
 */
package cn.com.elrotor.mobile.common.rxbusevent;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class BottomColorValueEvent {
    public static final int stable = 0;
    public final boolean isDarkColor;

    public BottomColorValueEvent(boolean isDarkColor) {
        this.isDarkColor = isDarkColor;
    }

    // Copy helper: bit 0 of the mask keeps the event's own value
    public static BottomColorValueEvent copyWithDefaults(BottomColorValueEvent event, boolean isDarkColor, int mask, Object marker) {
        // For example, with the event holding true and the argument false, mask 1 returns true and
        // mask 0 returns false. The marker argument is never read.
        boolean value = (mask & 1) != 0 ? event.isDarkColor : isDarkColor;
        return new BottomColorValueEvent(value);
    }

    public final boolean getIsDarkColor() {
        return this.isDarkColor;
    }

    @NotNull
    public final BottomColorValueEvent copy(boolean isDarkColor) {
        return new BottomColorValueEvent(isDarkColor);
    }

    public final boolean getDarkState() {
        return this.isDarkColor;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BottomColorValueEvent)) {
            return false;
        }
        BottomColorValueEvent event = (BottomColorValueEvent) other;
        return isDarkColor == event.isDarkColor;
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only isDarkColor, so equal events always share a hash.
        return Boolean.hashCode(isDarkColor);
    }

    @Override
    @NotNull
    public String toString() {
        return "BottomColorValueEvent(isDarkColor=" + isDarkColor + ")";
    }
}
