// Stand-in for zyyoona7's wheelview (com.zyyoona7.wheel, JitPack only, not served by any registry): called members only.
package com.zyyoona7.wheel;

/** An item that a wheel shows by this text. */
public interface IWheelEntity {
    String getWheelText();
}
