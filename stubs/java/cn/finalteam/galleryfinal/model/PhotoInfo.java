/*
 * Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.model, not served by any registry): one picked photo,
 * a file on the device.
 */
package cn.finalteam.galleryfinal.model;

/**
 * Holds only a path here, whereas GalleryFinal's PhotoInfo also carries an id, a width and a
 * height.
 */
public class PhotoInfo {
    private String photoPath;

    public PhotoInfo(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
