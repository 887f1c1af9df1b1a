// Stand-in for DslTabLayoutConfig (com.github.angcyo.DslTablayout, not served by any registry): called members only, plain.
package com.angcyo.tablayout;

/** Colours of the selected and unselected tab texts. */
public class DslTabLayoutConfig {
    private int tabSelectColor;
    private int tabDeselectColor;

    public int getTabSelectColor() { return tabSelectColor; }

    public void setTabSelectColor(int color) { tabSelectColor = color; }

    public int getTabDeselectColor() { return tabDeselectColor; }

    public void setTabDeselectColor(int color) { tabDeselectColor = color; }
}
