/*
 * Mutable event carrying an audio URL and an audio title, either of which may be null.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.event;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
public final class SmartCardPlayAudioEvent {
    public static final int $stable = 8;
    /**
     * The fields are public as well as exposed through getters and setters, so they can change
     * after the event is created.
     */
    @Nullable
    public String audioUrl;
    @Nullable
    public String audioTitle;

    /**
     * Stores both values exactly as given, with no null check.
     */
    public SmartCardPlayAudioEvent(@Nullable String audioUrl, @Nullable String audioTitle) {
        this.audioUrl = audioUrl;
        this.audioTitle = audioTitle;
    }

    @Nullable
    public final String getAudioUrl() {
        return this.audioUrl;
    }

    @Nullable
    public final String getAudioTitle() {
        return this.audioTitle;
    }

    public final void setAudioUrl(@Nullable final String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final void setAudioTitle(@Nullable final String audioTitle) {
        this.audioTitle = audioTitle;
    }
}
