/*
 * Shows one group's goods in a two-column grid that loads page by page, with the group taken from
 * the "query" and "groupId" intent extras. The base activity calls initViews to set up the
 * toolbar, grid and refresh layout, and initViewModel to subscribe to the group-goods LiveData of
 * MainViewModel and start the first request. Pull-to-refresh and load-more both call
 * loadGroupGoods, which builds a signed parameter map and hands it to the view model. The observer
 * sends each result to handleContent or handleError. Both read the shared page counter to decide
 * between first-page and later-page handling.
 */
package com.dradarix.fuquan.ui.main.home.group

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.GroupGoodBean
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.utils.AppUtils
import java.util.HashMap
import java.util.TreeMap

/**
 * Works only after the base class has called initViews before initViewModel, because the
 * observer's handlers expect the adapter to exist.
 */
class GroupGoodsActivity : BaseActivity() {
    private var mViewModel: MainViewModel? = null
    /**
     * Next page number to request: it starts at 1, goes back to 1 on pull-to-refresh and rises
     * only after a non-empty page arrives.
     */
    private var page = 1
    private var query = ""
    private var groupId = ""

    override fun initViews() {
        initToolBar()
        initRecyclerView()
        initRefreshLayout()
    }

    private fun initToolBar() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                finish()
            }

        })
        // A missing extra becomes an empty string, so the check below sees it as empty instead of
        // null.
        query = if (intent.getStringExtra("query") != null) intent.getStringExtra("query") else ""
        groupId = if (intent.getStringExtra("groupId") != null) intent.getStringExtra("groupId") else ""
        if (query == "" || groupId == "") {
            finish()
        }
        // The title shows the query text itself.
        findViewById<TextView>(R.id.tvToolBarTitle).text = query

    }

    private fun initRecyclerView() {
        val layoutManager = GridLayoutManager(this, 2)
        // A PageTipBean row fills both columns and each good fills one, so a tip at position 0
        // spans the full width above the goods.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val item = (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).list[position]
                return if (item is PageTipBean) {
                    2
                } else {
                    1
                }
            }

        }
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
        // The adapter starts with one PageTipBean with status 0 as a placeholder row, which
        // handleError later edits in place.
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = HomeOtherFraGoodsAdapter(arrayListOf(PageTipBean("", 0)),
                object : OnClickListener {
                    override fun click(type: Int, data: Any) {
                        // Click type 0 carries a MapDataBean, which is passed to the detail screen
                        // as the "good" extra.
                        if (type == 0) {
                            intent = Intent(this@GroupGoodsActivity, TaobaoGoodDetailActivity::class.java)
                            intent.putExtra("good", data as OptionalGoodBean.MapDataBean)
                        }
                        startActivity(intent)
                    }
                })
    }

    private fun initRefreshLayout() {
        findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setFloatRefresh(true)
        // With auto load-more on, onLoadMore fires when the list nears its end and requests the
        // current page.
        findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setAutoLoadMore(true)
        val progressLayout = ProgressLayout(this)
        progressLayout.setColorSchemeResources(R.color.banner_select_indicator_color)
        findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setHeaderView(progressLayout)
        findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setBottomView(LoadingView(this))
        findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                // A refresh restarts from page 1, while load-more leaves page alone because it
                // already points at the next unfetched page.
                page = 1
                loadGroupGoods()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                loadGroupGoods()
            }
        })
    }

    private fun loadGroupGoods() {
        val params = HashMap<String, String>()
        params["pageNo"] = page.toString()
        // Uses the stored "adzond_id" preference when it is non-empty, and the fixed value
        // otherwise.
        params["adzoneid"] = if (AppUtils.getString("adzond_id", "") == "") "YOUR_ADZONE_ID" else AppUtils.getString("adzond_id", "")
        params["favoriteid"] = groupId
        // Timestamp is in whole seconds.
        params["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The sign covers pageNo, adzoneid, favoriteid and timestamp only, because "param" is
        // added after signing.
        params["sign"] = AppUtils.getSign(params)
        // TreeMap sorts the keys and descendingMap reverses them, so the JSON keys come out as
        // timestamp, sign, pageNo, favoriteid, adzoneid.
        val param = Gson().toJson(TreeMap(params).descendingMap())
        params["param"] = param
        // Each non-loading result makes the observer call this again with an empty map and false.
        mViewModel!!.refreshGetGroupGoods(params, true)

    }

    override fun initViewModel() {
        if (mViewModel == null) {
            // ViewModelProviders gives back the same MainViewModel for this activity across
            // configuration changes, so the check above only avoids a repeated lookup.
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        }
        if (!mViewModel!!.optionalSearch()!!.hasObservers()) {
            // The observer is bound to this activity's lifecycle and stops receiving updates when
            // the activity is destroyed.
            mViewModel!!.getGroupGoods()!!.observe(this, object : Observer<ViewDataBean<ResultBean<GroupGoodBean>>> {
                override fun onChanged(bean: ViewDataBean<ResultBean<GroupGoodBean>>?) {
                    if (bean == null) {
                        handleError("数据出错啦")
                        return
                    }
                    when (bean.status) {
                        // Nothing happens while loading, and the refresh animations keep running
                        // until a final status arrives.
                        PageStatus.Loading -> {

                        }
                        PageStatus.Content -> {
                            mViewModel!!.refreshGetGroupGoods(HashMap(), false)
                            // Only code 1 counts as success, and the goods list is read from
                            // data.list.results.uatm_tbk_item.
                            if (bean.data!!.code == 1) {
                                handleContent(bean.data!!.data!!.list.results.uatm_tbk_item)
                            } else {
                                handleError("请求失败")
                            }
                        }
                        PageStatus.Error -> {
                            mViewModel!!.refreshGetGroupGoods(HashMap(), false)
                            // This one server error message is shown to the user as the "no goods"
                            // tip instead.
                            if (bean.error!!.message == "参数错误") {
                                handleError("暂无商品")
                            } else {
                                handleError(bean.error!!.message)
                            }
                        }
                        PageStatus.Empty -> {
                            mViewModel!!.refreshGetGroupGoods(HashMap(), false)
                            handleError("暂无数据")
                        }
                    }
                }

            })
        }
        // The first load runs after the observer is registered, so its result reaches the
        // handlers.
        loadGroupGoods()
    }

    private fun handleError(msg: String) {
        // On the first page both animations stop and the message goes into row 0. If row 0 is
        // already a tip it is edited in place, and otherwise the shown goods are replaced by a
        // single tip. On later pages, loaded goods stay and the message appears as a toast.
        if (page == 1) {
            findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
            findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
            if ((findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).list[0] is PageTipBean) {
                ((findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).list[0] as PageTipBean).status = 1
                ((findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).list[0] as PageTipBean).tip = msg
                (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).notifyItemChanged(0)
            } else {
                (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).list.clear()
                (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).list.add(PageTipBean(msg, 1))
                (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).notifyDataSetChanged()
            }
        } else {
            findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
            showToastMsg(msg)
        }
    }

    private fun handleContent(list: List<OptionalGoodBean.MapDataBean>) {
        // An empty page ends as "no more goods", which becomes a tip on page 1 and a toast after
        // that.
        if (list.isNotEmpty()) {
            if (page == 1) {
                findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
            } else {
                findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
            }
            // The counter rises before addData, so the first successful load passes 2.
            page++
            (findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeOtherFraGoodsAdapter).addData(list, page)
            // A page value of 2 means the first page was just loaded, so the list jumps back to
            // the top.
            if(page == 2){
                findViewById<RecyclerView>(R.id.mRecyclerView).scrollToPosition(0)
            }
        } else {
            handleError("暂无更多商品")
        }
    }

    /**
     * Layout for this screen, which contains the ids looked up above.
     */
    override fun getViewLayoutId(): Int {
        return R.layout.activity_group_goods
    }

}
