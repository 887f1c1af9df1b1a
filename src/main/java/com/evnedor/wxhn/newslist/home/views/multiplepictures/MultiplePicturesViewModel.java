/*
 * Holds the data for a news item with several pictures in public, nullable fields with plain
 * getters and setters. getModelPictureUrls overrides the base view model's hook and returns
 * pictureUrls, not pictures.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class MultiplePicturesViewModel extends BaseViewModel {
    /**
     * pushtime and commonBottomViewModel have no accessors here and start at 0 and null.
     */
    public long pushtime;
    public cn.com.elrotor.mobile.common.customview.CommonBottomViewModel commonBottomViewModel;

    @Nullable
    public String newsId;
    @Nullable
    public ArrayList<String> pictureUrls;
    @Nullable
    public String title;
    @Nullable
    public List<String> pictures;
    @Nullable
    public String classId;

    public MultiplePicturesViewModel() {
    }

    /**
     * The int argument is ignored, so this builds the same empty model as the no-argument
     * constructor.
     */
    public MultiplePicturesViewModel(int i) {
    }

    @Nullable
    public final String getNewsId() {
        return newsId;
    }

    @Nullable
    public final ArrayList<String> getPictureUrls() {
        return pictureUrls;
    }

    /**
     * Returns the stored pictureUrls list itself, so a null field gives null and changes to the
     * list show up in this model.
     */
    @Nullable
    @Override
    public List<String> getModelPictureUrls() {
        return pictureUrls;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final List<String> getPictures() {
        return pictures;
    }

    @Nullable
    public final String getClassId() {
        return classId;
    }

    public final void setNewsId(@Nullable String newsId) {
        this.newsId = newsId;
    }

    public final void setPictureUrls(@Nullable ArrayList<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setPictures(@Nullable List<String> pictures) {
        this.pictures = pictures;
    }

    public final void setClassId(@Nullable String classId) {
        this.classId = classId;
    }
}
