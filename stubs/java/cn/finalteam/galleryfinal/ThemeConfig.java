/*
 * Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal, not served by any registry): the picker's theme.
 * The stand-in picker is the host's own, so a theme only names itself.
 */
package cn.finalteam.galleryfinal;

/**
 * Only DEFAULT exists here, whereas GalleryFinal's ThemeConfig also offers other preset themes and
 * a Builder for custom colours.
 */
public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
