/*
 * Builds a message screen with a back arrow that closes the activity, a fixed toolbar title and a
 * tab bar over a pager of two MessageFragment pages. initViewPager fills a title list and a
 * fragment list in matching order, hands both to ViewPagerAdapter, then binds the tabs to the
 * pager.
 */
package com.dradarix.fuquan.ui.main.home.message

import android.support.v4.app.Fragment
import android.view.View

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.ui.viewpager.ViewPagerAdapter
import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseActivity() {

    private var mAdapter : ViewPagerAdapter ?= null
    // Titles and pagers are parallel lists paired by index, and the lazy delegates skip locking,
    // so both must be used from one thread.
    private val mTitles by lazy(mode = LazyThreadSafetyMode.NONE) {
        ArrayList<String>()

    }

    private val mPagers by lazy(mode = LazyThreadSafetyMode.NONE) {
        ArrayList<Fragment>()
    }

    override fun getViewLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun initViews() {

        initToolBar()

        initViewPager()

    }

    private fun initToolBar(){

        ivBack.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })

        tvToolBarTitle.text = "消息"
    }
    private fun initViewPager(){

        mTitles.add("消费提醒")
        mTitles.add("系统消息")

        mPagers.add(MessageFragment())
        mPagers.add(MessageFragment())

        mAdapter = ViewPagerAdapter(supportFragmentManager, mPagers,mTitles)

        mViewPager.adapter = mAdapter
        // With only two pages, a limit of 3 keeps both fragments alive once they are created.
        mViewPager.offscreenPageLimit = 3


        mTabLayout.setupWithViewPager(mViewPager)



    }
}
