/* Stand-in for XPopup (com.lxj:xpopup, not served by any registry): popup animation kinds (the stand-in does not animate). */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateAlphaFromBottom, TranslateFromBottom, TranslateFromTop, NoAnimation
}
