/*
 * Stand-in for GalleryFinal's CoreConfig (cn.finalteam.galleryfinal, not served by any registry): the context the picker
 * is opened from, with the app's image loader, theme and default function config.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final FunctionConfig functionConfig;

    private CoreConfig(Builder b) {
        context = b.context;
        functionConfig = b.functionConfig;
    }

    public static class Builder {
        private final Context context;
        private FunctionConfig functionConfig;

        /**
         * The image loader and theme are dropped here, whereas GalleryFinal's own CoreConfig keeps
         * them for its picker screens.
         */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            return this;
        }

        /** The stand-in picker has no transitions of its own. */
        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
