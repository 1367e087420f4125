/*
 * A ViewPager whose swiping BannerView can switch off with setScrollable. While swiping is off, or
 * while the pager sits on page 0 with no child views, both touch handling and interception return
 * false. The pager then ignores drags and leaves the events unconsumed.
 */
package com.dradarix.fuquan.ui.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * 可禁止滑动的ViewPager
 */

class BannerViewPager : ViewPager {

    private var scrollable = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable && (currentItem != 0 || childCount != 0)) {
            super.onTouchEvent(ev)
        } else false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable && (currentItem != 0 || childCount != 0)) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }


}
