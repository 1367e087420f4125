/*
 * Shows a two-column grid of goods found for the keyword passed in the "type" extra, with three
 * sort tabs, pull-to-refresh and load-more. Once initViewModel has registered its observer, it
 * triggers the first load. loadOptionalGoods then builds a signed request for the view model, and
 * the observer routes each result to handleGoodsContent or handleError. These methods share the
 * page counter: a refresh resets it to 1, and it only advances when a non-empty list arrives. The
 * adapter is seeded with a tip item at position 0, which handleError reuses to show status
 * messages.
 */
package com.dradarix.fuquan.ui.main.home.word

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.FragmentHomeFirstBinding
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity
import com.dradarix.fuquan.ui.main.home.search.SearchActivity
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.activity_search_word.*

import java.util.HashMap
import java.util.TreeMap

class SearchWordActivity : BaseActivity() {
    private var mViewModel: MainViewModel? = null
    private var type: String = ""
    /**
     * Number of the next page to request; it stays unchanged after an error or an empty result, so
     * the next load-more retries the same page.
     */
    private var page: Int = 1
    /**
     * Together with rank, this is sent only when both are non-empty; the first tab clears both to
     * request the default order.
     */
    private var sort: String = ""
    private var rank: String = ""

    override fun getViewLayoutId() = R.layout.activity_search_word

    override fun initViews() {
        // The extra supplies both the search words and the toolbar title.
        if (intent!!.getStringExtra("type") != null) {
            type = intent!!.getStringExtra("type")
        } else finish()
        initToolBar()
        initTabLayout()
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initToolBar() {
        ivBack.setOnClickListener {
            finish()
        }
        tvToolBarTitle.text = type
        ivRightBtn.setImageResource(R.drawable.ic_search_top_icon)
        ivRightBtn.visibility = View.VISIBLE
        ivRightBtn.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    private fun initTabLayout() {
        mTabLayout.addTab(mTabLayout.newTab().setText("推荐"))
        mTabLayout.addTab(mTabLayout.newTab().setText("销量"))
        mTabLayout.addTab(mTabLayout.newTab().setText("价格"))
        // Each selection changes the sort parameters and restarts from page 1; reselecting the
        // current tab does nothing.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Matching is done on the tab label, so these strings must stay identical to
                    // the ones passed to setText above; for example, the third tab sends sort "2"
                    // and rank "3".
                    when (tab.text) {
                        "推荐" -> {
                            sort = ""
                            rank = ""
                        }
                        "销量" -> {
                            sort = "1"
                            rank = "1"
                        }
                        "价格" -> {
                            sort = "2"
                            rank = "3"
                        }
                    }
                }
                // startRefresh fires onRefresh below, which resets page to 1 before loading.
                mRefreshLayout.startRefresh()
            }
        })
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setTargetView(mRecyclerView)
        mRefreshLayout.setFloatRefresh(true)
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadmore(true)
        mRefreshLayout.setEnableOverScroll(false)
        val headerView = ProgressLayout(this)
        headerView.setColorSchemeResources(R.color.banner_select_indicator_color)
        mRefreshLayout.setHeaderView(headerView)
        mRefreshLayout.setBottomView(LoadingView(this))
        mRefreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            // Load-more requests the current value of page, which handleGoodsContent has already
            // advanced past the last page received.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                loadOptionalGoods()
            }

            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                page = 1
                loadOptionalGoods()
            }
        })
    }

    private fun initRecyclerView() {
        // The single tip item at index 0 is what handleError later rewrites; clicks cast the item
        // to a goods bean and pass it to the detail screen under "good".
        mRecyclerView.adapter = HomeOtherFraGoodsAdapter(arrayListOf(PageTipBean("", 0)), object : OnClickListener {
            override fun click(position: Int, item: Any) {
                val intent = Intent(this@SearchWordActivity, TaobaoGoodDetailActivity::class.java)
                intent.putExtra("good", item as OptionalGoodBean.MapDataBean)
                startActivity(intent)
            }
        })
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Goods take one of the two columns; any other item, such as the tip, spans the full
            // width.
            override fun getSpanSize(position: Int): Int {
                val adapter = mRecyclerView.adapter as HomeOtherFraGoodsAdapter
                return if (adapter.list[position] is OptionalGoodBean.MapDataBean) {
                    1
                } else 2
            }
        }
        mRecyclerView.layoutManager = layoutManager
    }

    override fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        }
        // This guard means a repeated call neither adds a second observer nor issues a second
        // initial load.
        if (!mViewModel!!.optionalSearch()!!.hasObservers()) {
            mViewModel!!.optionalSearch()!!.observe(this, Observer {
                // A null result shows a toast and leaves the refresh
                // indicators untouched.
                if (it == null) {
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                when (it.status) {
                    PageStatus.Error -> {
                        mViewModel!!.refreshOptionalSearch(HashMap(), false)
                        // This specific server message becomes a tip that depends on the page: "no
                        // related goods" on page 1, otherwise "no more goods".
                        if (it.error!!.message == "调用出错，请重新尝试") {
                            handleError(if (page == 1) "暂无相关商品" else "暂无更多商品")
                        } else handleError(it.error!!.message)
                    }
                    PageStatus.Empty -> {
                        mViewModel!!.refreshOptionalSearch(HashMap(), false)
                        handleError("暂无更多商品")
                    }
                    PageStatus.Content -> {
                        mViewModel!!.refreshOptionalSearch(HashMap(), false)
                        // On success, only the nested result list is passed on.
                        handleGoodsContent(it.data!!.data!!.list.result_list.map_data)
                    }
                }
            })
            loadOptionalGoods()
        }
    }

    private fun handleGoodsContent(list: List<OptionalGoodBean.MapDataBean>) {
        // page has not been advanced yet, so page == 1 means this response answers a
        // pull-to-refresh, or a load-more while the first page is still missing.
        if (page == 1) {
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        } else mRefreshLayout.finishLoadmore()
        if (list.isNotEmpty()) {
            // page is incremented before addData, so the adapter receives the number of the next
            // page, not the one just loaded.
            page++
            val adapter = mRecyclerView.adapter as HomeOtherFraGoodsAdapter
            adapter.addData(list, page)
            // page == 2 means the first page has just arrived. For example, a refresh from page 1
            // yields page 2, so the list jumps back to the top.
            if (page == 2) mRecyclerView.scrollToPosition(0)
        } else handleError("暂无更多商品")
    }

    private fun handleError(msg: String) {
        if (page == 1) {
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        } else mRefreshLayout.finishLoadmore()
        val adapter = mRecyclerView.adapter as HomeOtherFraGoodsAdapter
        // The tip is updated only while position 0 still holds a tip item; status 1 and
        // notifyItemChanged(0) redraw just that row.
        if (adapter.list[0] is PageTipBean) {
            (adapter.list[0] as PageTipBean).status = 1
            (adapter.list[0] as PageTipBean).tip = msg
            adapter.notifyItemChanged(0)
        }
    }


    private fun loadOptionalGoods() {
        val map = HashMap<String, String>()
        map["pageNo"] = page.toString()
        // The stored value is used when one exists; otherwise a fixed default is sent.
        map["adzoneid"] = if (AppUtils.getString("adzond_id", "") == "") {
            "YOUR_ADZONE_ID"
        } else AppUtils.getString("adzond_id", "")
        map["words"] = type
        if (sort != "" && rank != "") {
            map["sort"] = sort
            map["rank"] = rank
        }
        // Unless the "charge" extra is true, only goods with coupons are requested.
        map["iscoupon"] = if (!intent.getBooleanExtra("charge", false)) {
            "1"  //只筛选有优惠券的商品
        } else "0"
        // The timestamp is given in seconds, not milliseconds.
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The signature is computed before "param" is added, so it covers only the plain fields.
        map["sign"] = AppUtils.getSign(map)
        // The keys are reversed alphabetically before serialising; with sort set, the order is
        // words, timestamp, sort, sign, rank, pageNo, iscoupon, adzoneid.
        val descendingMap = TreeMap(map).descendingMap()
        val param = Gson().toJson(descendingMap)
        map["param"] = param
        // The response is delivered asynchronously through the observer registered in
        // initViewModel.
        mViewModel!!.refreshOptionalSearch(map, true)
    }

}
