/*
 * Shows a paged list of Taobao orders for one status value, with pull-to-refresh and automatic
 * load-more. A refresh sets the page counter back to 0 and calls lazyLoad, and a load-more calls
 * lazyLoad with the current page. lazyLoad builds a signed parameter map and passes it to
 * OrderViewModel. The observer registered in initViewModel sends results to handleContent or
 * handleError. The shared page field decides whether a result ends a refresh or a load-more, and
 * only handleContent increments it.
 */
package com.dradarix.fuquan.ui.main.me.order

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.TaobaoOrderBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.ui.adapter.MyOrderFraListAdapter
import com.dradarix.fuquan.ui.viewmodel.OrderViewModel
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.fragment_order.*
import java.util.HashMap
import java.util.TreeMap

class OrderFragment : LazyFragment() {

    private var mViewModel: OrderViewModel? = null
    private var page = 0
    /**
     * Defaults to 3 until initRecyclerView replaces it with the "type" argument; lazyLoad sends it
     * as the "status" parameter.
     */
    private var type:Int = 3

    companion object {
        /**
         * Create the fragment through this factory, because initRecyclerView reads the arguments
         * with !! and throws when they are absent.
         */
        fun newInstance(type: Int): OrderFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = OrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initViews() {
        initRecyclerView()
        initRefreshLayout()
    }

    private fun initRecyclerView() {

        type = arguments!!.getInt("type")

        mRecyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter starts with one PageTipBean placeholder at position 0, and handleError
        // writes its tip when the first page fails.
        mRecyclerView.adapter = MyOrderFraListAdapter(arrayListOf(PageTipBean("", 0)))
    }

    private fun initRefreshLayout() {
        mRefreshLayout.setFloatRefresh(true);
        mRefreshLayout.setAutoLoadMore(true);
        // Load-more stays off until a first page arrives, and handleContent turns it on.
        mRefreshLayout.setEnableLoadmore(false)
        val headerView = ProgressLayout(context)
        headerView.setColorSchemeResources(R.color.banner_select_indicator_color)
        mRefreshLayout.setHeaderView(headerView)
        // 加载更多view
        val bottomView = LoadingView(context)
        mRefreshLayout.setBottomView(bottomView)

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

    override fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        }
        // The hasObservers check stops a second observer from being added if initViewModel runs
        // again.
        if (!mViewModel!!.showTaobaoOrder()!!.hasObservers()) {
            mViewModel!!.showTaobaoOrder()!!.observe(this, object : Observer<ViewDataBean<ResultBean<TaobaoOrderBean>>> {
                override fun onChanged(bean: ViewDataBean<ResultBean<TaobaoOrderBean>>?) {
                    if (bean == null) {
                        showToastMsg("数据出错啦")
                        return
                    }
                    when (bean.status) {
                        PageStatus.Content -> {
                            // On each of Content, Error and Empty, freshShowTaobaoOrder is called
                            // with an empty map and false, while lazyLoad calls it with the real
                            // map and true.
                            mViewModel!!.freshShowTaobaoOrder(HashMap<String, String>(), false)
                            if (bean.data!!.code == 1) {
                                handleContent(bean.data!!.data!!.list.rows)
                            } else {
                                showToastMsg("获取失败")
                            }
                        }
                        PageStatus.Error -> {
                            mViewModel!!.freshShowTaobaoOrder(HashMap<String, String>(), false)
                            handleError(bean.error!!.message)
                        }
                        PageStatus.Empty -> {
                            mViewModel!!.freshShowTaobaoOrder(HashMap<String, String>(), false)
                            handleError("数据出错啦")
                        }
                        // Loading is ignored, so the refresh layout's spinner stays until a
                        // Content, Error or Empty status arrives.
                        PageStatus.Loading -> {
                        }
                    }
                }
            })
        }
    }

    private fun handleContent(list: List<TaobaoOrderBean.ListBean.RowsBean>?) {
        if (list != null) {
            // For example, the first successful load leaves page at 1, so the next delivered list
            // ends a load-more instead of a refresh.
            if (page == 0) {
                mRefreshLayout.finishRefreshing()
                mRefreshLayout.setEnableLoadmore(true)
            } else {
                mRefreshLayout.finishLoadmore()
            }
            val adapter = mRecyclerView.adapter as MyOrderFraListAdapter
            adapter.setData(list, page)
            page++
        } else {
            handleError("暂无更多订单")
        }
    }

    private fun handleError(msg: String?) {
        // A failure on page 0 is shown in the placeholder row with status 1, and a later failure
        // only shows a toast. page is not advanced, so the next request asks for the same page
        // again.
        if (page == 0) {
            mRefreshLayout.finishRefreshing()
            val adapter = mRecyclerView.adapter as MyOrderFraListAdapter
            // The tip is only written while position 0 still holds a PageTipBean.
            if (adapter.list[0] is PageTipBean) {
                (adapter.list[0] as PageTipBean).tip = msg ?: ""
                (adapter.list[0] as PageTipBean).status = 1
                adapter.notifyItemChanged(0)
            }
        } else {
            mRefreshLayout.finishLoadmore()
            showToastMsg(msg)
        }
    }

    override fun lazyLoad() {
        val map = hashMapOf<String, String>()
        map["token"] = AppUtils.getString("token", "")
        map["pageNo"] = page.toString()
        map["status"] = type.toString()
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        //生成签名
        map["sign"] = AppUtils.getSign(map)
        //按照key的字典序倒序排序
        val descendingMap = TreeMap(map).descendingMap()
        //转成json串
        val param = Gson().toJson(descendingMap)
        //参数转成json串
        map["param"] = param
        // The map sent holds the flat keys, "sign", and "param". "param" is the JSON of the
        // key-descending copy, which contains "sign" but not "param" itself.
        mViewModel!!.freshShowTaobaoOrder(map, true)
    }

    /**
     * Supplies the layout that LazyFragment inflates for this fragment.
     */
    override fun getViewLayoutId(): Int = R.layout.fragment_order
}
