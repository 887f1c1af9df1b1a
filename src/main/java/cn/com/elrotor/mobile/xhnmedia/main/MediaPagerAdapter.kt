package cn.com.elrotor.mobile.xhnmedia.main

import androidx.fragment.app.FragmentManager
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

/**
 * Pages of the 视听 tab (witness, video, audio or server web pages), one fragment per tab item;
 * getPage returns the fragment of a position once it has been created.
 */
class MediaPagerAdapter(fm: FragmentManager, pages: FragmentPagerItems) : FragmentPagerItemAdapter(fm, pages)
