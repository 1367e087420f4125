/*
 * Builds a coupon screen with a back-button toolbar and three swipeable CouponFragment pages, with
 * tabs from a TabLayout bound to the ViewPager. initViews fills the title and page lists in
 * matching order, hands both to the adapter, and then attaches the tabs.
 */
package com.dradarix.fuquan.ui.main.me.coupon

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.ui.viewpager.ViewPagerAdapter
import com.dradarix.fuquan.utils.AppUtils

class CouponActivity : BaseActivity() {
    private val mTitles = ArrayList<String>()
    private val mPagers = ArrayList<Fragment>()
    private var mAdapter: ViewPagerAdapter? = null
    override fun initViews() {
        initToolBar()
        initViewPager()
    }

    private fun initViewPager() {
        mTitles.add("待赠送")
        mTitles.add("赠送中")
        mTitles.add("已使用")
        mPagers.add(CouponFragment.newInstance(0))
        mPagers.add(CouponFragment.newInstance(1))
        // The third page's argument depends on the stored "user_type". A value of "1", which is
        // also the default when nothing is stored, gives 3; any other value gives 2.
        mPagers.add(CouponFragment.newInstance(when (AppUtils.getString("user_type", "1")) {
            "1" -> {
               3
            }
            else -> {
               2
            }
        }))

        mAdapter = ViewPagerAdapter(supportFragmentManager, mPagers, mTitles)
        val viewPager = findViewById<ViewPager>(R.id.mViewPager)
        viewPager.adapter = mAdapter
        // With three pages, a limit of 3 keeps every page's fragment alive while swiping instead
        // of rebuilding it.
        viewPager.offscreenPageLimit = 3
        //左右切换
        findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(viewPager)

    }

    private fun initToolBar() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvToolBarTitle).text="我的优惠券"
    }

    override fun getViewLayoutId() = R.layout.activity_coupon
}
