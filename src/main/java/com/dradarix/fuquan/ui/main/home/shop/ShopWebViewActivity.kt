package com.dradarix.fuquan.ui.main.home.shop

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.AlibcTradeSDK
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.android.trade.model.ResultType
import com.alibaba.baichuan.android.trade.model.TradeResult
import com.alibaba.baichuan.android.trade.page.AlibcPage
import com.google.gson.Gson
import com.hwangjr.rxbus.RxBus
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.FragmentHomeFirstBinding
import com.dradarix.fuquan.ui.main.LoginActivity
import com.dradarix.fuquan.ui.main.home.share.GoodShareActivity
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.utils.AppUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_shop_web_view.*

import org.jsoup.Jsoup

class ShopWebViewActivity: BaseActivity() {
    private var mViewModel: MainViewModel? = null

    /**
     * Product name from the page's keywords meta tag; empty means not yet known, which both allows
     * parseHtml to run and makes loadOptionalGoods return early.
     */
    private var title = ""
    /**
     * Item id cut from the detail URL; it is cleared when the name fetch succeeds or fails, and on
     * back navigation.
     */
    private var itemId = ""
    private var parseDisposable: Disposable? = null

    private var showDetail = true
    /**
     * Set only by the Content branch of the search observer; the share, coupon and Taobao paths
     * all dereference it with !!.
     */
    private var goodBean: OptionalGoodBean.MapDataBean? = null

    private var alibcShowParams: AlibcShowParams? = null
    private var alibcTaokeParams: AlibcTaokeParams? = null
    private var exParams: HashMap<String, String>? = null

    public override fun getViewLayoutId(): Int {
        return R.layout.activity_shop_web_view
    }

    override fun initViews() {
        initToolBar()
        initWebView()
    }

    public override fun initViewModel() {
        if (mViewModel == null)
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)

        // The hasObservers check on the search LiveData guards both registrations, so a repeated
        // initViewModel call adds neither observer a second time.
        if (!mViewModel!!.shopOptionalSearch()!!.hasObservers()) {
            mViewModel!!.shopOptionalSearch()!!.observe(this, android.arch.lifecycle.Observer {
                if (it == null) {
                    dismissProgressDialog()
                    title = ""
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                when (it!!.status) {
                    PageStatus.Loading -> showProgressDialog("正在查询")
                    PageStatus.Error -> {
                        dismissProgressDialog()
                        // Every finished state of the search clears title, so another find-coupon
                        // tap does nothing until a detail page is parsed again.
                        title = ""
                        mViewModel!!.refreshShopOptionalSearch(HashMap(), false)
                        // Only this exact error message shows the "not promoted" text on the
                        // find-coupon button; any other error is printed to standard output.
                        if(it.error!!.message == "调用出错，请重新尝试"){
                            tvFindCoupon.text = "该商品未参与推广，请换个试试"
                        } else System.out.print(it.error!!.message)
                    }
                    PageStatus.Empty -> {
                        dismissProgressDialog()
                        title = ""
                        mViewModel!!.refreshShopOptionalSearch(HashMap(), false)
                        println("暂无更多商品")
                    }
                    PageStatus.Content -> {
                        dismissProgressDialog()
                        title = ""
                        mViewModel!!.refreshShopOptionalSearch(HashMap(), false)
                        val dataBean = it.data!!.data!!
                        // With a non-empty coupon_info the share button shows coupon_final_price
                        // and the coupon button shows coupon_price, e.g. "5" gives "领5元券";
                        // otherwise it shows zk_final_price and a plain buy label.
                        if(dataBean.couponGood != null){
                            tvFindCoupon.visibility = View.GONE
                            clCouponResult.visibility = View.VISIBLE
                            goodBean = dataBean.couponGood!!
                            if(goodBean!!.coupon_info != ""){
                                tvShareGood.text = StringBuilder("分享赚").append(goodBean!!.coupon_final_price).append("福气").toString()
                                tvGetCoupon.text = StringBuilder("领").append(goodBean!!.coupon_price).append("元券").toString()
                            } else {
                                tvShareGood.text = StringBuilder("分享赚").append(goodBean!!.zk_final_price).append("福气").toString()
                                tvGetCoupon.text = "立即购买"
                            }
                        } else {
                            tvFindCoupon.text = "该商品未参与推广，请换个试试"
                        }

                    }
                }
            })

            mViewModel!!.getCouponExtra()!!.observe(this, android.arch.lifecycle.Observer {
                if (it == null) {
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                when (it!!.status) {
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
                        val dataBean = it.data!!
                        // Only code 1 opens Taobao and posts "freshUserMoney" on RxBus; every
                        // other code shows the insufficient-balance toast.
                        if(dataBean.code == 1) {
                            goTaoBao()
                            RxBus.get().post("freshUserMoney", "freshUserMoney")
                        }else {
                            showToastMsg("余额不足，请充值")
                        }
                    }
                }
            })
        }
    }

    //初始化toolbar
    private fun initToolBar() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        ivFinish.setOnClickListener {
            finish()
        }
        tvToolBarTitle.text = intent.getStringExtra("name")
        tvFindCoupon.setOnClickListener {
            loadOptionalGoods()
        }
        tvShareGood.setOnClickListener {
            if(AppUtils.checkUserLogin()){
                // Logged-in users of type "1" get a toast instead of sharing; other logged-in
                // users share; logged-out users go to LoginActivity.
                if(AppUtils.getString("user_type", "") == "1"){
                    showToastMsg("用户等级不支持分享")
                } else goShare()
            } else startActivity(Intent(this@ShopWebViewActivity, LoginActivity::class.java))
        }
        tvGetCoupon.setOnClickListener {
            if(AppUtils.checkUserLogin()){
                if(AppUtils.getString("user_type", "") == "1"){
                    // Only type "1" users with a non-empty coupon_price must confirm spending
                    // balance first; every other logged-in user opens Taobao directly.
                    if(goodBean!!.coupon_price != "") {
                        showConfirmDialog(goodBean!!.coupon_price)
                    } else {
                        goTaoBao()
                    }
                } else {
                    goTaoBao()
                }
            } else startActivity(Intent(this@ShopWebViewActivity, LoginActivity::class.java))
        }
    }

    //跳转分享界面
    private fun goShare(){
        // A null pict_url fails this check, so such goods are never handed to GoodShareActivity.
        if(goodBean!!.pict_url !is String){
            showToastMsg("该商品暂时不支持分享")
            return
        }
        val intent = Intent(this@ShopWebViewActivity, GoodShareActivity::class.java)
        intent.putExtra("good", goodBean)
        startActivity(intent)
    }

    //显示领取优惠券的dialog
    private fun showConfirmDialog(price: String){
        val builder = AlertDialog.Builder(this@ShopWebViewActivity)
        builder.setTitle("提示")
        // For price "5" the message asks to confirm a balance of 5 to redeem the product.
        builder.setMessage(String.format("此操作不可撤销，请确认余额%s元兑换此产品", price))
        builder.setNegativeButton("取消"){
            dialog, _ ->
            dialog.dismiss()
        }
        builder.setPositiveButton("确定"){
            dialog, _ ->
            getExtraMoney()
            dialog.dismiss()
        }
        builder.show()
    }

    //获取用户余额，判断领券使用
    private fun getExtraMoney(){
        val params = HashMap<String, String>()
        params["token"] = AppUtils.getString("token", "")
        // Falls back to "0" when coupon_price is empty, though the dialog path only runs with a
        // non-empty price.
        params["amount"] = if(goodBean!!.coupon_price == "") "0" else goodBean!!.coupon_price
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The sign is computed before "param" is added, so it covers only token, amount and
        // timestamp.
        params["sign"] = AppUtils.getSign(params)
        // TreeMap sorts the keys and descendingMap reverses them, so the JSON lists token,
        // timestamp, sign, amount in that order.
        val param = Gson().toJson(TreeMap<String, String>(params).descendingMap())
        params["param"] = param
        mViewModel!!.freshGetCouponExtra(params, true)
    }

    //跳转到淘宝
    private fun goTaoBao(){
        alibcShowParams = AlibcShowParams(OpenType.Native, false)
        exParams = HashMap<String, String>()
        exParams!!["isv_code"] = "appisvcode"
        exParams!!["alibaba"] = "阿里巴巴"
        // The pid is built from a fixed prefix plus the stored "adzond_id", with a default when
        // none is stored, and the same value fills all three pid slots.
        val pid = "mm_YOUR_MEMBER_ID_YOUR_SITE_ID_" + AppUtils.getString("adzond_id", "YOUR_ADZONE_ID")
        alibcTaokeParams = AlibcTaokeParams(pid, pid, pid)

        // coupon_share_url is opened unless it is empty or just "https:", in which case the plain
        // item url is used.
        AlibcTrade.show(this@ShopWebViewActivity, AlibcPage(if(goodBean!!.coupon_share_url != "https:" && goodBean!!.coupon_share_url != "") goodBean!!.coupon_share_url else goodBean!!.url), alibcShowParams, alibcTaokeParams, exParams, object : AlibcTradeCallback {
            override fun onTradeSuccess(tradeResult: TradeResult) {
                // Only an add-to-cart result gives feedback; a pay result is ignored.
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

    //初始化webView
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(){
        // The dialog is dismissed, and the WebView shown, when the chrome client reports progress
        // 100.
        showProgressDialog("正在加载")
        mWebView.webChromeClient = object :WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if(newProgress == 100){
                    dismissProgressDialog()
                    mWebView.visibility = View.VISIBLE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        mWebView.settings.javaScriptEnabled = true  //支持js
        mWebView.webViewClient = object : WebViewClient(){
            override fun onPageFinished(view: WebView?, url: String?) {  //页面加载完成
                Log.e("error", url)
                if(url != null && url.contains("https://detail")){  //商品购买界面
                    clBotContainer.visibility = View.VISIBLE
                    tvTopTipContainer.visibility = View.VISIBLE
                    tvFindCoupon.visibility = View.VISIBLE
                    clCouponResult.visibility = View.GONE
                    // Skipping when either value is already set keeps repeated finishes of the
                    // same page from starting another fetch.
                    if(itemId == "" && title == "") {
                        val segments = AppUtils.getURLDecoderString(url).split("&")
                        for (str in segments) {
                            if (str.contains("id=")) {
                                itemId = str.substring(str.indexOf("id=") + 3)
                                title = ""
                                break
                            } else if (str.contains("item_id=")) {
                                itemId = str.substring(str.indexOf("item_id=") + 8)
                                title = ""
                                break
                            }
                        }

                        if(itemId != "")
                            // The item page is always fetched from the tmall host by id, whatever
                            // host the WebView is showing.
                            parseHtml("https://detail.tmall.com/item.htm?id=$itemId")
                    }
                } else if(!showDetail) {
                    clBotContainer.visibility = View.GONE
                    tvTopTipContainer.visibility = View.GONE
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if(url != null && url.contains("https://detail")){
                    // Each detail page start resets the bar to the find-coupon label and hides any
                    // earlier coupon result.
                    showDetail = true
                    clBotContainer.visibility = View.VISIBLE
                    tvTopTipContainer.visibility = View.VISIBLE
                    tvFindCoupon.visibility = View.VISIBLE
                    tvFindCoupon.text = "一键找券查福气"
                    clCouponResult.visibility = View.GONE
                } else showDetail = false
            }
        }
        // The start URL comes from the "url" extra; the toolbar keeps the "name" extra until a
        // product name is parsed.
        mWebView.loadUrl(intent.getStringExtra("url"))
    }

    //解析得到淘宝商品名称
    private fun parseHtml(url: String){
        Log.e("error", url)
        if(title == "") {
            // The map block runs on an io thread and only returns the name; title is written on the
            // main thread. If there are several "keywords" meta tags, the last one wins.
            parseDisposable = Observable.just(url).map {
                val document = Jsoup.connect(url)
                        .header("Accept", "*/*")
                        .header("Accept-Encoding", "gzip, deflate")
                        .header("Accept-Language", "zh-CN,zh;q=0.8,en-US;q=0.5,en;q=0.3")
                        .header("Content-Type", "application/json;charset=UTF-8")
                        .header("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:48.0) Gecko/20100101 Firefox/48.0")
                        .timeout(10000)
                        .ignoreContentType(true).execute().parse()

                var name = ""
                for (element in document.getElementsByTag("meta")) {
                    Log.e("error", element.html())
                    if (element.attr("name") == "keywords") {
                        name = element.attr("content")
                    }
                }
                name
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // itemId is cleared on both outcomes so the next detail page finish can
                        // fetch again, but only while title is still empty.
                        itemId = ""
                        title = it
                        // An empty keywords value leaves the toolbar showing the "name" extra.
                        if (title != "") {
                            tvToolBarTitle.text = title
                        }
                    }, {
                        itemId = ""
                        Log.e("error", it.message)
                    })
        }
    }

    //webView回退
    override fun onBackPressed() {
        // Going back stops a running name fetch and resets itemId, title and the toolbar name, so
        // a revisited detail page is parsed from scratch.
        if(mWebView.canGoBack()){
            parseDisposable?.dispose()
            mWebView.goBack()
            itemId = ""
            title = ""
            tvToolBarTitle.text = intent.getStringExtra("name")
            // With no WebView history the activity finishes instead.
            clBotContainer.visibility = View.GONE
            tvTopTipContainer.visibility = View.GONE
        } else finish()
    }

    //去查询这个商品是否有优惠券
    private fun loadOptionalGoods(){
        // No search is sent until parseHtml has set a product name.
        if(title == "") return
        val params = HashMap<String, String>()
        params["pageNo"] = "1"
        // The stored "adzond_id" is used when non-empty, otherwise the default id.
        params["adzoneid"] = if(AppUtils.getString("adzond_id", "") == "") "YOUR_ADZONE_ID" else AppUtils.getString("adzond_id", "")
        params["words"] = title
        params["iscoupon"] = "0"
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // Signed the same way as getExtraMoney: the sign covers the five fields above, and param
        // is their JSON in descending key order plus the sign.
        params["sign"] = AppUtils.getSign(params)
        val param = Gson().toJson(TreeMap<String, String>(params).descendingMap())
        params["param"] = param
        mViewModel!!.refreshShopOptionalSearch(params, true)
    }

    override fun onDestroy() {
        // The trade SDK is released before the base class finishes destruction.
        AlibcTradeSDK.destory()
        super.onDestroy()
    }
}
