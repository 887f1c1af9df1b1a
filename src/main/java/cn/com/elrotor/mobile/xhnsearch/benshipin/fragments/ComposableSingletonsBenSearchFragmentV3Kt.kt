package cn.com.elrotor.mobile.xhnsearch.benshipin.fragments
