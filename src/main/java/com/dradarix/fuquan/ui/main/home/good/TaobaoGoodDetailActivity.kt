/*
 * Shows one product, passed in the launching intent, as a scrolling list with two tabs, and sends
 * buy and share actions through login and user-type checks. initViews runs initData first, which
 * fetches the product description on an IO thread. The description is turned into an HTML string
 * and handed to TaobaoGoodDetailAdapter. initTabLayout and initRecyclerView link each tab to a
 * list position and fade the toolbar as the first row scrolls away. Buying either opens the
 * product through the AlibcTrade SDK at once, or, for user_type "1" with a coupon price, first
 * confirms and posts a balance check through GoodViewModel, whose couponExtra observer calls
 * goTaoBao. goodBean is shared by every action and is set in initData before any click handler is
 * installed.
 */
package com.dradarix.fuquan.ui.main.home.good

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.model.ResultType
import com.alibaba.baichuan.android.trade.model.TradeResult
import com.alibaba.baichuan.android.trade.page.AlibcPage
import com.bumptech.glide.manager.LifecycleListener
import com.google.gson.Gson
import com.hwangjr.rxbus.RxBus
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.bean.GoodDetailBean
import com.dradarix.fuquan.databinding.ActivityTaobaoGoodDetailBinding
import com.dradarix.fuquan.ui.adapter.TaobaoGoodDetailAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.LoginActivity
import com.dradarix.fuquan.ui.main.home.share.GoodShareActivity
import com.dradarix.fuquan.ui.viewmodel.GoodViewModel
import com.dradarix.fuquan.utils.AppUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_taobao_good_detail.*

import org.jsoup.Jsoup

/**
 * Implements View.OnClickListener only for the custom tab views, whose tag holds the list position
 * to jump to.
 */
class TaobaoGoodDetailActivity : BaseActivity(), View.OnClickListener {

    private var mViewModel: GoodViewModel? = null
    private var mInfoView: View? = null
    /**
     * Last first-visible adapter position seen by onScrolled; the tab highlight changes only when
     * this differs.
     */
    private var currentPosition: Int = 0
    /**
     * Tab index equals adapter position: 0 is the product row, 1 the description row.
     */
    private val tabTitles = arrayOf("宝贝", "详情")
    /**
     * Read from the intent in initData; every later use asserts non-null with !!.
     */
    private var goodBean: OptionalGoodBean.MapDataBean? = null
    /**
     * Disposed in onDestroy so the fetch's main-thread callbacks stop once the activity is
     * destroyed.
     */
    private var detailDisposable: Disposable? = null
    /**
     * Scroll distance in pixels (200dp) over which the toolbar goes from transparent to opaque.
     */
    private var distance: Int = 0
    private var alibcShowParams: AlibcShowParams? = null
    private var alibcTaokeParams: AlibcTaokeParams? = null
    private var exParams: HashMap<String, String>? = null
    /**
     * Set by registerLifeListener; gets onStart on every resume and onStop on every pause.
     */
    private var listener: LifecycleListener? = null
    /**
     * Makes the scroll-state callback capture mInfoView only once.
     */
    private var isFirstScroll = true

    override fun initViews() {

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }

        // initData runs first so goodBean exists. Its fetched result reaches the adapter later
        // through a main-thread callback, after initRecyclerView has installed the adapter.
        initData()
        initTabLayout()
        initRecyclerView()
        initClickEvent()
    }

    private fun initClickEvent() {
        (getMViewDataBinding() as ActivityTaobaoGoodDetailBinding).clickListener = View.OnClickListener { view: View ->
            when (view.id) {
                R.id.flBotOp1 -> finish()
                // Buy flow: if not logged in, open LoginActivity. For user_type "1" with a
                // non-empty coupon_price, show the balance confirmation. Any other case opens the
                // product directly. The adapter callback type 0 repeats this logic.
                R.id.clBotOp2 ->
                    if (AppUtils.checkUserLogin()) {
                        if (AppUtils.getString("user_type", "") == "1") {
                            if (goodBean!!.coupon_price != "") {
                                showConfirmDialog(goodBean!!.coupon_price)
                            } else {
                                goTaoBao()
                            }
                        } else {
                            goTaoBao()
                        }
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
                // Share flow: user_type "1" is refused with a toast; other logged-in users go to
                // goShare.
                R.id.clBotOp3 ->
                    if (AppUtils.checkUserLogin()) {
                        if (AppUtils.getString("user_type", "") == "1") {
                            showToastMsg("用户等级不支持分享")
                        } else {
                            goShare()
                        }
                    } else {
                        startActivity(Intent(this, LoginActivity::class.java))
                    }
            }
        }
    }

    /**
     * 弹出确认窗口
     */
    private fun showConfirmDialog(price: String) {
        val builder = AlertDialog.Builder(this@TaobaoGoodDetailActivity)
        builder.setTitle("提示")
        builder.setMessage(String.format("此操作不可撤销，请确认余额%s元兑换此产品", price))
        builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
        // The positive button only starts the balance check. goTaoBao is called later by the
        // couponExtra observer, and only when the response code is 1.
        builder.setPositiveButton("确定") { dialog, _ ->
            //检查余额是否充足

            getExtraMoney()
            dialog.dismiss()
        }
        builder.show()
    }

    /**
     * 验证余额
     */
    private fun getExtraMoney() {
        // Fields are added in order: token, amount, timestamp, then sign computed over those
        // three, then param built from all four.
        val map = HashMap<String, String>()
        map["token"] = AppUtils.getString("token", "")
        // Amount falls back to "0" when there is no coupon price; on the dialog path it is always
        // non-empty.
        map["amount"] = if (goodBean!!.coupon_price == "") {
            "0"
        } else {
            goodBean!!.coupon_price
        }
        // Seconds since the epoch, e.g. 1700000000123 ms gives "1700000000".
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        map["sign"] = AppUtils.getSign(map)
        // TreeMap sorts keys ascending and descendingMap reverses them, so the JSON keys come out
        // as token, timestamp, sign, amount.
        map["param"] = Gson().toJson(TreeMap(map).descendingMap())
        // The observer in initViewModel handles the result and afterwards resets the request with
        // an empty map and false.
        mViewModel!!.freshGetCouponExtra(map, true)
    }

    private fun goShare() {
        // Sharing needs pict_url to be a String; otherwise a toast is shown and nothing opens.
        if (!(goodBean!!.pict_url is String)) {
            showToastMsg("该商品暂时不支持分享")
            return
        }

        val intent = Intent(this, GoodShareActivity::class.java)
        // The whole bean is passed on as a serializable extra, the same way this activity received
        // it.
        intent.putExtra("good", goodBean)
        startActivity(intent)
    }

    private fun goTaoBao() {
        alibcShowParams = AlibcShowParams(OpenType.Native, false)
        exParams = HashMap()
        exParams!!["isv_code"] = "appisvcode"
        exParams!!["alibaba"] = "阿里巴巴"
        // The stored adzond_id is appended to the pid, with a fixed default when none is saved.
        // The same pid fills all three taoke fields.
        val pid = "mm_YOUR_MEMBER_ID_YOUR_SITE_ID_" + AppUtils.getString("adzond_id", "YOUR_ADZONE_ID")
        alibcTaokeParams = AlibcTaokeParams(pid,pid,pid)
        // Opens coupon_share_url unless it is empty or exactly "https:", in which case url is
        // used. For example, coupon_share_url "https:" opens url.
        AlibcTrade.show(this, AlibcPage("${if(goodBean!!.coupon_share_url != "https:" && goodBean!!.coupon_share_url != ""){
            goodBean!!.coupon_share_url
        }else{
            goodBean!!.url
        }}"), alibcShowParams, alibcTaokeParams, exParams, object : AlibcTradeCallback {
            override fun onTradeSuccess(tradeResult: TradeResult) {
                // Only an add-to-cart result shows a toast; a pay result takes no action here.
                if (tradeResult.resultType === ResultType.TYPECART) {
                    showToastMsg("加购成功")
                } else if (tradeResult.resultType === ResultType.TYPEPAY) {

                }
            }

            override fun onFailure(code: Int, msg: String) {
                showToastMsg("电商SDK出错,错误码=$code / 错误消息=$msg")
            }
        })
    }

    /**
     * The Disposable returned by subscribe is kept in detailDisposable.
     */
    @SuppressLint("CheckResult")
    private fun initData() {
        // The cast throws if the "good" extra is missing or has another type.
        goodBean = intent.getSerializableExtra("good") as OptionalGoodBean.MapDataBean
        // The bottom button reads as a coupon purchase only when coupon_info is non-empty.
        findViewById<TextView>(R.id.tvGoodCouponPrice).text = if (goodBean!!.coupon_info == "") {
            "立即购买"
        } else {
            "领券购买"
        }
        // detail is set before the bean is handed to the adapter.
        goodBean!!.detail = true
        // Both the success and the error consumer dismiss this dialog.
        showProgressDialog("正在加载")
        // Pipeline: the num_iid is mapped on an IO thread to an HTML string (network call plus
        // parsing), then delivered on the main thread.
        detailDisposable = Observable.just(goodBean!!.num_iid)
                .map {

                    // The product id goes inside the JSON data parameter. The reply is JSONP
                    // wrapped in the mtopjsonp1 callback, which the substring below strips.
                    val url = "https://api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?appKey=" +
                            AppUtils.getString("90500338", "") +
                            "&t=1526523633000&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&callback=mtopjsonp1&data={\"id\":\"" +
                            it +
                            "\",\"type\":\"0\",\"f\":\"TB1EyGIXUD\"}"
                    println(url)
                    // Jsoup is used only as an HTTP client. ignoreContentType accepts the non-HTML
                    // body, the timeout is 10 seconds, and an exception thrown here reaches the
                    // error consumer.
                    val body = Jsoup.connect(url)
                            .header("Accept", "*/*")
                            .header("Accept-Encoding", "gzip, deflate")
                            .header("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                            .header("Content-Type", "application/json;charset=UTF-8")
                            .header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:48.0) Gecko/20100101 Firefox/48.0")//  模仿火狐浏览器
                            .timeout(10000)
                            .ignoreContentType(true)
                            .execute()
                            .body()
                    // strip the "mtopjsonp1(" prefix and the trailing ")"
                    val json = body.substring(11, body.length - 1)
                    Log.e("error", json)
                    val goodDetailBean = Gson().fromJson(json, GoodDetailBean::class.java)
                    val sb = StringBuilder()
                    for (detail in goodDetailBean!!.data.wdescContent.pages) {
                        Log.e("error", detail)
                        val startIndex = detail.indexOf("//")
                        var endIndex = detail.indexOf("jpg")
                        // jpg, gif and png are tried in that order. The index only signals that an
                        // extension is present; it is not used to cut the string.
                        if (endIndex == -1) {
                            endIndex = detail.indexOf("gif")
                        }
                        if (endIndex == -1) {
                            endIndex = detail.indexOf("png")
                        }

                        if (startIndex != -1 && endIndex != -1) {
                            sb.append("<img src=\"http:")
                            sb.append(detail.substring(startIndex, detail.length - 6))
                            sb.append("\"/>")
                        } else if (detail.contains("<img>") && detail.contains("</img>")) {
                            val tagStart = detail.indexOf("<img>")
                            val tagEnd = detail.indexOf("</img>")
                            sb.append("<img src=\"http:")
                            sb.append(detail.substring(tagStart + 5, tagEnd))
                            sb.append("\"/>")
                        } else sb.append(detail)
                    }
                    // The joined fragments become the single value emitted to the subscriber.
                    sb.toString()

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Log.e("error", it)
                    // On success the adapter gets two rows, the bean then the HTML string,
                    // matching tabs 0 and 1.
                    dismissProgressDialog()
                    (mRecyclerView.adapter as TaobaoGoodDetailAdapter).setData(arrayListOf(goodBean!!, it))
                }, Consumer {
                    Log.e("error", it.message)
                    // Any failure in the map step (network, substring, JSON, null data) ends here,
                    // and the adapter shows only the bean row.
                    dismissProgressDialog()
                    (mRecyclerView.adapter as TaobaoGoodDetailAdapter).setData(arrayListOf(goodBean!!))
                })
    }

    /**
     * Builds two custom tab views. Each tag is its index, and the first starts in the selected
     * colour.
     */
    private fun initTabLayout() {
        for (i in 0..1) {
            val view = LayoutInflater.from(this).inflate(R.layout.navigation_item, null)
            view.findViewById<TextView>(R.id.mNavigationName).text = tabTitles[i]
            view.findViewById<TextView>(R.id.mNavigationName).setTextColor(ContextCompat.getColor(this, R.color.act_message_tab_normal_text_color))
            if (i == 0) {
                view.findViewById<TextView>(R.id.mNavigationName).setTextColor(ContextCompat.getColor(this, R.color.act_message_tab_select_text_color))
            }
            view.tag = i
            view.setOnClickListener(this)
            val newTab = mTabLayout.newTab()
            newTab.customView = view
            mTabLayout.addTab(newTab)
        }
    }

    override fun onClick(v: View?) {
        // The tag is the tab index, which equals the adapter position of the matching row.
        mRecyclerView.scrollToPosition(v!!.tag as Int)
    }

    private fun initRecyclerView() {
        // Converted from dp so the fade speed is the same across screen densities.
        distance = AppUtils.dip2px(this, 200f)

        // The adapter starts with a single PageTipBean row until the fetch replaces its data.
        // Callback types mirror the bottom bar: 0 buys, 1 finishes, 2 shares.
        mRecyclerView.adapter = TaobaoGoodDetailAdapter(arrayListOf(PageTipBean("", 0)), object : OnClickListener {
            override fun click(type: Int, data: Any) {
                when (type) {
                    0 ->
                        if (AppUtils.checkUserLogin()) {
                            if (AppUtils.getString("user_type", "") == "1") {
                                if (goodBean!!.coupon_price != "") {
                                    showConfirmDialog(goodBean!!.coupon_price)
                                } else {
                                    goTaoBao()
                                }
                            } else {
                                goTaoBao()
                            }
                        } else {
                            startActivity(Intent(this@TaobaoGoodDetailActivity, LoginActivity::class.java))
                        }
                    1 -> finish()
                    2 ->
                        if (AppUtils.checkUserLogin()) {
                            if (AppUtils.getString("user_type", "") == "1") {
                                showToastMsg("用户等级不支持分享")
                            } else {
                                goShare()
                            }
                        } else {
                            startActivity(Intent(this@TaobaoGoodDetailActivity, LoginActivity::class.java))
                        }
                }
            }

        }, this)
        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The view at position 0 (the product row) is captured at the first scroll-state
                // change; until then onScrolled does nothing.
                if (isFirstScroll) {
                    isFirstScroll = false
                    mInfoView = layoutManager.findViewByPosition(0)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (mInfoView == null) {
                    return
                }
                if (Math.abs(mInfoView!!.top) > 0) {
                    // Alpha is |top| / distance, capped at 1. With distance 600px, top -300 gives
                    // 0.5, and top -900 gives 1.5, which is capped to 1.
                    val percent = Math.abs(mInfoView!!.top).toDouble() * 1.0 / distance.toDouble()
                    if (percent.toFloat() > 1) {
                        mToolBar.alpha = 1f
                    } else {
                        mToolBar.alpha = percent.toFloat()
                    }
                } else {
                    mToolBar.alpha = 0f
                }
                // When the first visible position changes, the tab with the same index is selected
                // and recoloured. Positions with no tab leave the tabs as they are.
                if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
                    currentPosition = layoutManager.findFirstVisibleItemPosition()
                    if (mTabLayout.getTabAt(currentPosition) != null) {
                        mTabLayout.getTabAt(currentPosition)
                                ?.let {
                                    it.select()
                                    // All titles are greyed first, then the selected tab is
                                    // coloured.
                                    resetNavigation()
                                    (it.customView as TextView).setTextColor(ContextCompat.getColor(this@TaobaoGoodDetailActivity, R.color.act_message_tab_select_text_color))
                                }
                    }
                }
            }
        })
    }

    /**
     * The view model is created once. The observer is added only if none exists, so repeated calls
     * do not handle each result twice.
     */
    override fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(GoodViewModel::class.java)
        }
        if (!mViewModel!!.couponExtra!!.hasObservers()) {
            mViewModel!!.couponExtra!!.observe(this, Observer<ViewDataBean<ResultBean<Any>>?> {
                if (it == null) {
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                // Each terminal state dismisses the progress dialog and resets the request with an
                // empty map and false before it reacts.
                when (it.status) {
                    PageStatus.Loading -> showProgressDialog("正在查询余额")
                    PageStatus.Error -> {
                        dismissProgressDialog()
                        mViewModel!!.freshGetCouponExtra(HashMap(), false)
                        showToastMsg(it.error!!.message)
                    }
                    PageStatus.Empty -> {
                        dismissProgressDialog()
                        mViewModel!!.freshGetCouponExtra(HashMap(), false)
                        showToastMsg("数据出错啦")
                    }
                    PageStatus.Content -> {
                        dismissProgressDialog()
                        mViewModel!!.freshGetCouponExtra(HashMap(), false)
                        // Code 1 means the balance was accepted: the product opens and
                        // "freshUserMoney" is posted on RxBus. Any other code shows the
                        // insufficient-balance toast.
                        if (it.data!!.code == 1) {
                            goTaoBao()
                            RxBus.get().post("freshUserMoney", "freshUserMoney")
                        } else {
                            showToastMsg("余额不足，请充值")
                        }
                    }
                }
            })
        }
    }

    override fun getViewLayoutId(): Int = R.layout.activity_taobao_good_detail

    /**
     * Sets both tab titles to the normal colour; callers then colour the selected tab.
     */
    private fun resetNavigation() {
        for (i in 0..1) {
            val tab = mTabLayout.getTabAt(i)
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    val tvTabTitle = customView.findViewById<TextView>(R.id.mNavigationName)
                    tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.act_message_tab_normal_text_color))
                }
            }
        }
    }

    override fun onDestroy() {
        // Shuts down the trade SDK and stops the description fetch before the base class cleanup
        // runs.
        AlibcTradeSDK.destory()
        detailDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Replaces any earlier listener and calls onStart at once; later calls are paired with
     * onResume and onPause.
     */
    fun registerLifeListener(listener: LifecycleListener) {
        this.listener = listener

        this.listener!!.onStart()
    }

    override fun onPause() {
        listener?.onStop()
        super.onPause()
    }


    override fun onResume() {
        listener?.onStart()
        super.onResume()
    }
}
