/*
 * Shows a row of thin bars that tracks which page of a looping banner is selected. initIndicator
 * builds one bar per item and colors the first bar red. bindViewPager then listens on the
 * BannerView and, on each selection, turns the old bar white and the new bar red. initIndicator
 * must run first, because the listener uses child indexes directly and needs those bars to exist.
 */
package com.dradarix.fuquan.ui.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.dradarix.fuquan.R
import com.dradarix.fuquan.utils.AppUtils

/**
 * @notes:banner指示器
 *
 */
class BannerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    /**
     * Index of the bar that is currently red; it starts at 0 to match the first bar that
     * initIndicator highlights.
     */
    private var currentItem: Int = 0
    private var count: Int = 0

    /**
     * Clears any earlier bars first. Each bar is 15x3dp, with a 2dp right gap on every bar except
     * the last. The selectColor background is always replaced: red for the first bar and white for
     * the rest.
     */
    fun initIndicator(count: Int, selectColor: Int) {
        removeAllViews()
        this.count = count
        for (i in 0 until count) {
            val view = View(context)
            view.setBackgroundColor(selectColor)
            if (i == 0) {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.act_main_good_list_price_red_text_color))
            } else {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            }
            val params = LinearLayout.LayoutParams(AppUtils.dip2px(context, 15f), AppUtils.dip2px(context, 3f))
            if (i != count - 1) {
                params.rightMargin = AppUtils.dip2px(context, 2f)
            }
            view.layoutParams = params
            addView(view)
        }
    }

    fun bindViewPager(bannerView: BannerView) {
        bannerView.bindListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Page numbers run one ahead of bar indexes, and pages 0 and count+1 wrap around;
                // for count 3, page 4 maps to bar 0, page 0 to bar 2 and page 2 to bar 1. The
                // check skips the recolor when this page's bar is already the highlighted one.
                if (currentItem != position - 1) {
                    getChildAt(currentItem).setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                    currentItem = if (position == count + 1) {
                        0
                    } else if (position == 0) {
                        count - 1
                    } else {
                        position - 1
                    }
                    getChildAt(currentItem).setBackgroundColor(ContextCompat.getColor(context, R.color.act_main_good_list_price_red_text_color))
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
}
