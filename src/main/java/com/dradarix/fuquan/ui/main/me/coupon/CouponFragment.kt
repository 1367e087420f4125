/*
 * Shows a paged, pull-to-refresh list of coupons for one coupon type and lets the user share an
 * unshared coupon through WeChat. lazyLoad builds a signed request from the shared page counter
 * and type. The couponList observer then either adds the rows and advances page, or routes the
 * outcome to handleError. Tapping an eligible coupon opens BotShareDialog, whose choice sets
 * shareType before getCouponShareLink asks for a link. The couponShareLink observer sends that
 * link to WeChat and starts a refresh. mViewModel is dereferenced with !!, so initViewModel has to
 * create it before either request is made.
 */
package com.dradarix.fuquan.ui.main.me.coupon

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.CouponBean
import com.dradarix.fuquan.data.bean.CouponShareLinkBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.ui.adapter.CouponFraListAdapter
import com.dradarix.fuquan.ui.dialog.BotShareDialog
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.viewmodel.CouponViewModel
import com.dradarix.fuquan.utils.AppUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_coupon.*
import java.util.HashMap
import java.util.TreeMap

class CouponFragment : LazyFragment() {

    /**
     * Sent as the "type" request parameter; initViews fills it from the Int argument as text, so
     * newInstance(2) yields "2".
     */
    private var type = "0"
    /**
     * Next page number to request, and also the switch between replacing the list (0) and adding
     * to it; onRefresh resets it to 0 and each non-empty Content result increments it.
     */
    private var page = 0
    /**
     * Option position chosen in BotShareDialog; 1 selects the WeChat timeline in shareCouponLink,
     * any other value the chat session.
     */
    private var shareType = 0
    private var mViewModel: CouponViewModel? = null
    /**
     * Created on the first share and reused after that.
     */
    private var api: IWXAPI? = null

    override fun initViews() {

        // arguments!! throws if the fragment was not built through newInstance; getInt returns 0
        // when the key is absent.
        type = arguments!!.getInt("type").toString()

        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setTargetView(mRecyclerView)
        mRefreshLayout.setFloatRefresh(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadmore(true)
        mRefreshLayout.setEnableOverScroll(false)
        val header = ProgressLayout(context!!)
        header.setColorSchemeResources(R.color.banner_select_indicator_color)
        mRefreshLayout.setHeaderView(header)
        mRefreshLayout.setBottomView(LoadingView(context!!))
        // Refresh starts over at page 0, while load-more reuses the current page, which the
        // Content handler has already moved past the last loaded page.
        mRefreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                page = 0
                lazyLoad()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                lazyLoad()
            }
        })
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.adapter =
            CouponFraListAdapter(arrayListOf(PageTipBean("", 0)), object : OnClickListener {
                override fun click(position: Int, item: Any) {
                    // The cast assumes clicks only come from coupon rows; any other item type
                    // would throw ClassCastException.
                    var info = item as CouponBean.ListBean.InfoBean
                    // Only coupons with status "0" and isshare "0" open the dialog; other taps do
                    // nothing.
                    if (info.status == "0" && info.isshare == "0")
                        showBotShareDialog(info.code)
                }
            })
    }

    private fun showBotShareDialog(code: String) {
        BotShareDialog(context!!, R.style.DialogStyle, object : OnClickListener {
            override fun click(position: Int, item: Any) {
                // Stored because the share itself happens later, when the link result reaches the
                // couponShareLink observer.
                shareType = position
                getCouponShareLink(code)

            }
        }).show()
    }

    private fun getCouponShareLink(code: String) {
        // Same signed parameter scheme as lazyLoad, but carrying the coupon code instead of page
        // and type.
        var params = HashMap<String, String>()
        params["token"] =
            AppUtils.getString("token", "")
        params["code"] = code
        // Seconds, not milliseconds: 12345678 ms becomes "12345".
        params["timestamp"] =
            (System.currentTimeMillis() / 1000).toString()
        // The signature covers token, code and timestamp only, since it is computed before "sign"
        // and "param" are added.
        params["sign"] =
            AppUtils.getSign(
                params
            )
        // TreeMap sorts keys ascending and descendingMap reverses them, so the JSON lists token,
        // timestamp, sign, code.
        var param = Gson().toJson(TreeMap<String, String>(params).descendingMap())
        // Added after serializing, so the JSON never contains itself; the request map holds both
        // the single fields and the JSON copy.
        params["param"] = param
        mViewModel!!.freshGetCouponShareLink(params, true)
    }

    override fun initViewModel() {
        if (mViewModel == null)
            // Scoped to this fragment, so the same CouponViewModel is returned on later calls.
            mViewModel = ViewModelProviders.of(this).get(CouponViewModel::class.java)
        // Guards against a second observer pair if initViewModel runs again; only couponList is
        // checked, so couponShareLink is registered in the same pass.
        if (!mViewModel!!.couponList!!.hasObservers()) {
            //列表
            mViewModel!!.couponList!!.observe(this@CouponFragment, object : Observer<ViewDataBean<ResultBean<CouponBean>>> {
                override fun onChanged(it: ViewDataBean<ResultBean<CouponBean>>?) {
                    if (it != null) {
                        when (it.status) {
                            PageStatus.Loading -> {
                            }
                            PageStatus.Error -> {
                                mViewModel!!.refreshGetCouponList(HashMap(), false)
                                // Assumes an Error status always carries an error object,
                                // otherwise !! throws.
                                handleError(it.error!!.message)
                            }
                            PageStatus.Empty -> {
                                mViewModel!!.refreshGetCouponList(HashMap(), false)
                                handleError("暂无数据")
                            }
                            PageStatus.Content -> {
                                mViewModel!!.refreshGetCouponList(HashMap(), false)

                                // The page number is read here, before any increment, so it still
                                // tells the first page (0) apart from later ones. A load-more can
                                // also ask for page 0 after an empty start, so both stop there.
                                if (page == 0) {
                                    mRefreshLayout.finishRefreshing()
                                    mRefreshLayout.finishLoadmore()
                                } else
                                    mRefreshLayout.finishLoadmore()

                                // 1 is the only success code accepted; any other code shows
                                // "请求失败".
                                if (it.data!!.code == 1) {
                                    if (!it.data!!.data!!.list.info.isEmpty()) {
                                        (mRecyclerView.adapter as CouponFraListAdapter).setData(it.data!!.data!!.list.info, page)
                                        // Advances only when rows arrived; after an empty page the
                                        // next load-more asks for the same page again.
                                        page++
                                    } else {
                                        // On page 0 this becomes the in-list tip, on later pages a
                                        // toast.
                                        handleError("没有更多")
                                    }
                                } else {
                                    handleError("请求失败")
                                }

                            }
                        }
                    } else {
                        // A null value is shown as a data error, following the same page rules.
                        handleError("数据出错啦")
                    }
                }
            })
            mViewModel!!.couponShareLink!!.observe(this@CouponFragment, object : Observer<ViewDataBean<ResultBean<CouponShareLinkBean>>> {
                override fun onChanged(it: ViewDataBean<ResultBean<CouponShareLinkBean>>?) {
                    if (it != null) {
                        when (it.status) {
                            PageStatus.Loading -> {
                            }
                            PageStatus.Error -> {
                                mViewModel!!.freshGetCouponShareLink(HashMap(), false)
                                showToastMsg(it.error!!.message)
                            }
                            PageStatus.Empty -> {
                                mViewModel!!.freshGetCouponShareLink(HashMap(), false)
                                showToastMsg("暂无数据")
                            }
                            PageStatus.Content -> {
                                mViewModel!!.freshGetCouponShareLink(HashMap(), false)
                                if (it.data!!.code == 1) {
                                    // Here data.list holds the link text passed to WeChat.
                                    shareCouponLink(it.data!!.data!!.list)
                                    // Fires the refresh listener, so the coupon list is reloaded
                                    // from page 0.
                                    mRefreshLayout.startRefresh()
                                } else {
                                    showToastMsg("请求失败")
                                }

                            }
                        }
                    } else {
                        showToastMsg("数据出错啦")
                    }
                }
            })
        }
    }

    private fun shareCouponLink(link: String) {
        var webpage = WXWebpageObject()
        webpage.webpageUrl = link

        var msg = WXMediaMessage(webpage)
        msg.title = "点击领取优惠券，既能省钱又赚钱"

        var bmp = BitmapFactory.decodeResource(resources, R.drawable.ic_share_pic_app_icon)
        msg.thumbData = AppUtils.bmpToByteArray(bmp, false)

        val req = SendMessageToWX.Req()
        req.message = msg
        // For example dialog position 1 posts to the timeline, while position 0 sends to a chat.
        if (shareType == 1)
            req.scene = SendMessageToWX.Req.WXSceneTimeline//0是聊天界面 1是朋友圈
        else
            req.scene = SendMessageToWX.Req.WXSceneSession//0是聊天界面 1是朋友圈
        // The WeChat SDK echoes this transaction string back in its response to match the request.
        req.transaction = AppUtils.buildTransaction("img")

        if (api == null)
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
        api!!.sendReq(req)
    }


    /**
     * Stops the refresh and load-more indicators the same way the Content branch does, then picks
     * where the message appears.
     */
    private fun handleError(msg: String) {
        if (page == 0) {
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        } else
            mRefreshLayout.finishLoadmore()

        // On page 0 the message takes over the list: an existing tip at list[0] is set to status 1
        // and redrawn, otherwise the rows are cleared down to one tip; on later pages the rows
        // stay and only a toast shows.
        if (page == 0) {
            if ((mRecyclerView.adapter as CouponFraListAdapter).list[0] is PageTipBean) {
                ((mRecyclerView.adapter as CouponFraListAdapter).list[0] as PageTipBean).status = 1
                ((mRecyclerView.adapter as CouponFraListAdapter).list[0] as PageTipBean).tip = msg
                (mRecyclerView.adapter as CouponFraListAdapter).notifyItemChanged(0)
            } else {
                (mRecyclerView.adapter as CouponFraListAdapter).list.clear()
                (mRecyclerView.adapter as CouponFraListAdapter).list.add(PageTipBean(msg, 1))
                (mRecyclerView.adapter as CouponFraListAdapter).notifyDataSetChanged()
            }
        } else {
            showToastMsg(msg)
        }
    }

    override fun lazyLoad() {
        // Also called by the refresh listener for both refresh and load-more, reading whatever
        // page currently holds.
        var params = HashMap<String, String>()
        params["token"] =
            AppUtils.getString("token", "")
        // Zero-based, so the first request sends "0".
        params["pageNo"] = page.toString()
        params["type"] = type
        params["timestamp"] =
            (System.currentTimeMillis() / 1000).toString()
        params["sign"] =
            AppUtils.getSign(
                params
            )
        // Reverse key order gives type, token, timestamp, sign, pageNo in the JSON.
        var param = Gson().toJson(TreeMap<String, String>(params).descendingMap())
        params["param"] = param
        mViewModel!!.refreshGetCouponList(params, true)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_coupon
    }

    companion object {
        /**
         * Puts "type" into the arguments that initViews reads with arguments!!.
         */
        fun newInstance(type: Int): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
