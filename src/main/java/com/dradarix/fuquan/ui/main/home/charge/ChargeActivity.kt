/*
 * Shows a three-page charge screen: a ViewPager holds the phone, video VIP and QQ fragments, and
 * three tab areas switch between them. initViews sets up the toolbar, then the pager, then the tab
 * click listeners. Each page selection goes through the page-change listener, which turns the
 * previously highlighted tab back to normal and highlights the new one. mLastPosition is the
 * shared record of which tab is currently highlighted.
 */
package com.dradarix.fuquan.ui.main.home.charge

import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.ui.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.activity_charge.*

/**
 * 充值中心
 */
class ChargeActivity : BaseActivity() {
    override fun getViewLayoutId(): Int {
        return R.layout.activity_charge
    }

    private val mTitles = ArrayList<String>()
    private val mPagers = ArrayList<Fragment>()
    private var mAdapter: ViewPagerAdapter? = null
    // Index of the tab drawn as selected; it starts at 0, so before any page change the phone tab
    // is treated as the highlighted one.
    private var mLastPosition = 0
    override fun initViews() {
        initToolBar()
        initViewPager()
        initClickEvent()
    }

    private fun initClickEvent() {
        // Only the pager page is changed here; the tab icons and colours update later, through
        // onPageSelected, when the page actually changes.
        clChargePhone.setOnClickListener { mViewPager.currentItem = 0 }
        clChargeVideoVip.setOnClickListener { mViewPager.currentItem = 1 }
        clChargeQQ.setOnClickListener { mViewPager.currentItem = 2 }
    }

    private fun initToolBar() {
        ivBack.setOnClickListener { finish() }
        tvToolBarTitle.text = "充值中心"
    }

    private fun initViewPager() {
        mTitles.add("1")
        mTitles.add("2")
        mTitles.add("3")
        // Fragment order fixes the page indices used by the click listeners and the when branches:
        // 0 is phone, 1 is video VIP, 2 is QQ.
        mPagers.add(PhoneFragment())
        mPagers.add(VideoVipFragment())
        mPagers.add(QQFragment())
        mAdapter = ViewPagerAdapter(supportFragmentManager, mPagers, mTitles)
        mViewPager.adapter = mAdapter
        // With three pages, any page has at most two others, so a limit of 3 keeps every fragment
        // alive while switching tabs.
        mViewPager.offscreenPageLimit = 3
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The reset must run before mLastPosition is overwritten. For example, moving from
                // page 0 to page 2 first restores the phone tab to normal and then highlights QQ.
                resetNavigation()
                mLastPosition = position
                selectNavigation()
            }

            override fun onPageScrollStateChanged(p0: Int) {
            }

        })
    }

    /**
     * 恢复上一次的状态
     */
    private fun resetNavigation() {
        // Positions outside 0 to 2 match no branch and leave the tabs unchanged.
        when (mLastPosition) {
            0 -> {
                ivChargePhone.setImageResource(R.drawable.ic_charge_phone_normal)
                tvChargePhone.setTextColor(ContextCompat.getColor(this, R.color.act_charge_normal_text_color))
            }
            1 -> {
                ivChargeVideoVip.setImageResource(R.drawable.ic_charge_video_vip_normal)
                tvChargeVideoVip.setTextColor(ContextCompat.getColor(this, R.color.act_charge_normal_text_color))
            }
            2 -> {
                ivChargeQQ.setImageResource(R.drawable.ic_charge_qq_normal)
                tvChargeQQ.setTextColor(ContextCompat.getColor(this, R.color.act_charge_normal_text_color))
            }
        }
    }

    /**
     * 选中当前的状态
     */
    private fun selectNavigation() {
        // Uses the same three indices as resetNavigation, swapping in the selected icon and text
        // colour instead of the normal ones.
        when (mLastPosition) {
            0 -> {
                ivChargePhone.setImageResource(R.drawable.ic_charge_phone_select)
                tvChargePhone.setTextColor(ContextCompat.getColor(this, R.color.act_charge_select_text_color))
            }
            1 -> {
                ivChargeVideoVip.setImageResource(R.drawable.ic_charge_video_vip_select)
                tvChargeVideoVip.setTextColor(ContextCompat.getColor(this, R.color.act_charge_select_text_color))
            }
            2 -> {
                ivChargeQQ.setImageResource(R.drawable.ic_charge_qq_select)
                tvChargeQQ.setTextColor(ContextCompat.getColor(this, R.color.act_charge_select_text_color))
            }
        }
    }
}
