/*
 * Stand-in for GalleryFinal's PauseOnScrollListener (cn.finalteam.galleryfinal, not served by any registry): whether the
 * picker's grid pauses image loading while it scrolls or flings. The stand-in picker has no grid of its own.
 */
package cn.finalteam.galleryfinal;

public abstract class PauseOnScrollListener {
    protected final boolean pauseOnScroll;
    protected final boolean pauseOnFling;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }
}
