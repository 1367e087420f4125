/*
 * Hosts a three-page screen whose custom bottom tabs and pager stay in step, and offers to search
 * any newly copied clipboard text. initViews builds the pager before the tabs because the tab loop
 * reads the titles the pager setup fills in. A tab tap goes through onClick, which moves the
 * pager. Each page change then restores the old tab's look through resetNavigation and highlights
 * the new one, with mLastPosition linking the two steps. onResume shows a search dialog once for
 * each distinct clipboard text.
 */
package com.dradarix.fuquan.ui.main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.ui.dialog.ClipGoodSearchDialog
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.HomeFragment
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity
import com.dradarix.fuquan.ui.main.me.MeFragment
import com.dradarix.fuquan.ui.main.search.SearchFragment
import com.dradarix.fuquan.ui.viewpager.ViewPagerAdapter
import com.dradarix.fuquan.utils.AppUtils

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() ,View.OnClickListener{

    // Titles and fragments are parallel lists: index 0 is home, 1 is search and 2 is me, and the
    // same index is used as the tab position and the view tag.
    private val mTitles = ArrayList<String>()
    private val mPagers = ArrayList<Fragment>()
    private lateinit var mAdapter : ViewPagerAdapter
    // Index of the tab now drawn as selected; it starts at 0 to match the highlighting
    // initNavigation gives tab 0.
    private var mLastPosition : Int = 0
    // Held only in memory, so after the activity is recreated the same text can prompt again.
    private var mClipText = "" //已提示过的剪贴板文字

    override fun getViewLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        // initNavigation indexes mTitles[0..2], so the titles must already be added here.
        initViewPager()
        initNavigation()
    }

    private fun initViewPager() {
        mTitles.add("首页")
        mTitles.add("超级搜索")
        mTitles.add("我的")

        mPagers.add(HomeFragment.newInstance())
        mPagers.add(SearchFragment.newInstance())
        mPagers.add(MeFragment.newInstance())

        mAdapter = ViewPagerAdapter(supportFragmentManager,mPagers,mTitles)
        mViewPager.adapter = mAdapter
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Must run before mLastPosition is overwritten, because resetNavigation restyles
                // the tab at the old position.
                resetNavigation()
                mLastPosition = position
                // Throws if the tab strip has fewer tabs than the pager has pages; initNavigation
                // adds exactly three.
                val tab = mTabLayout.getTabAt(position)!!
                val customView = tab.customView
                if (customView!=null) {
                    val title = customView.findViewById<TextView>(R.id.tvBotNavTitle)
                    when(mTabLayout.getTabAt(position)!!.position) {
                        0 -> {
                            ivSearchPage.visibility = View.GONE
                            title.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.act_main_bot_nav_select_new_text_color))
                            customView.findViewById<View>(R.id.ivBotNavPic).setBackgroundResource(R.drawable.ic_bot_nav_home_select_new)

                        }
                        // The search tab keeps its centre icon in both states; only the title
                        // colour and the floating search button change.
                        1 -> {
                            ivSearchPage.visibility = View.VISIBLE
                            title.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.white))
                        }
                        2 -> {
                            ivSearchPage.visibility = View.GONE
                            title.setTextColor(ContextCompat.getColor(this@MainActivity,R.color.act_main_bot_nav_select_new_text_color))
                            customView.findViewById<View>(R.id.ivBotNavPic).setBackgroundResource(R.drawable.ic_bot_nav_me_select_new)
                        }
                    }
                }
            }
        })
    }

    // Puts the previously selected tab back into its unselected look
    private fun resetNavigation() {
        val tab = mTabLayout.getTabAt(mLastPosition)
        if (tab!=null) {
            val customView = tab!!.customView
            if (customView!=null) {
                val title = customView.findViewById<TextView>(R.id.tvBotNavTitle)
                title.setTextColor(ContextCompat.getColor(this,R.color.act_main_bot_nav_normal_new_text_color))
                // Case 1 sets the same colour as the line above; the centre icon is never swapped.
                when(mLastPosition) {
                    0 -> customView.findViewById<View>(R.id.ivBotNavPic).setBackgroundResource(R.drawable.ic_bot_nav_home_normal_new)
                    1 -> customView.findViewById<TextView>(R.id.tvBotNavTitle).setTextColor(ContextCompat.getColor(this@MainActivity,R.color.act_main_bot_nav_normal_new_text_color))
                    2 -> customView.findViewById<View>(R.id.ivBotNavPic).setBackgroundResource(R.drawable.ic_bot_nav_me_normal_new)
                }
            }

        }
    }

    private fun initNavigation() {

        // Setting the page fires onPageSelected, which updates the tab styling.
        ivSearchPage.setOnClickListener{
            mViewPager.currentItem = 1
        }

        // Splits the screen width evenly, e.g. 1080 px gives three 360 px tabs, each 49 dp tall.
        val tabWidth = AppUtils.getDisplayMetrics(this).widthPixels / 3
        for (i in 0..2) {
            val title = mTitles[i]
            val tabView = LayoutInflater.from(this).inflate(R.layout.home_bot_nav_item, null, false)
            tabView.layoutParams = LinearLayout.LayoutParams(tabWidth,AppUtils.dip2px(this,49f))
            val ivPic = tabView.findViewById<ImageView>(R.id.ivBotNavPic)
            val tvTitle = tabView.findViewById<TextView>(R.id.tvBotNavTitle)

            tvTitle.text = title
            tvTitle.setTextColor(ContextCompat.getColor(this,R.color.act_main_bot_nav_normal_new_text_color))
            // Every title gets the normal colour first, then tab 0 is overridden to the selected
            // look, since page 0 is shown at start.
            when(i) {
                0 -> {
                    tvTitle.setTextColor(ContextCompat.getColor(this,R.color.act_main_bot_nav_select_new_text_color))
                    ivPic.setBackgroundResource(R.drawable.ic_bot_nav_home_select_new)
                }
                1 -> ivPic.setBackgroundResource(R.drawable.ic_bot_nav_center_normal_new)
                2 -> ivPic.setBackgroundResource(R.drawable.ic_bot_nav_me_normal_new)
            }
            // onClick reads this tag to know which page the tapped tab stands for.
            tabView.tag = i
            val newTab = mTabLayout.newTab()
            newTab.customView = tabView
            // The listener sits on the custom view, so taps are handled by this activity's
            // onClick.
            newTab.customView!!.setOnClickListener(this)
            mTabLayout.addTab(newTab)
        }
    }

    override fun onClick(view: View) {
        when(view.tag) {
            0 -> {
                mViewPager.currentItem = 0
                ivSearchPage.visibility = View.GONE
            }
            1 -> {
                mViewPager.currentItem = 1
                ivSearchPage.visibility = View.VISIBLE
            }
            2 -> {
                // When the user is not logged in the pager does not move; the login screen opens
                // instead.
                if (AppUtils.checkUserLogin()) {
                    mViewPager.currentItem = 2
                    ivSearchPage.visibility = View.GONE
                } else {
                    startActivity(Intent(this,LoginActivity::class.java))
                }
            }
        }
    }

    // Indices at or above the page count (3) are ignored.
    fun scrollToPage(index:Int) {
        if (index<mPagers.size) {
            mViewPager.currentItem = index
        }
    }

    /**
     * 回到前台时，用户新复制的文字提示搜索商品
     */
    override fun onResume() {
        super.onResume()
        // Takes the first item of the primary clip, trimmed; an empty string stands for no clip or
        // no text.
        val text = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()?.trim() ?: ""
        // Example: copying "abc" shows the dialog on the next resume, a later resume with "abc"
        // still copied shows nothing, and copying "xyz" prompts again.
        if (text != "" && text != mClipText) {
            mClipText = text
            ClipGoodSearchDialog(this, R.style.DialogStyle, text, object : OnClickListener {
                override fun click(position: Int, item: Any) {
                    // The copied text is passed to the search screen under the "type" extra.
                    startActivity(Intent(this@MainActivity, SearchWordActivity::class.java).putExtra("type", text))
                }
            }).show()
        }
    }
}
