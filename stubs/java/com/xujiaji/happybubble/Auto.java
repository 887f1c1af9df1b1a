// Stand-in for HappyBubble (com.github.xujiaji:happy-bubble, not served by any registry): called members only.
package com.xujiaji.happybubble;

/** Which sides the bubble may flip between to fit on screen. */
public enum Auto {
    AROUND,
    UP_AND_DOWN,
    LEFT_AND_RIGHT
}
