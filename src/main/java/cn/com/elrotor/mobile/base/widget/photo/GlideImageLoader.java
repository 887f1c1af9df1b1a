package cn.com.elrotor.mobile.base.widget.photo;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The image loader the photo picker (GalleryFinal) is set up with.
 */
public class GlideImageLoader implements ImageLoader {
}
