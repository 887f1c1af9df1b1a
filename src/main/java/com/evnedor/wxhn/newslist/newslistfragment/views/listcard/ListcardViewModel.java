/*
 * Holds one list card: its type, picture, title and names, the models for its inner rows that
 * ListCardView hands to CardListRecyclerViewAdapter, and an observable hint text.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.listcard;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.ArrayList;

public class ListcardViewModel extends BaseViewModel {

    public int listType;
    public String pic;

    public String title;

    public ArrayList<BaseViewModel> cardItems = new ArrayList<>();
    public String cardName;
    public String cityName;
    public androidx.lifecycle.MutableLiveData<String> hintText = new androidx.lifecycle.MutableLiveData<>();

}
