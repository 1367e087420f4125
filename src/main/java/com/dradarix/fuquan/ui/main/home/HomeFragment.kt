/*
 * Builds the home screen as a tabbed pager whose first tab is a HomeFirstFragment and whose other
 * tabs come from the categories in the home-page response. initViewModel registers observers on
 * three MainViewModel streams (home page, share-coupon binding, version check), and lazyLoad then
 * starts the home-page request and, for a logged-in user whose activity intent carries a code
 * extra, the coupon binding. A successful home-page result adds the tabs and then starts the
 * version check, which may show an update dialog. The app-bar offset and page-change listeners
 * keep the first tab's mAppHide flag, its banner and the app-bar colour matched to what is on
 * screen.
 */
package com.dradarix.fuquan.ui.main.home

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView

import com.google.gson.Gson
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.ui.main.home.first.HomeFirstFragment
import com.dradarix.fuquan.ui.main.home.message.MessageActivity
import com.dradarix.fuquan.ui.main.home.other.HomeOtherFragment
import com.dradarix.fuquan.ui.main.home.search.SearchActivity
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.ui.viewpager.ViewPagerAdapter
import com.dradarix.fuquan.update.DownLoadApk
import com.dradarix.fuquan.update.FileDownloadManager
import com.dradarix.fuquan.utils.AppUtils

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

class HomeFragment : LazyFragment() {
    companion object {
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            // An empty Bundle is attached so that arguments is non-null from the start.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * The adapter is given these same two list objects, so addPages fills them in place and only
     * has to notify the adapter.
     */
    private var mAdapter: ViewPagerAdapter? = null
    private var mViewModel: MainViewModel? = null
    private var mTitles: ArrayList<String> = ArrayList()
    /**
     * Index 0 is expected to hold a HomeFirstFragment once pages exist, because both listeners
     * cast or check mPagers[0].
     */
    private var mPagers: ArrayList<Fragment> = ArrayList()
    override fun initViews() {
        // Every step reads view!!, so this must run only after the fragment's view has been
        // created.
        initAppBar()
        initViewPager()
        initClickEvent()
    }

    /**
     * 初始化点击事件
     */
    private fun initClickEvent() {
        // Both handlers open an activity with no extras.
        view!!.findViewById<ImageView>(R.id.ivMessage).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(getContext(), MessageActivity::class.java))
            }
        })
        view!!.findViewById<ConstraintLayout>(R.id.clSearchBar).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(getContext(), SearchActivity::class.java))
            }
        })
    }

    /**
     * 初始化AppBarLayout
     */
    private fun initAppBar() {
        view!!.findViewById<AppBarLayout>(R.id.mAppBar).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // Only the two ends of the scroll matter: offset 0 means fully expanded, and |offset|
            // >= totalScrollRange means fully collapsed (range 300, offset -300). Offsets in
            // between change nothing.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                //如果verticalOffset==0说明展开
                if (verticalOffset == 0) {
                    if (mPagers.isEmpty()) {
                        // Before the home-page data arrives there are no pages, so there is
                        // nothing to update.
                        return
                    } else {
                        if (mPagers[0] is HomeFirstFragment) {
                            // mAppHide is only changed while the first tab is the one showing.
                            if (view!!.findViewById<ViewPager>(R.id.mViewPager).currentItem == 0) {
                                (mPagers[0] as HomeFirstFragment).mAppHide = false
                            }
                        }
                    }
                } else {
                    //折叠
                    if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                        // The collapse path sets the plain background colour, and the expand
                        // branch does not change it back.
                        view!!.findViewById<AppBarLayout>(R.id.mAppBar).setBackgroundColor(
                            ContextCompat.getColor(
                                getContext()!!,
                                R.color.app_bg_color
                            )
                        )
                        if (mPagers.isEmpty()) {
                            return
                        } else {
                            if (mPagers[0] is HomeFirstFragment) {
                                if (view!!.findViewById<ViewPager>(R.id.mViewPager).currentItem == 0) {
                                    (mPagers[0] as HomeFirstFragment).mAppHide = true
                                }
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * 初始化ViewPager
     */
    private fun initViewPager() {
        // The adapter starts with empty lists and is filled later by addPages.
        mAdapter = ViewPagerAdapter(
            childFragmentManager,
            mPagers,
            mTitles
        )
        view!!.findViewById<ViewPager>(R.id.mViewPager).adapter = mAdapter
        // The tab titles come from the adapter, so they follow mTitles.
        view!!.findViewById<TabLayout>(R.id.mTabLayout)
            .setupWithViewPager(view!!.findViewById<ViewPager>(R.id.mViewPager))
        view!!.findViewById<ViewPager>(R.id.mViewPager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(i: Int) {

                }

                override fun onPageScrolled(i: Int, v: Float, i1: Int) {
                }

                // This casts mPagers[0] without a check, which relies on addPages always putting
                // HomeFirstFragment first. The banner runs only while tab 0 is selected.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        (mPagers[0] as HomeFirstFragment).startBanner()
                        (mPagers[0] as HomeFirstFragment).showCurrentColor()
                    } else {
                        (mPagers[0] as HomeFirstFragment).stopBanner()
                        // Away from tab 0 the app bar gets the plain colour. Coming back,
                        // showCurrentColor is called so the first tab can set its own colour.
                        view!!.findViewById<AppBarLayout>(R.id.mAppBar).setBackgroundColor(
                            ContextCompat.getColor(
                                getContext()!!,
                                R.color.app_bg_color
                            )
                        )
                    }

                }
            })
    }

    /**
     * Stays true until a Content response with code 1 has added the pages. lazyLoad requests data
     * only while it is true, so a failed load is tried again on the next lazyLoad and tabs are
     * never added twice.
     */
    private var isFirst = true
    /**
     * 添加List<bean>数据
     */
    private fun addPages(category: List<HomePageBean.ListBean.PictureBean>) {
        mTitles.add("精选")
        mPagers.add(HomeFirstFragment.newInstance())

        category.forEach {
            if (it.bannername == ""){
                // return@forEach skips only the current category, not the rest of the loop.
                return@forEach
            }
            mTitles.add(it.bannername)
            mPagers.add(HomeOtherFragment.newInstance(it.bannername, it.id))
        }
        // mAdapter!! requires initViewPager to have run before the first data arrives.
        mAdapter!!.notifyDataSetChanged()
    }

    override fun initViewModel() {
        // The ViewModel is created once and kept in the field for the later requests.
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        }
        // If the home-page stream already has an observer, all three registrations are skipped.
        // Running initViewModel again therefore does not add duplicate observers.
        if (!mViewModel!!.loadHomePage()!!.hasObservers()) {
            mViewModel!!.loadHomePage()!!.observe(this, object : Observer<ViewDataBean<ResultBean<HomePageBean>>> {
                override fun onChanged(bean: ViewDataBean<ResultBean<HomePageBean>>?) {
                    if (bean == null) {
                        showToastMsg("数据出错啦")
                        return
                    }
                    when (bean.status) {
                        // 出现错误
                        PageStatus.Error -> {
                            // Each branch first calls refreshLoadHomePage with an empty map and
                            // false, then handles the result.
                            mViewModel!!.refreshLoadHomePage(HashMap(), false)
                            showToastMsg(bean.error!!.message)
                        }
                        // 出现空数据
                        PageStatus.Empty -> {
                            mViewModel!!.refreshLoadHomePage(HashMap(), false)
                            showToastMsg("暂无数据")
                        }
                        // 加载完成
                        PageStatus.Content -> {
                            mViewModel!!.refreshLoadHomePage(HashMap(), false)
                            // Only code 1 counts as success. The version check starts only after
                            // the tabs have been added.
                            if (bean.data!!.code == 1){
                                isFirst = false
                                addPages(bean.data!!.data!!.list.category)
                                //检测版本
                                checkAppVersion()
                            }else{
                                showToastMsg("请求失败")
                            }

                        }
                    }
                }
            })

            // The result of the coupon binding is only reported to the user with a toast.
            mViewModel!!.bindShareCoupon()!!.observe(this, object : Observer<ViewDataBean<ResultBean<Any>>> {
                override fun onChanged(bean: ViewDataBean<ResultBean<Any>>?) {
                    if (bean == null) {
                        showToastMsg("数据出错啦")
                        return
                    }
                    when (bean.status) {
                        // 出现错误
                        PageStatus.Error -> {
                            mViewModel!!.freshBindShareCoupon(HashMap(), false)
                            showToastMsg(bean.error!!.message)
                        }
                        // 出现空数据
                        PageStatus.Empty -> {
                            mViewModel!!.freshBindShareCoupon(HashMap(), false)
                            showToastMsg("暂无数据")
                        }
                        // 加载完成
                        PageStatus.Content -> {
                            mViewModel!!.freshBindShareCoupon(HashMap(), false)
                            if (bean.data!!.code == 1){
                                showToastMsg("余额充值成功")
                            }else{
                                showToastMsg("余额充值失败，请重试")
                            }

                        }
                    }
                }
            })

            //检测更新
            mViewModel!!.checkAppVersion()!!.observe(this, object : Observer<ViewDataBean<ResultBean<String>>> {
                // Unlike the other two observers, this one writes failures to standard output and
                // shows no toast.
                override fun onChanged(bean: ViewDataBean<ResultBean<String>>?) {
                    if (bean == null) {
                        print("数据出错啦")
                        return
                    }
                    when (bean.status) {
                        PageStatus.Error -> {
                            mViewModel!!.refreshCheckAppVersion(HashMap(), false)
                            println(bean.error!!.message)
                        }
                        PageStatus.Empty -> {
                            mViewModel!!.refreshCheckAppVersion(HashMap(), false)
                            println("没有内容")
                        }
                        PageStatus.Content -> {
                            mViewModel!!.refreshCheckAppVersion(HashMap(), false)
                            // The returned version string is also used as a preference key.
                            // Example: the server says "1.2.0" and the installed version is
                            // "1.1.0", so the dialog shows. After "ignore" has stored "1" under
                            // "1.2.0", that version no longer prompts.
                            if (AppUtils.getString(bean.data!!.data!!, "0") == "1") {
                            } else if (AppUtils.getVersionName() != bean.data!!.data!!) {
                                showUpdateTip(bean.data!!.data!!, bean.data!!.message)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * 检测版本
     */
    private fun checkAppVersion() {
        // Passing true starts the request, and the result comes back through the observer
        // registered in initViewModel.
        mViewModel!!.refreshCheckAppVersion(HashMap(), true)
    }

    /**
     * 检测版本的弹框提示
     */
    private fun showUpdateTip(key: String, msg: String) {
        // key is the server version string, which the negative button uses as the preference key
        // for ignoring that version.
        AlertDialog.Builder(getContext()!!)
            .setTitle("更新提示")
            .setMessage(msg)
            .setPositiveButton("立即更新", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, i: Int) {
                    //判断下载管理器是否可用
                    if (FileDownloadManager.isDownloadManagerAvailable(context)) {
                        DownLoadApk.download(
                            context!!,
                            "https://apk.example/Public/fkyp/loadInfo/fujuan_android_001.apk",
                            "啦啦啦", "福券"
                        )
                    } else {
                        showToastMsg("请启用系统下载功能")
                        // When the download manager is unavailable, the settings screen for the
                        // downloads provider package is opened so the user can turn it on.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + "com.android.providers.downloads")
                        startActivity(intent)
                    }
                    dialog.dismiss()
                }
            })
            .setNegativeButton("忽略这版", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, i: Int) {
                    // Storing "1" under this version makes the check in the version observer skip
                    // the dialog from then on.
                    AppUtils.setString(key, "1")
                    dialog.dismiss()
                }
            })
            .create()
            .show()
    }

    /**
     * 绑定分享优惠券
     */
    private fun bindShareCoupon() {
        // The sign is computed while the map holds token, code and timestamp only. param then
        // serialises all four entries in descending key order: token, timestamp, sign, code.
        val map = HashMap<String, String>()
        map["token"] = AppUtils.getString("token", "")
        // getStringExtra can return null, which is why lazyLoad checks for the extra before
        // calling this method.
        map["code"] = activity!!.intent!!.getStringExtra("code")
        // The timestamp is in whole seconds.
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        map["sign"] = AppUtils.getSign(map)
        map["param"] = Gson().toJson(TreeMap(map).descendingMap())
        mViewModel!!.freshBindShareCoupon(map, true)
    }

    /**
     * This relies on initViewModel having set mViewModel first, because it is dereferenced with
     * !!.
     */
    override fun lazyLoad() {
        if (isFirst){
            val map = HashMap<String, String>()
            map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            // Here only the timestamp is signed, so param becomes a JSON object with the timestamp
            // key followed by the sign key.
            map["sign"] = AppUtils.getSign(map)
            map["param"] = Gson().toJson(TreeMap(map).descendingMap())
            mViewModel!!.refreshLoadHomePage(map, true)
            //判断是否已经登陆，并且有分享邀请码
            if (AppUtils.getString("token","") != ""&&activity!!.intent!!.getStringExtra("code") != null){
                if (AppUtils.getString("user_type","") == "1") {
                    bindShareCoupon()
                } else {
                    showToastMsg("店主账号不能领取优惠券")
                }
            }
        }
    }

    /**
     * This layout must contain every view ID used above, such as mAppBar, mViewPager and
     * mTabLayout.
     */
    override fun getViewLayoutId(): Int {
        return R.layout.fragment_home
    }
}
