package cn.com.elrotor.mobile.xhnsearch.benshipin.views
