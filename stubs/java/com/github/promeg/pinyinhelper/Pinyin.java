// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served by any registry): called members only, plain.
package com.github.promeg.pinyinhelper;

/** Pinyin of one character. The stand-in has no dictionary: a character is returned as itself, upper-cased. */
public final class Pinyin {
    private Pinyin() {
    }

    public static String toPinyin(char c) {
        return String.valueOf(c).toUpperCase();
    }
}
