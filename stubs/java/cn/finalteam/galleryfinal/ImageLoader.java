/*
 * Stand-in for GalleryFinal's ImageLoader (cn.finalteam.galleryfinal, not served by any registry): the app hands one to
 * CoreConfig; the stand-in picker is the host's own and draws no thumbnails, so nothing calls it.
 */
package cn.finalteam.galleryfinal;

/**
 * Empty here, whereas GalleryFinal's ImageLoader declares methods for displaying images and
 * clearing its memory cache.
 */
public interface ImageLoader {
}
