package com.dradarix.fuquan.ui.viewpager

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

/**
 * Pages and titles are index-aligned and kept by reference: a caller may fill them later and then
 * call notifyDataSetChanged().
 */
class ViewPagerAdapter(fm: FragmentManager, private val pages: List<Fragment>, private val titles: List<String>) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = pages[position]

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]
}
