/*
 * Shows a search landing page with two four-column grids of clickable picture entries, loaded from
 * SearchViewModel's super-search data and refreshed by pulling down. initViews sets up the refresh
 * layout, both grids and the top search bar. initViewModel registers a single observer on the view
 * model's LiveData. lazyLoad builds a signed request map and asks the view model to fetch. The
 * observer reads each result's status, stops the refresh animation, sets the page tip on the
 * binding and, on success, hands the two lists to the grid adapters.
 */
package com.dradarix.fuquan.ui.main.search

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ScrollView
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.SuperSearchBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.databinding.FragmentSearchBinding
import com.dradarix.fuquan.ui.adapter.SearchTypeAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.search.SearchActivity
import com.dradarix.fuquan.ui.main.home.shop.ShopWebViewActivity
import com.dradarix.fuquan.ui.viewmodel.SearchViewModel
import com.dradarix.fuquan.utils.AppUtils
import java.util.HashMap
import java.util.TreeMap

/**
 * Lazily loaded fragment whose request is sent by lazyLoad, either through the base class or by a
 * pull-to-refresh.
 */
class SearchFragment : LazyFragment() {

    /**
     * Created once in initViewModel; lazyLoad and the observer dereference it with !!, so
     * initViewModel must run before either.
     */
    private var mViewModel: SearchViewModel? = null

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @return A new instance of fragment SearchFragment.
         */
        fun newInstance(): SearchFragment {
            // The arguments Bundle is always empty; nothing here reads it.
            val fragment = SearchFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_search
    }

    /**
     * Sets the tip with state 0 before any data arrives; the observer later switches it to 1 on
     * failures or 2 on success.
     */
    override fun initViews() {
        (getMViewDataBinding() as FragmentSearchBinding).pageTipBean = PageTipBean("", 0)
        initRefreshLayout()
        initRecyclerView()
        // Tapping the top search bar opens SearchActivity with no extras.
        view!!.findViewById<ConstraintLayout>(R.id.TopSearch).setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    /**
     * Refresh is pull-down only: load-more and overscroll are off, and the ScrollView is the
     * target, so the whole page is what moves when pulled.
     */
    private fun initRefreshLayout(){
        //设置刷新样式
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setTargetView(view!!.findViewById<ScrollView>(R.id.mScrollView))
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setFloatRefresh(true)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableLoadmore(false)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableOverScroll(false)
        val header=ProgressLayout(context!!)
        header.setColorSchemeResources(R.color.banner_select_indicator_color)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setHeaderView(header)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setBottomView(LoadingView(context!!))
        // A pull-down sends the same request as the first load; the observer ends the animation
        // through finishRefreshing.
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                lazyLoad()
            }
        })
    }

    /**
     * Both grids start with empty lists and are filled only when the observer receives a Content
     * result with code 1.
     */
    private fun initRecyclerView(){
        view!!.findViewById<RecyclerView>(R.id.mRecyclerViewPart1).adapter = SearchTypeAdapter(ArrayList<Any>(), object : OnClickListener {
            override fun click(position: Int, item: Any) {
                var intent = Intent(this@SearchFragment.context, ShopWebViewActivity::class.java)
                // Items are cast to PictureBean, so the adapter's list must hold only that type;
                // its link and name become the "url" and "name" extras.
                intent.putExtra("url", (item as HomePageBean.ListBean.PictureBean).link)
                intent.putExtra("name", item.name)
                startActivity(intent)
            }
        })
        // Vertical scrolling is turned off for the grid, so it does not scroll on its own and the
        // page scrolls through the outer ScrollView.
        view!!.findViewById<RecyclerView>(R.id.mRecyclerViewPart1).layoutManager = object : GridLayoutManager(context,4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Same click handling as the first grid, for the second list.
        view!!.findViewById<RecyclerView>(R.id.mRecyclerViewPart2).adapter = SearchTypeAdapter(ArrayList<Any>(), object : OnClickListener {
            override fun click(position: Int, item: Any) {
                var intent = Intent(this@SearchFragment.context, ShopWebViewActivity::class.java)
                intent.putExtra("url", (item as HomePageBean.ListBean.PictureBean).link)
                intent.putExtra("name", item.name)
                startActivity(intent)
            }
        })
        view!!.findViewById<RecyclerView>(R.id.mRecyclerViewPart2).layoutManager = object : GridLayoutManager(context,4) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
    }

    override fun initViewModel() {
        // Guards against creating a second reference if this is called again on the same fragment.
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(SearchViewModel::class.java)
        }
        // Registering only when there are no observers keeps repeated calls from adding duplicate
        // observers that would handle each result more than once.
        if(!mViewModel!!.superSearch()!!.hasObservers()){
            mViewModel!!.superSearch()!!.observe(this, Observer<ViewDataBean<ResultBean<SuperSearchBean>>> {
                // A null value is treated as a failure: a fixed error tip is shown and the refresh
                // animation is stopped.
                if (it == null) {
                    (getMViewDataBinding() as FragmentSearchBinding).pageTipBean = PageTipBean("数据出错啦", 1)
                    view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                    return@Observer
                }
                when (it!!.status) {
                    PageStatus.Error -> {
                        // In each handled status the view model's refreshSuperSearch is called
                        // with an empty map and false before the page is updated.
                        mViewModel!!.refreshSuperSearch(HashMap<String, String>(), false)
                        (getMViewDataBinding() as FragmentSearchBinding).pageTipBean = PageTipBean(it.error!!.message, 1)
                        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                    }
                    PageStatus.Empty -> {
                        mViewModel!!.refreshSuperSearch(HashMap<String, String>(), false)
                        (getMViewDataBinding() as FragmentSearchBinding).pageTipBean = PageTipBean("暂无数据", 1)
                        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                    }
                    PageStatus.Content -> {
                        mViewModel!!.refreshSuperSearch(HashMap<String, String>(), false)
                        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                        // Content status alone is not success; the server's code must equal 1,
                        // otherwise a request-failed tip is shown and the grids keep their
                        // previous items.
                        if (it!!.data!!.code == 1) {
                            (getMViewDataBinding() as FragmentSearchBinding).pageTipBean = PageTipBean("", 2)
                            //更新页面
                            (view!!.findViewById<RecyclerView>(R.id.mRecyclerViewPart1).adapter as SearchTypeAdapter).addData(it.data!!.data!!.type1)
                            (view!!.findViewById<RecyclerView>(R.id.mRecyclerViewPart2).adapter as SearchTypeAdapter).addData(it.data!!.data!!.type2)
                        } else {
                            (getMViewDataBinding() as FragmentSearchBinding).pageTipBean = PageTipBean("请求失败", 1)
                        }
                    }
                    else -> {

                    }
                }
            })
        }
    }


    /**
     * Builds the request parameters: a seconds timestamp, a sign over that timestamp, then "param"
     * as JSON of both. For example, 12345678 ms gives timestamp "12345".
     */
    override fun lazyLoad() {
        var map = HashMap<String, String>()
        map.put("timestamp", (System.currentTimeMillis() / 1000).toString())
        map.put("sign", AppUtils.getSign(map))
        // Copying into a TreeMap sorts keys, and descendingMap reverses them, so the JSON lists
        // "timestamp" before "sign". "param" is added after this step, so it is not part of the
        // JSON or the sign.
        map.put("param", Gson().toJson(TreeMap<String, String>(map).descendingMap()))
        mViewModel!!.refreshSuperSearch(map, true)
    }
}
