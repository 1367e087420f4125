/*
 * Shows the user's orders in four tabs backed by a ViewPager. mTitles and mPagers are paired by
 * index and passed together to ViewPagerAdapter. Each page is an OrderFragment created with its
 * own number. The TabLayout reads its tab labels from the pager after the adapter is set.
 */
package com.dradarix.fuquan.ui.main.me.order

import android.support.v4.app.Fragment
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.ui.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.activity_order.*

class OrderActivity : BaseActivity() {

    private var mAdapter: ViewPagerAdapter? = null

    private val mTitles = arrayListOf<String>()
    private val mPagers = arrayListOf<Fragment>()

    override fun getViewLayoutId(): Int {
        return R.layout.activity_order
    }

    override fun initViews() {
        initToolBar()
        initViewPager()
    }

    private fun initToolBar(){
        ivBack.setOnClickListener { finish() }
        tvToolBarTitle.text = "福气订单"
    }

    private fun initViewPager(){
        mTitles.add("全部")
        mTitles.add("待返")
        mTitles.add("已到")
        mTitles.add("无效")
        // These must stay in the same order as mTitles, since the tab at index i shows mPagers[i]
        // under mTitles[i].
        mPagers.add(OrderFragment.newInstance(4))
        mPagers.add(OrderFragment.newInstance(1))
        mPagers.add(OrderFragment.newInstance(3))
        mPagers.add(OrderFragment.newInstance(0))
        mAdapter = ViewPagerAdapter(supportFragmentManager, mPagers, mTitles)
        mViewPager.adapter = mAdapter
        // A limit of 4 covers the three other pages, so all four fragments stay alive while the
        // user switches tabs.
        mViewPager.offscreenPageLimit = 4
        mTabLayout.setupWithViewPager(mViewPager)
    }
}
