/*
 * Holds the data of one picture-set row and resolves which picture goes in each slot. Each picture
 * getter prefers the Compose-side field and falls back to the View-side one, so the same getters
 * work whichever list filled the model.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.tuji;

import android.text.SpannableStringBuilder;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel;

/**
 * Picture-set (图集) row: title, up to three pictures, and the shared bottom bar. The View list
 * fills newsId / imageUrl1..3, the Compose list tid / multiplePicture1..3 and the picture slots
 * read by TujiComposable.
 */
public class TujiViewModel extends BaseViewModel {
    public String newsId;
    public String tid;
    public String className;
    /**
     * Starts empty rather than null, so title text can be appended directly.
     */
    public SpannableStringBuilder title = new SpannableStringBuilder();
    public CharSequence desContent;
    public String textPlaceHolder;
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;
    public String multiplePicture1;
    public String multiplePicture2;
    public String multiplePicture3;
    public String readNumber;
    public String commentNumber;
    public String reply;
    public long pushtime;
    /** true: 标题最多两行（随机选择的版式） */
    public boolean isRandom = false;
    public boolean maxTwoRows = false;
    public cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel bottomViewModel;
    public CommonBottomViewModel commonBottomViewModel;

    /** 大图在左、两张小图在右（随机版式） */
    public boolean isBigPictureLeft() {
        // Either flag switches to the big-left layout; both false keeps the default layout.
        return isRandom || maxTwoRows;
    }

    public String getBigPictureUrl() {
        // Example: with multiplePicture1 null and imageUrl1 set, this returns imageUrl1. When both
        // are null the result is null.
        return multiplePicture1 != null ? multiplePicture1 : imageUrl1;
    }

    public String getSmallPictureUrl1() {
        return multiplePicture2 != null ? multiplePicture2 : imageUrl2;
    }

    public String getSmallPictureUrl2() {
        return multiplePicture3 != null ? multiplePicture3 : imageUrl3;
    }
}
