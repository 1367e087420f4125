/*
 * Shows a two-column grid of goods loaded page by page through MainViewModel, with pull-to-refresh
 * and load-more. lazyLoad builds a signed parameter map and passes it to refreshOptionalSearch.
 * The observer on optionalSearch sends each result to handleGoodsContent or handleError. Both stop
 * the refresh indicators and update the adapter list. The shared page field holds the next page to
 * request and advances only when a page returns goods, while a tip row at position 0 carries
 * status messages.
 */
package com.dradarix.fuquan.ui.main.home.charge

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.FragmentHomeFirstBinding
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.fragment_qq.*
import java.util.TreeMap

class QQFragment : LazyFragment(){
    private lateinit var mViewModel : MainViewModel
    /**
     * Next page to request: starts at 1, is reset to 1 by pull-to-refresh and is incremented only
     * in handleGoodsContent when a non-empty page arrives.
     */
    private var page = 1
    override fun initViews() {
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setTargetView(mRecyclerView)
        //悬浮刷新样式
        mRefreshLayout.setFloatRefresh(true)
        mRefreshLayout.setEnableOverScroll(false)
        val headerView = ProgressLayout(context!!)
        headerView.setColorSchemeResources(R.color.banner_select_indicator_color)
        mRefreshLayout.setHeaderView(headerView)
        mRefreshLayout.setBottomView(LoadingView(context!!))
        mRefreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                page = 1
                lazyLoad()
            }

            // No increment here, because page was already advanced past the last loaded page;
            // after page 1 loads, page is 2, so load-more asks for page 2.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                lazyLoad()
            }
        })
    }
    private fun initRecyclerView() {
        // The list starts with a single PageTipBean, which handleError later rewrites in place, so
        // that entry must stay at index 0.
        mRecyclerView.adapter = HomeOtherFraGoodsAdapter(arrayListOf<Any>(PageTipBean("",0)),
            object : OnClickListener {
                override fun click(position: Int, data: Any) {
                    startActivity(Intent(this@QQFragment.context, TaobaoGoodDetailActivity::class.java).apply {
                            // The detail screen receives the clicked good under the "good" extra.
                            putExtra("good", data as OptionalGoodBean.MapDataBean)
                        })
                }
            })

        val layout = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // goods take one column, tip rows span the full width
        layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[position]
                        is OptionalGoodBean.MapDataBean) {
                    1
                } else {
                    2
                }
            }
        }
        mRecyclerView.layoutManager = layout

    }
    override fun initViewModel() {
        // Creates the ViewModel only once, so repeated calls to initViewModel reuse it.
        if (!::mViewModel.isInitialized) {
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        }

        if (!mViewModel.loadHomeCategory().hasObservers()) {
            mViewModel.optionalSearch().observe(this, Observer { bean->
                if (bean == null) {
                    showToastMsg("数据出错啦")
                } else {
                    when (bean.status) {
                        PageStatus.Content ->{
                            // Each handled status first calls refreshOptionalSearch with an empty
                            // map and false, unlike the filled map and true that lazyLoad passes.
                            mViewModel.refreshOptionalSearch(hashMapOf(), false)
                            handleGoodsContent(bean.data!!.data!!.list.result_list.map_data)
                        }
                        PageStatus.Error ->{
                            mViewModel.refreshOptionalSearch(hashMapOf(), false)
                            // This one server message is replaced by page-dependent text: one
                            // message while page is still 1 and nothing has loaded, another for
                            // later pages.
                            if (bean.error!!.message == "调用出错，请重新尝试"){
                                handleError(if (page == 1) "暂无相关商品" else "暂无更多商品")
                            }else{
                                handleError(bean.error!!.message)
                            }
                        }
                        PageStatus.Empty -> {
                            mViewModel.refreshOptionalSearch(hashMapOf(), false)
                            handleError("暂无更多商品")
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }

    private fun handleGoodsContent(list: List<OptionalGoodBean.MapDataBean>) {
        // page still equals the page that was requested here, so this picks which indicator to
        // stop. Page 1 stops both, since a load-more asks for it too while it is still missing.
        if (page == 1) {
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        } else {
            mRefreshLayout.finishLoadmore()
        }

        if (list.isNotEmpty()) {
            // page is advanced before addData, so the adapter receives the number of the next
            // page. When it becomes 2, the first page has just loaded (for example after a
            // refresh), so the grid jumps back to the top.
            page++
            (mRecyclerView.adapter as HomeOtherFraGoodsAdapter).addData(list, page)
            if (page == 2) {
                mRecyclerView.scrollToPosition(0)
            }
        } else {
            // An empty page is reported the same way as the Empty status.
            handleError("暂无更多商品")
        }
    }
    private fun handleError(msg:String){
        if (page == 1) {
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        } else {
            mRefreshLayout.finishLoadmore()
        }
        // The tip is updated only while position 0 still holds a PageTipBean: it gets status 1 and
        // the message, and only row 0 is redrawn.
        if ( (mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[0] is PageTipBean){
            ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[0] as PageTipBean).status = 1
            ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[0] as PageTipBean).tip = msg
            (mRecyclerView.adapter as HomeOtherFraGoodsAdapter).notifyItemChanged(0)
        }
    }
    override fun lazyLoad() {
        val map = hashMapOf<String, String>()
        map["pageNo"] = page.toString()
        // When the stored "adzond_id" value is empty, a fixed literal is sent instead.
        map["adzoneid"] = if(AppUtils.getString("adzond_id","") == ""){"YOUR_ADZONE_ID"}else{AppUtils.getString("adzond_id","")}
        map["cat"] = "50005462"
        map["iscoupon"] = "0"
        // Unix time in seconds.
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The sign is computed before "sign" and "param" are added, so only the first five entries
        // are present when getSign is called.
        map["sign"] = AppUtils.getSign(map)
        // Serialises every entry, including sign, in descending key order: timestamp, sign,
        // pageNo, iscoupon, cat, adzoneid.
        map["param"] = Gson().toJson(TreeMap<String, String>(map).descendingMap())
        mViewModel.refreshOptionalSearch(map, true)
    }

    override fun getViewLayoutId(): Int = R.layout.fragment_qq

}
