/*
 * Shows one home-screen category as two grids. The first is a non-scrolling grid of category
 * entries from a category request. The second is a paged two-column grid of goods from a search
 * request that uses the fragment's type string as keywords. lazyLoad signs the category request
 * and sends it through MainViewModel; on a successful response its observer fills the entry grid
 * and calls loadOptionalGoods, whose observer appends goods or writes an error tip. The shared
 * page counter holds the next page to request. Two mirrored tab bars set sort and rank and then
 * start a refresh.
 */
package com.dradarix.fuquan.ui.main.home.other

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.HomeCategoryBean
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.databinding.FragmentHomeOtherBinding
import com.dradarix.fuquan.ui.adapter.HomeOtherFraGoodsAdapter
import com.dradarix.fuquan.ui.adapter.HomeOtherFraTypeAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.fragment_home_other.*
import java.util.TreeMap

/**
 * Views are reached through Kotlin synthetic properties, so every init method must run after the
 * layout is inflated.
 */
class HomeOtherFragment : LazyFragment() {
    override fun getViewLayoutId(): Int {
        return R.layout.fragment_home_other
    }

    /**
     * Created lazily in initViewModel; every request and observer below goes through this single
     * instance.
     */
    private var mViewModel: MainViewModel? = null

    companion object {
        /**
         * type becomes the goods search keywords and id the category id; lazyLoad reads both on
         * its first run.
         */
        fun newInstance(type: String, id:String): HomeOtherFragment {
            val args = Bundle()
            val fragment = HomeOtherFragment()
            args.putString("type", type)
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Empty until lazyLoad or onRestoreState fills it; lazyLoad uses the empty value as its signal
     * to read the arguments.
     */
    private var categoryId = ""
    private var type = ""
    /**
     * Next goods page to request: it is reset to 1 on refresh and restore, and increases only when
     * a page returns goods.
     */
    private var page = 1


    /**
     * Keeps tabs and tab listeners from being added twice if initViews runs again on the same
     * instance.
     */
    private var isFirst = true

    override fun initViews() {
        (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean("", 0)
        initAppBar()
        // The refresh layout is set up before the tabs because tab listeners call
        // mRefreshLayout.startRefresh.
        initRefreshLayout()
        initRecyclerView()
        initTabLayout()
    }

    private fun initAppBar() {
        // Pull-to-refresh works only when the header is fully expanded and load-more only when it
        // is fully collapsed, so the two gestures never compete with the app bar scroll.
        mAppBar1.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                mRefreshLayout.setEnableRefresh(true)
                mRefreshLayout.setEnableLoadmore(false)

                mTabLayoutTop.alpha = 0f
                mTabLayoutTop.visibility = View.GONE
            } else {
                // A collapsed header's offset equals minus totalScrollRange, so the absolute value
                // is compared.
                if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange){
                    mRefreshLayout.setEnableRefresh(false)
                    mRefreshLayout.setEnableLoadmore(true)

                    mTabLayoutTop.alpha = 1f
                    mTabLayoutTop.visibility = View.VISIBLE
                }else{
                    mRefreshLayout.setEnableRefresh(false)
                    mRefreshLayout.setEnableLoadmore(false)

                    // show the pinned tab bar once the header is within 36dp of collapsing
                    if(Math.abs(verticalOffset) >= appBarLayout.totalScrollRange - AppUtils.dip2px(context!!, 36f)){
                        // Example: with a totalScrollRange of 600px and 36dp converting to 108px,
                        // the pinned bar shows from an offset of -492 onward.
                        mTabLayoutTop.alpha = 1f
                        mTabLayoutTop.visibility = View.VISIBLE
                    }else{
                        mTabLayoutTop.alpha = 0f
                        mTabLayoutTop.visibility = View.GONE
                    }
                }


            }
        })
    }
    private fun initTabLayout() {
        if (isFirst){
            isFirst = false
            // Tabs are added before the listener, so the automatic selection of the first added
            // tab does not trigger a refresh.
            mTabLayout.addTab(
                mTabLayout.newTab()
                    .setText("推荐"))
            mTabLayout.addTab(
                mTabLayout.newTab()
                    .setText("销量"))
            mTabLayout.addTab(
                mTabLayout.newTab()
                    .setText("价格"))
            mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        // Branches match on the tab text, so a renamed label must change here, in
                        // the addTab calls and in the mirrored listener below.
                        when (it.text) {
                            "推荐" -> {
                                // Keeps the pinned bar in step. Selecting a tab that is already
                                // selected does not call onTabSelected again, so the two listeners
                                // do not loop.
                                mTabLayoutTop.getTabAt(0)!!.select()
                                // Empty sort and rank make loadOptionalGoods leave both keys out
                                // of the request.
                                sort = ""
                                rank = ""
                            }
                            "销量" -> {
                                mTabLayoutTop.getTabAt(1)!!.select()
                                sort = "1"
                                rank = "1"
                            }
                            "价格" -> {
                                mTabLayoutTop.getTabAt(2)!!.select()
                                sort = "2"
                                rank = "3"
                            }
                        }
                    }
                    // The refresh resets page to 1 and reloads the category, which then reloads
                    // goods with the new sort.
                    mRefreshLayout.startRefresh()
                }

            })

            mTabLayoutTop.addTab(
                mTabLayoutTop.newTab()
                    .setText("推荐"))
            mTabLayoutTop.addTab(
                mTabLayoutTop.newTab()
                    .setText("销量"))
            mTabLayoutTop.addTab(
                mTabLayoutTop.newTab()
                    .setText("价格"))
            // The pinned bar never sets sort or rank itself; it selects the matching main tab and
            // relies on that listener to set them.
            mTabLayoutTop.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        when (it.text) {
                            "推荐" -> {
                                mTabLayout.getTabAt(0)!!.select()
                            }
                            "销量" -> {
                                mTabLayout.getTabAt(1)!!.select()
                            }
                            "价格" -> {
                                mTabLayout.getTabAt(2)!!.select()
                            }
                        }
                    }
                    mRefreshLayout.startRefresh()
                }

            })
        }

    }

    private fun initRefreshLayout() {
        // The recycler view is the refresh target, not the app bar content, so load-more follows
        // the goods list.
        mRefreshLayout.setTargetView(mRecyclerView)
        mRefreshLayout.setFloatRefresh(true)
        // Refresh starts disabled and load-more enabled; after that, the app bar offset listener
        // switches both.
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadmore(true)
        mRefreshLayout.setEnableOverScroll(false)
        val progressLayout = ProgressLayout(context!!)
        progressLayout.setColorSchemeResources(R.color.banner_select_indicator_color)
        mRefreshLayout.setHeaderView(progressLayout)
        mRefreshLayout.setBottomView(LoadingView(context!!))
        mRefreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                // Requests the current page value, which handleGoodsContent has already moved past
                // the last loaded page.
                loadOptionalGoods()
            }
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                // Restarting at page 1 makes the next goods response count as a first page in
                // handleGoodsContent and handleError.
                page = 1
                lazyLoad()
            }
        })
    }

    private fun initRecyclerView() {
        // The entry grid does not scroll vertically, so it lays out inside the scrolling header.
        mRecyclerViewType.layoutManager = object : GridLayoutManager(context, 4){
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        mRecyclerViewType.adapter = HomeOtherFraTypeAdapter(ArrayList(), object : OnClickListener{
            override fun click(position: Int, item: Any) {
                val intent = Intent(context, SearchWordActivity::class.java)
                // The clicked entry's bannername is passed as the "type" extra to the search
                // screen.
                intent.putExtra("type", (item as HomePageBean.ListBean.PictureBean).bannername)
                startActivity(intent)
            }

        })
        // The list starts with a single PageTipBean at index 0; handleError later rewrites that
        // item in place.
        mRecyclerView.adapter = HomeOtherFraGoodsAdapter(arrayListOf(PageTipBean("", 0)), object : OnClickListener{
            override fun click(position: Int, item: Any) {
                val intent = Intent(context, TaobaoGoodDetailActivity::class.java)
                intent.putExtra("good", item as OptionalGoodBean.MapDataBean)
                startActivity(intent)
            }

        })
        val gridLayoutManager = object : GridLayoutManager(context, 2){
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // Goods take one of the two columns; any other item, such as the tip, spans the full
        // width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                return if ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[position] is OptionalGoodBean.MapDataBean){
                    1
                }else{
                    2
                }
            }

        }
        mRecyclerView.layoutManager = gridLayoutManager

    }



    override fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        }
        // Only the category LiveData is checked, and both observers are registered inside this
        // block, so neither is added twice.
        if (!mViewModel!!.loadHomeCategory()!!.hasObservers()){
            mViewModel!!
                .loadHomeCategory()!!
                .observe(this,
                    Observer<ViewDataBean<ResultBean<HomeCategoryBean>>?> { bean ->
                        if (bean == null){
                            showToastMsg("数据出错啦")
                            return@Observer
                        }
                        when (bean.status){
                            PageStatus.Error -> {
                                // Each branch calls refreshLoadHomeCategory with an empty map and
                                // false. lazyLoad calls the same method with a real map and true
                                // to start a request.
                                mViewModel!!.refreshLoadHomeCategory(HashMap(), false)
                                mRefreshLayout.finishRefreshing()
                                (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean(bean.error!!.message, 1)
                            }
                            PageStatus.Empty -> {
                                mViewModel!!.refreshLoadHomeCategory(HashMap(), false)
                                mRefreshLayout.finishRefreshing()
                                (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean("暂无数据", 1)
                            }
                            PageStatus.Content -> {
                                mViewModel!!.refreshLoadHomeCategory(HashMap(), false)
                                // Only code 1 counts as success. Goods are loaded only on that
                                // path, even when the category data is null.
                                if (bean.data!!.code == 1){
                                    mRefreshLayout.finishRefreshing()
                                    bean.data.data?.let {
                                        (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean("", 2)
                                        (mRecyclerViewType.adapter as HomeOtherFraTypeAdapter).list.clear()
                                        (mRecyclerViewType.adapter as HomeOtherFraTypeAdapter).list.addAll(bean.data.data!!.list)
                                        (mRecyclerViewType.adapter as HomeOtherFraTypeAdapter).notifyDataSetChanged()

                                    } ?:run {
                                      (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean("请求失败", 1)
                                    }
                                    // Chains the goods request, so each refresh reloads the
                                    // category first and then the goods.
                                    loadOptionalGoods()
                                }else{
                                    mRefreshLayout.finishRefreshing()
                                    (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean("请求失败", 1)
                                }
                            }
                            else -> {

                            }
                        }
                    })
            mViewModel!!
                .optionalSearch()!!
                .observe(this,
                    Observer<ViewDataBean<ResultBean<OptionalGoodBean>>?> { bean ->
                        if(bean == null){
                            (mViewDataBinding as FragmentHomeOtherBinding).pageTipBean = PageTipBean("数据出错啦", 1)
                            return@Observer
                        }
                        when (bean.status){
                            PageStatus.Error -> {
                                mViewModel!!.refreshOptionalSearch(HashMap(), false)
                                // This one error message is replaced by a tip chosen by page: one
                                // text when page is 1 and another for later pages.
                                if (bean.error!!.message == "调用出错，请重新尝试"){
                                    handleError(if (page==1) "暂无相关商品" else "暂无更多商品")
                                }else{
                                    handleError(bean.error.message)
                                }
                            }
                            PageStatus.Empty -> {
                                mViewModel!!.refreshOptionalSearch(HashMap(), false)
                                handleError("暂无更多商品")
                            }
                            PageStatus.Content -> {
                                mViewModel!!.refreshOptionalSearch(HashMap(), false)
                                // Unlike the category observer, this path does not check a
                                // response code before reading the nested list.
                                handleGoodsContent(bean.data!!.data!!.list.result_list.map_data)
                            }
                        }
                    })

        }
    }

    /**
     * page is the next page to request. It is read before the increment to decide whether a
     * refresh or a load-more just finished. Page 1 can answer either, so both stop there.
     */
    private fun handleGoodsContent(list: List<OptionalGoodBean.MapDataBean>) {
        // See the note above; finishing both is harmless when only one of them was running.
        if (page == 1){
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        }else{
            mRefreshLayout.finishLoadmore()
        }
        if (!list.isNullOrEmpty()){
            // Incremented before addData, so the adapter receives the page number that follows the
            // data just added.
            page ++
            (mRecyclerView.adapter as HomeOtherFraGoodsAdapter).addData(list, page)
            // A page of 2 here means the first page has just loaded, so the list scrolls back to
            // the top after a refresh or tab change.
            if (page == 2){
                mRecyclerView.scrollToPosition(0)
            }
        }else{
            handleError("暂无更多商品")
        }

    }

    /**
     * Ends the same spinners as handleGoodsContent but leaves page unchanged, so the next
     * load-more asks for the same page again.
     */
    private fun handleError(msg: String) {
        if (page == 1){
            mRefreshLayout.finishRefreshing()
            mRefreshLayout.finishLoadmore()
        }else{
            mRefreshLayout.finishLoadmore()
        }
        // The message is shown only while index 0 is still the tip item. Once goods occupy that
        // slot, the error leaves the list unchanged.
        if ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[0] is PageTipBean){
            ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[0] as PageTipBean).status = 1
            ((mRecyclerView.adapter as HomeOtherFraGoodsAdapter).list[0] as PageTipBean).tip = msg
            (mRecyclerView.adapter as HomeOtherFraGoodsAdapter).notifyItemChanged(0)
        }
    }
    override fun lazyLoad() {
        // An empty categoryId means neither the arguments nor a restored state have been read yet.
        if (categoryId == ""){
            // Both arguments are required; newInstance always puts them.
            categoryId = arguments!!.getString("id")!!
            type = arguments!!.getString("type")!!
        }
        val map = HashMap<String, String>()
        map["id"] = categoryId
        // The timestamp is in Unix seconds and is signed together with the id.
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        map["sign"] = AppUtils.getSign(map)
        // The JSON holds id, sign and timestamp, with keys in reverse alphabetical order:
        // timestamp, sign, id. It is added after signing, so sign does not cover it.
        val param = Gson().toJson(TreeMap<String, String>(map).descendingMap())
        map["param"] = param
        mViewModel!!.refreshLoadHomeCategory(map, true)
    }
    /**
     * Set only by the main tab listener; both stay empty for the first tab.
     */
    private var sort = ""
    private var rank = ""

    private fun loadOptionalGoods() {
        val map = HashMap<String, String>()
        map["pageNo"] = page.toString()
        // Uses the stored adzond_id value when it is not empty, and the literal default otherwise.
        map["adzoneid"] = if (AppUtils.getString("adzond_id", "") == "") "YOUR_ADZONE_ID" else AppUtils.getString("adzond_id", "")
        map["words"] = type
        // The keys are sent only when both are set, so sort and rank always travel as a pair.
        if (sort != "" && rank != ""){
            map["sort"] = sort
            map["rank"] = rank
        }
        map["iscoupon"] = "1"
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The signature covers every key set above, including pageNo, sort and rank, but not
        // param.
        map["sign"] = AppUtils.getSign(map)
        // Reverse key order gives words, timestamp, sort, sign, rank, pageNo, iscoupon, adzoneid.
        // The sort and rank keys are absent when unset.
        val param = Gson().toJson(TreeMap<String, String>(map).descendingMap())
        map["param"] = param
        mViewModel!!.refreshOptionalSearch(map, true)
    }
    /**
     * Saves only what lazyLoad needs to rebuild the request; page and the tab choice are not
     * stored.
     */
    override fun onSaveState(outState: Bundle) {
        outState.putString("id", categoryId)
        outState.putString("type", type)
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // Restoring always restarts from the first page, matching a manual refresh.
        page = 1
        categoryId = savedInstanceState.getString("id")!!
        type = savedInstanceState.getString("type")!!
        // Loads immediately with the restored id, which is no longer empty, so lazyLoad does not
        // read the arguments again.
        lazyLoad()
    }
}
