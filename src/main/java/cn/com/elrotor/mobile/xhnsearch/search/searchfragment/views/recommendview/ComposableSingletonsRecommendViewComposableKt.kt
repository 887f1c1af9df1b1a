package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview
