/*
 * Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal, not served by any registry): what one opening of
 * the picker allows. The stand-in picker (the host's own) honours the most photos picked at a time; the switches for its
 * own camera cell, editing, rotating, preview and preselection have nothing to act on there.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.Collection;

public class FunctionConfig {
    final int maxSize;

    private FunctionConfig(int maxSize) {
        this.maxSize = maxSize;
    }

    public static class Builder {
        private int maxSize = 1;

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> photos) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(maxSize);
        }
    }
}
