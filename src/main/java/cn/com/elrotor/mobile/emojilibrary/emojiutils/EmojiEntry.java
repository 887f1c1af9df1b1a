/*
 * Holds one built-in emoji as an immutable pair: the code the emoji has in text and the int
 * resource id of its image, both fixed in the constructor.
 */
package cn.com.elrotor.mobile.emojilibrary.emojiutils;

/**
 * 一个内置表情：文本中的代码（如 "[微笑]"）和它的图片资源。
 */
public class EmojiEntry {
    private final String name;
    private final int resId;

    public EmojiEntry(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    /** 表情在文本中的代码，如 "[微笑]" */
    public String getName() {
        return name;
    }

    /** 表情图片 */
    public int getResId() {
        return resId;
    }
}
