/*
 * The two flags choose whether picture loading pauses during a scroll and during a fling; the
 * constructor passes them straight to the GalleryFinal base.
 */
package cn.com.elrotor.mobile.base.widget.photo;

import cn.finalteam.galleryfinal.PauseOnScrollListener;

/**
 * Whether the photo picker (GalleryFinal) pauses loading its pictures while its grid scrolls or flings.
 */
public class GlidePauseOnScrollListener extends PauseOnScrollListener {
    public GlidePauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
