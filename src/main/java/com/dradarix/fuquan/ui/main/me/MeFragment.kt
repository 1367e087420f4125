/*
 * Shows the user's own profile screen: it fetches user-center data through MeViewModel and fills
 * in the name, avatar and either a balance panel or an earnings panel. Data flows from lazyLoad to
 * initUserCenter, which builds a signed request map and passes it to freshUserCenter. The observer
 * registered in initViewModel then updates the views according to the result status. A single
 * click listener on the data binding routes menu taps to other activities or to a toast. The data
 * is reloaded on state restore and whenever a "freshUserMoney" bus event arrives.
 */
package com.dradarix.fuquan.ui.main.me

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.databinding.FragmentMeBinding
import com.dradarix.fuquan.ui.main.me.coupon.CouponActivity
import com.dradarix.fuquan.ui.main.me.money.MoneyChargeActivity
import com.dradarix.fuquan.ui.main.me.order.OrderActivity
import com.dradarix.fuquan.ui.main.me.setting.SettingActivity
import com.dradarix.fuquan.ui.viewmodel.MeViewModel
import com.dradarix.fuquan.utils.AppUtils
import java.util.HashMap
import java.util.TreeMap

class MeFragment : LazyFragment() {
    /**
     * Created lazily in initViewModel. initUserCenter and the observer dereference it with !!, so
     * initViewModel must run before any load.
     */
    private var meViewModel: MeViewModel? = null

    override fun getViewLayoutId(): Int =R.layout.fragment_me

    override fun initViews() {
        initRefreshLayout()
        initClickEvent()
    }

    /**
     * One listener object serves every clickable view, and the when chooses the action by view id.
     * Ids it does not list are ignored.
     */
    private fun initClickEvent() {
        (mViewDataBinding as FragmentMeBinding).clickListener=object :View.OnClickListener{
            override fun onClick(v: View?) {
                when(v?.id){
                    R.id.clMenu1->{
                        startActivity(Intent(context,OrderActivity::class.java))
                    }
                    R.id.clMenu2->{
                        // Menus 2, 3, 4 and 6 open nothing and only show a toast.
                        showToastMsg("正在开发中")
                    }
                    R.id.clMenu3->{
                        showToastMsg("正在开发中")
                    }
                    R.id.clMenu4->{
                        showToastMsg("正在开发中")
                    }
                    R.id.clMenu5->{
                        startActivity(Intent(context,CouponActivity::class.java))
                    }
                    R.id.clMenu6->{
                        showToastMsg("正在开发中")
                    }
                    R.id.clMenu7->{
                        startActivity(Intent(context,SettingActivity::class.java))
                    }
                    // The settings icon and menu 7 lead to the same screen.
                    R.id.ivSetting->{
                        startActivity(Intent(context,SettingActivity::class.java))
                    }
                    R.id.tvCopyInviteCode->{
                        // the invite code is the user's mobile number shown in tvUserName
                        val clipboardManager=context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies whatever tvUserName shows at that moment, so before the first
                        // successful load it copies the layout's initial text.
                        val clip=ClipData.newPlainText("Label",requireView().findViewById<TextView>(R.id.tvUserName).text.toString())
                        clipboardManager.setPrimaryClip(clip)
                        showToastMsg("邀请码已复制")
                    }
                    R.id.tvMoneyCharge->{
                        startActivity(Intent(context,MoneyChargeActivity::class.java))
                    }
                }
            }
        }
    }

    private fun initRefreshLayout() {
        // Over-scroll stays on, but pull-to-refresh and load-more are off, so the layout only
        // gives bounce feedback and never triggers a reload.
        requireView().findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableOverScroll(true)
        requireView().findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
        requireView().findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableLoadmore(false)

    }

    override fun lazyLoad() {
        initUserCenter()
    }

    /**
     * Builds the request in a fixed order: the sign covers only token and timestamp, and param
     * covers those two plus the sign. The map sent therefore holds four entries.
     */
    private fun initUserCenter() {
        val map = HashMap<String, String>()
        // A missing token falls back to the default "" given here rather than leaving the key out.
        map["token"] = AppUtils.getString("token", "")
        // Converts to whole seconds, for example 1700000000123 ms becomes "1700000000".
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        map["sign"]= AppUtils.getSign(map)
        // Sorting keys in descending order puts them as token, timestamp, sign ("to" > "ti" >
        // "s"), so the JSON key order is stable whatever HashMap order is used.
        val param = Gson().toJson(TreeMap(map).descendingMap())
        map["param"]=param
        // The true argument is used only for this real request. The observer passes false with an
        // empty map.
        meViewModel!!.freshUserCenter(map, true)
    }

    override fun initViewModel() {
        if (meViewModel == null) {
            meViewModel = ViewModelProviders.of(this).get(MeViewModel::class.java)
        }
        // Stops a second observer from being added when initViewModel runs again, which would
        // otherwise handle each result twice.
        if (!meViewModel!!.userCenter().hasObservers()) {
            meViewModel!!.userCenter().observe(this, Observer { it ->
                if (it == null) {
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                when (it.status) {
                    PageStatus.Content -> {
                        // Every handled status first calls freshUserCenter with an empty map and
                        // false before acting on the result.
                        meViewModel!!.freshUserCenter(hashMapOf(), false)
                        // Only code 1 counts as success. Any other code falls through to the
                        // failure toast below.
                        if (it.data!!.code == 1) {
                            // Stores the id and type so other screens can read them through
                            // AppUtils.
                            AppUtils.setString("user_id", it.data!!.data!!.list.info.id)
                            AppUtils.setString("user_type", it.data!!.data!!.list.info.type)
                            requireView().findViewById<TextView>(R.id.tvUserName).text = it.data!!.data!!.list.info.mobile
                            // Type "1" shows the balance panel and hides the invite code and
                            // points panel. Every other type shows the invite code and the three
                            // earnings figures instead.
                            if (it.data!!.data!!.list.info.type == "1") {
                                requireView().findViewById<TextView>(R.id.tvInviteCode).text =""
                                requireView().findViewById<TextView>(R.id.tvCopyInviteCode).visibility = View.GONE
                                requireView().findViewById<TextView>(R.id.tvExtraMoney).text = it.data!!.data!!.list.info.credit1
                                requireView().findViewById<ConstraintLayout>(R.id.clExtraMoney).visibility = View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.clJifenContainer).visibility = View.GONE

                            } else {
                                requireView().findViewById<TextView>(R.id.tvInviteCode).text = String.format("邀请码：%s", it.data!!.data!!.list.info.mobile)
                                requireView().findViewById<TextView>(R.id.tvCopyInviteCode).visibility = View.VISIBLE
                                requireView().findViewById<ConstraintLayout>(R.id.clExtraMoney).visibility = View.GONE
                                requireView().findViewById<ConstraintLayout>(R.id.clJifenContainer).visibility = View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tvEvaluateTotal).text =it.data!!.data!!.list.fortune.totalEstimate
                                requireView().findViewById<TextView>(R.id.tvEvaluateToday).text =it.data!!.data!!.list.fortune.todayEstimate
                                requireView().findViewById<TextView>(R.id.tvTrueToday).text =it.data!!.data!!.list.fortune.todayAccount
                            }
                            // The avatar is built from a relative headimgurl appended to a fixed
                            // host. It is cropped to a circle, and the app logo is shown if
                            // loading fails.
                            Glide.with(this).asBitmap()
                                    .apply(RequestOptions().circleCrop().error(R.drawable.ic_login_app_logo)).load("http://app-host.example/${it.data!!.data!!.list.info.headimgurl}").into(requireView().findViewById<ImageView>(R.id.ivUserImage))
                            // Returns early so the failure toast is skipped after a success.
                            return@Observer
                        }
                        showToastMsg("获取失败")
                    }
                    PageStatus.Empty -> {
                        meViewModel!!.freshUserCenter(hashMapOf(), false)
                        showToastMsg("数据出错啦")
                    }
                    PageStatus.Error -> {
                        meViewModel!!.freshUserCenter(hashMapOf(), false)
                        // Shows the error's own message text.
                        showToastMsg(it.error!!.message)
                    }
                }

            })
        }
    }

    /**
     * Reloads after the fragment's state is restored, so the data is fetched again rather than
     * taken from the bundle.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        lazyLoad()
    }
    /**
     * Runs on the main thread when the "freshUserMoney" tag is posted and refetches the whole user
     * center.
     */
    @Subscribe(tags = [Tag("freshUserMoney")], thread = EventThread.MAIN_THREAD)
    fun updateUserMoney(num: String) {
        lazyLoad()

    }
    companion object {
        /**
         * Attaches an empty Bundle as the arguments, so arguments is non-null even though no keys
         * are set.
         */
        fun newInstance(): MeFragment {
            val fragment = MeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

}
