/*
 * Builds a home tab with a colour-blended banner, a rolling news line, a category grid,
 * promotional image slots and a paged two-column goods list. initViews wires the views, and
 * initViewModel observes two LiveData streams from MainViewModel. lazyLoad requests the home page,
 * and the first successful result fills the shared lists, starts the banner and ticker, and
 * requests the first goods page. Each goods result advances page and appends to the list, while
 * the app bar's collapse state switches between pull-to-refresh and load-more. onPageScrolled and
 * mAppHide drive showCurrentColor, and onPause and onResume stop and restart the ticker and banner
 * auto-scroll.
 */
package com.dradarix.fuquan.ui.main.home.first

import android.animation.Animator
import android.animation.ObjectAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.databinding.FragmentHomeFirstBinding
import com.dradarix.fuquan.manage.MyApplication
import com.dradarix.fuquan.ui.adapter.HomeFirstFraAdapter
import com.dradarix.fuquan.ui.adapter.HomeFirstFraTypeAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.MainActivity
import com.dradarix.fuquan.ui.main.home.HomeFragment
import com.dradarix.fuquan.ui.main.home.charge.ChargeActivity
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity
import com.dradarix.fuquan.ui.main.home.group.GroupGoodsActivity
import com.dradarix.fuquan.ui.main.home.shop.ShopWebViewActivity
import com.dradarix.fuquan.ui.main.home.word.SearchWordActivity
import com.dradarix.fuquan.ui.view.BannerContainerView
import com.dradarix.fuquan.ui.view.BannerView
import com.dradarix.fuquan.ui.viewmodel.MainViewModel
import com.dradarix.fuquan.utils.AppUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.TreeMap
import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * Implements ViewPager.OnPageChangeListener so scroll position can drive the colour blend, and
 * View.OnClickListener for the part-1 image slots Type2 to Type5.
 */
class HomeFirstFragment : LazyFragment(), ViewPager.OnPageChangeListener, View.OnClickListener {


    /**
     * currPosition and currPositionOffset hold the last values passed to onPageScrolled, and
     * showCurrentColor blends the colour at index currPosition-1 into the one at currPosition by
     * this offset.
     */
    private var currPosition = 0  // 当前页面
    private var currPositionOffset = 0f // 正页面偏移
    /**
     * Index into result of the next headline the ticker shows; it wraps to 0 when it reaches
     * result.size.
     */
    var currentIndex = 0

    override fun getViewLayoutId(): Int {
        return R.layout.fragment_home_first
    }

    /**
     * Tip status 0 is the initial state; later code sets status 1 with an error message and status
     * 2 once content is shown.
     */
    override fun initViews() {
        (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("", 0)
        initAppBar()
        initRecyclerView()
        initRefreshLayout()
        initClickListener()
    }


    /**
     * The Type1 slot opens the first part4 entry and the Type2 slot in part 2 opens the first
     * part6 entry; the other four slots share onClick. These lists stay empty until the first
     * home-page content arrives, so earlier taps do nothing.
     */
    private fun initClickListener() {

        view!!.findViewById<ImageView>(R.id.ivPart1Type1).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                if(!part4.isEmpty()){
                    val intent = Intent(context, GroupGoodsActivity::class.java)
                    // bannername and favoriteid come from the same entry whose thumbnail
                    // handleContent loaded into this slot.
                    intent.putExtra("query",part4[0].bannername)
                    intent.putExtra("groupId",part4[0].favoriteid)
                    startActivity(intent)
                }
            }

        })
        view!!.findViewById<ImageView>(R.id.ivPart1Type2).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivPart1Type3).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivPart1Type4).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.ivPart1Type5).setOnClickListener(this)

        view!!.findViewById<ImageView>(R.id.ivPart2Type1).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View) {
                if(!part6.isEmpty()){
                    val intent = Intent(context, GroupGoodsActivity::class.java)
                    intent.putExtra("query",part6[0].bannername)
                    intent.putExtra("groupId",part6[0].favoriteid)
                    startActivity(intent)
                }
            }

        })

    }

    /**
     * Maps the slot id to a part5 index: Type2→0, Type3→1, Type4→2, and any other id, here Type5,
     * →3. The size check ignores taps on unfilled slots; for example, with 2 part5 entries a tap
     * on Type4 (index 2) does nothing.
     */
    override fun onClick(v: View?) {
        val intent = Intent(context, GroupGoodsActivity::class.java)
        val index = when (v!!.id) {
            R.id.ivPart1Type2 -> 0
            R.id.ivPart1Type3 -> 1
            R.id.ivPart1Type4 -> 2
            else -> 3
        }
        if(part5.size > index){
            intent.putExtra("query",part5[index].bannername)
            intent.putExtra("groupId",part5[index].favoriteid)
            startActivity(intent)
        }
    }

    /**
     * Fully expanded (offset 0) allows pull-to-refresh only. Fully collapsed (|offset| ≥
     * totalScrollRange, e.g. -300 with a range of 300) allows load-more only. Any offset in
     * between disables both, so neither gesture can start while the bar is part-way scrolled.
     */
    private fun initAppBar() {
        view!!.findViewById<AppBarLayout>(R.id.mAppBar1).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener addOnOffsetChangedListener@{ appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                // Each branch returns early if the refresh layout cannot be found in the view.
                if (view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout) == null) {
                    return@addOnOffsetChangedListener
                }
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(true)
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableLoadmore(false)
            } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                if (view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout) == null) {
                    return@addOnOffsetChangedListener
                }
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableLoadmore(true)
            } else {
                if (view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout) == null) {
                    return@addOnOffsetChangedListener
                }
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableLoadmore(false)
            }
        })
    }


    private fun initRecyclerView() {
        // An open item (isopen "1") routes by name: the "淘宝" entry switches MainActivity to page
        // 1, the charge-centre entry opens ChargeActivity, and any other entry opens its link in
        // ShopWebViewActivity. A closed item still opens ChargeActivity if it is the charge-centre
        // entry; otherwise it shows an in-development toast.
        view!!.findViewById<RecyclerView>(R.id.mRecyclerViewType).adapter = HomeFirstFraTypeAdapter(ArrayList(), object : OnClickListener {
            override fun click(pos: Int, item: Any) {
                val bean = item as HomePageBean.ListBean.PictureBean
                if (bean.isopen == "1") {
                    if (bean.bannername == "淘宝") {
                        (activity as MainActivity).scrollToPage(1)
                    }
                    else if (bean.bannername == "充值中心") {
                        startActivity(Intent(context!!, ChargeActivity::class.java))
                    }
                    else {
                        val intent = Intent(context, ShopWebViewActivity::class.java)
                        intent.putExtra("url", bean.link)
                        intent.putExtra("name", bean.bannername)
                        startActivity(intent)
                    }
                } else {
                    if (bean.bannername == "充值中心") {
                        startActivity(Intent(context!!, ChargeActivity::class.java))
                    } else {
                        showToastMsg("正在开发中")
                    }
                }
            }
        })
        // Four category shortcuts per row.
        view!!.findViewById<RecyclerView>(R.id.mRecyclerViewType).layoutManager = GridLayoutManager(context, 4)

        // The goods list starts with one PageTipBean placeholder at index 0. handleError relies on
        // this: while the placeholder is first, messages are written into it rather than shown as
        // a toast.
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = HomeFirstFraAdapter(arrayListOf(PageTipBean("", 0)), object : OnClickListener {
            override fun click(pos: Int, bean: Any) {
                val intent = Intent(context, TaobaoGoodDetailActivity::class.java)
                bean as OptionalGoodBean.MapDataBean
                intent.putExtra("good", bean)
                startActivity(intent)
            }

        })
        val layoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        // Goods items (MapDataBean) take one of the two spans, so they sit two to a row. Any other
        // item, such as the tip row, spans the full width.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if ((view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeFirstFraAdapter).list[position] is OptionalGoodBean.MapDataBean) {
                    1
                } else {
                    2
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = layoutManager
    }

    /**
     * Starts with load-more enabled and refresh disabled until the app bar listener changes them.
     * A refresh reloads the home page through lazyLoad, and load-more requests the next goods
     * page.
     */
    private fun initRefreshLayout() {
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setTargetView(view!!.findViewById<RecyclerView>(R.id.mRecyclerView))
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setFloatRefresh(true)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableRefresh(false)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableLoadmore(true)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setEnableOverScroll(false)

        val headerView = ProgressLayout(context!!)
        headerView.setColorSchemeResources(R.color.banner_select_indicator_color)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setHeaderView(headerView)

        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setBottomView(LoadingView(context!!))
        view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                lazyLoad()
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                loadOptionalGoods()
            }

        })
    }

    /**
     * The ViewModel is created only once. Both observers are registered inside the hasObservers
     * guard on loadHomePage, so running this again does not attach either observer twice.
     */
    override fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)
        }
        if (!mViewModel!!.loadHomePage()!!.hasObservers()) {
            mViewModel!!.loadHomePage()!!.observe(this, object : Observer<ViewDataBean<ResultBean<HomePageBean>>?> {
                override fun onChanged(t: ViewDataBean<ResultBean<HomePageBean>>?) {
                    if (t == null) {
                        (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("数据出错啦", 1)
                        return
                    }

                    when (t.status) {
                        PageStatus.Loading -> {

                        }
                        PageStatus.Content -> {
                            // Every non-loading status calls refreshLoadHomePage with an empty map
                            // and false, the counterpart of the true call in lazyLoad.
                            mViewModel!!.refreshLoadHomePage(HashMap(), false)
                            // Code 1 marks success. Any other code stops the refresh spinner and
                            // shows a request-failed tip.
                            if (t.data!!.code == 1) {
                                handleContent(t.data!!.data)
                            } else {
                                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                                (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("请求失败", 1)
                            }
                        }
                        PageStatus.Error -> {
                            mViewModel!!.refreshLoadHomePage(HashMap(), false)
                            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                            (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean(t.error!!.message, 1)
                        }
                        PageStatus.Empty -> {
                            mViewModel!!.refreshLoadHomePage(HashMap(), false)
                            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
                            (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("暂无数据", 1)
                        }
                    }
                }

            })
            mViewModel!!.optionalSearch()!!.observe(this, object : Observer<ViewDataBean<ResultBean<OptionalGoodBean>>?> {
                override fun onChanged(t: ViewDataBean<ResultBean<OptionalGoodBean>>?) {
                    if (t == null) {
                        (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("数据出错啦", 1)
                        return
                    }

                    when (t.status) {
                        PageStatus.Loading -> {

                        }
                        PageStatus.Content -> {
                            mViewModel!!.refreshOptionalSearch(HashMap(), false)
                            // Passes result_list.map_data to handleGoodsContent, which moves the
                            // paging forward.
                            handleGoodsContent(t.data!!.data!!.list.result_list.map_data)
                        }
                        PageStatus.Error -> {
                            mViewModel!!.refreshOptionalSearch(HashMap(), false)
                            // This one server message is reworded by page: on page 1 it becomes a
                            // no-related-goods tip, and on later pages a no-more-goods tip.
                            if(t.error!!.message == "调用出错，请重新尝试"){
                                handleError(if (page == 1) "暂无相关商品" else "暂无更多商品")
                            }else{
                                handleError(t.error!!.message)
                            }

                        }
                        PageStatus.Empty -> {
                            mViewModel!!.refreshOptionalSearch(HashMap(), false)
                            handleError("暂无更多商品")
                        }
                    }
                }

            })
        }
    }

    /**
     * On page 1 both the refresh and load-more spinners are finished; on later pages only
     * load-more is. If the list still starts with the placeholder tip, that tip is set to status 1
     * with msg and only row 0 is redrawn. Otherwise the message is shown as a toast.
     */
    private fun handleError(msg: String) {
        if(page == 1){
            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
        }else{
            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
        }
        if((view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeFirstFraAdapter).list[0] is PageTipBean){
            ((view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeFirstFraAdapter).list[0] as PageTipBean).status = 1
            ((view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeFirstFraAdapter).list[0] as PageTipBean).tip = msg
            (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeFirstFraAdapter).notifyItemChanged(0)
        }else{
            showToastMsg(msg)
        }
    }

    /**
     * result holds the ticker headlines: a fixed launch greeting first, then data.list.result.
     */
    var result: MutableList<String> = ArrayList()
    /**
     * Filled from part2; banner clicks index into it by page position.
     */
    var banner: MutableList<HomePageBean.ListBean.PictureBean> = ArrayList()
    /**
     * part4, part5 and part6 back the image-slot clicks and are filled only by the first home-page
     * content.
     */
    var part4: MutableList<HomePageBean.ListBean.PictureBean> = ArrayList()
    var part5: MutableList<HomePageBean.ListBean.PictureBean> = ArrayList()
    var part6: MutableList<HomePageBean.ListBean.PictureBean> = ArrayList()



    /**
     * page is incremented before addData. For example, when the first results arrive page goes
     * from 1 to 2, addData receives 2, and the next loadOptionalGoods requests pageNo 2. An empty
     * list leaves page unchanged and reports no more goods.
     */
    private fun handleGoodsContent(list: List<OptionalGoodBean.MapDataBean>) {
        if(page==1){
            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
        }else{
            view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishLoadmore()
        }
        if(!list.isEmpty()){
            ++page
            (view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter as HomeFirstFraAdapter).addData(list,page)
        }else{
            handleError("暂无更多商品")
        }
    }

    /**
     * Only the first content fills result, banner, colors and the part lists, starts the banner
     * and ticker, and requests goods. Later content, such as from pull-to-refresh, only ends the
     * refresh spinner. On every call the category grid and the slot images are redrawn from the
     * new data.
     */
    private fun handleContent(data: HomePageBean?) {
        if (data != null) {
            if(isFirst){
                // isFirst is cleared before the goods request, so a repeat content event cannot
                // fill the lists twice.
                isFirst= false
                loadOptionalGoods()
                result.add("热烈庆祝福券隆重上线")
                result.addAll(data.list.result)
                banner.addAll(data.part2)
                initBanner(data.banner.images)
                colors.addAll(data.colors)
                part4.addAll(data.part4)
                part5.addAll(data.part5)
                part6.addAll(data.part6)
            }else{
                view!!.findViewById<TwinklingRefreshLayout>(R.id.mRefreshLayout).finishRefreshing()
            }
            (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("", 2)
            (view!!.findViewById<RecyclerView>(R.id.mRecyclerViewType).adapter as HomeFirstFraTypeAdapter).list.clear()
            (view!!.findViewById<RecyclerView>(R.id.mRecyclerViewType).adapter as HomeFirstFraTypeAdapter).list.addAll(data.part3)
            (view!!.findViewById<RecyclerView>(R.id.mRecyclerViewType).adapter as HomeFirstFraTypeAdapter).notifyDataSetChanged()

            if(!data.part4.isEmpty()){
                Glide.with(context!!).asBitmap().apply(RequestOptions().centerCrop()).load("http://images.example/" + data.part4[0].thumb).into(view!!.findViewById(R.id.ivPart1Type1))
            }

            val imageViews = arrayOf(view!!.findViewById<ImageView>(R.id.ivPart1Type2), view!!.findViewById<ImageView>(R.id.ivPart1Type3), view!!.findViewById<ImageView>(R.id.ivPart1Type4), view!!.findViewById<ImageView>(R.id.ivPart1Type5))
            // count is min(part5.size, 4); for example, 3 entries fill Type2 to Type4 and leave
            // Type5 empty.
            val count = if (data.part5.size < imageViews.size) data.part5.size else imageViews.size
            for (j in 0 until count) {
                Glide.with(context!!).asBitmap().apply(RequestOptions().centerCrop()).load("http://images.example/" + data.part5[j].thumb).into(imageViews[j])
            }

            if(!data.part6.isEmpty()){
                Glide.with(context!!).asBitmap().apply(RequestOptions().centerCrop()).load("http://images.example/" + data.part6[0].thumb).into(view!!.findViewById(R.id.ivPart2Type1))
            }

        } else {
            (mViewDataBinding as FragmentHomeFirstBinding).pageTipBean = PageTipBean("暂无数据", 1)
        }
    }


    /**
     * Registers the banner as the lifecycle listener and immediately calls its onStart. A page
     * click indexes banner, the part2 entries, by position rather than images, and passes that
     * entry's bannername to SearchWordActivity. The news ticker starts last.
     */
    private fun initBanner(images: List<String>) {
        view!!.findViewById<BannerView>(R.id.mBanner).start(images)
        registerLifeListener(view!!.findViewById<BannerView>(R.id.mBanner))
        view!!.findViewById<BannerView>(R.id.mBanner).bindOnPageClickListener(object : BannerView.OnPageClickListener {
            override fun click(position: Int) {
                val intent = Intent(context, SearchWordActivity::class.java)
                intent.putExtra("type", banner[position].bannername)
                startActivity(intent)
            }
        })
        view!!.findViewById<BannerView>(R.id.mBanner).bindListener(this)
        listener?.onStart()
        startNewsTicker()
    }

    /**
     * Colour strings read with Color.parseColor, one per banner position, filled once by
     * handleContent.
     */
    private val colors = ArrayList<String>()
    /**
     * Returns early when the app bar is hidden or there are no colours. The previous index wraps
     * around the list: with 3 colours and currPosition 0 it uses index (0-1+3)%3 = 2 and index 0.
     * Those two parsed colours and currPositionOffset go to AppUtils.evaluate, and the result
     * paints both the banner container and the parent HomeFragment's mAppBar.
     */
    fun showCurrentColor() {
        if (mAppHide || colors.size == 0) return
        val color = AppUtils.evaluate(currPositionOffset,
                Color.parseColor(colors[(currPosition - 1 + colors.size) % colors.size]),
                Color.parseColor(colors[(currPosition) % colors.size]))
        if (view!!.findViewById<BannerContainerView>(R.id.mBannerContainer) == null) return
        view!!.findViewById<BannerContainerView>(R.id.mBannerContainer).backColor = color
        (parentFragment as HomeFragment).view!!.findViewById<AppBarLayout>(R.id.mAppBar).setBackgroundColor(color)
    }

    /**
     * page is the next goods page to request, starting at 1. isFirst stays true until the first
     * home-page content arrives.
     */
    private var page = 1
    private var isFirst = true
    /**
     * The timestamp is in whole seconds. The sign is computed while the map holds only timestamp.
     * param is then built from timestamp and sign in descending key order through
     * TreeMap.descendingMap, so the request carries timestamp, sign and param.
     */
    override fun lazyLoad() {
        val map = HashMap<String, String>()
        map["timestamp"] = (System.currentTimeMillis()/1000).toString()
        map["sign"] = AppUtils.getSign(map)
        map["param"] = Gson().toJson(TreeMap<String, String>(map).descendingMap())
        mViewModel!!.refreshLoadHomePage(map,true)
    }

    /**
     * adzoneid comes from the stored "adzond_id" value and falls back to a fixed value when that
     * is empty. The sign covers pageNo, adzoneid, cat, iscoupon and timestamp. param is built
     * afterwards, so it also includes sign, with keys in descending order.
     */
    private fun loadOptionalGoods() {
        val map = HashMap<String, String>()
        map["pageNo"] = page.toString()
        map["adzoneid"] = if (AppUtils.getString("adzond_id", "") == "") "YOUR_ADZONE_ID" else AppUtils.getString("adzond_id", "")
        map["cat"] = "。。。"
        map["iscoupon"] = "1"
        map["timestamp"] = (System.currentTimeMillis()/1000).toString()
        map["sign"] = AppUtils.getSign(map)
        map["param"] = Gson().toJson(TreeMap<String, String>(map).descendingMap())
        mViewModel!!.refreshOptionalSearch(map,true)
    }


    /**
     * newsDisposable is non-null while the ticker runs, and startNewsTicker does nothing while one
     * exists.
     */
    private var newsDisposable: Disposable?=null
    private fun startNewsTicker(){
        if(newsDisposable==null) {
            // Ticks immediately and then every 3000 ms on the main thread. Each tick slides the
            // text up 24dp. When that animation ends, the text is set to result[currentIndex] and
            // slides in from 24dp below to 0, so the first tick shows result[0], the greeting.
            newsDisposable = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Skips the tick when the TextView cannot be found.
                    if (view!!.findViewById<TextView>(R.id.tvFraHomeNews) == null)
                        return@subscribe
                    val animator = ObjectAnimator.ofFloat(view!!.findViewById<TextView>(R.id.tvFraHomeNews), "translationY", 0f, -AppUtils.dip2px(context!!, 24f).toFloat())
                    animator.addListener(object:Animator.AnimatorListener{
                        override fun onAnimationRepeat(animation: Animator?) {}
                        override fun onAnimationEnd(p0: Animator?) {
                            // With no headlines the text stays unchanged and currentIndex does not
                            // move.
                            if (view!!.findViewById<TextView>(R.id.tvFraHomeNews) == null || result.isEmpty())
                                return
                            view!!.findViewById<TextView>(R.id.tvFraHomeNews).text = result[currentIndex]
                            ObjectAnimator.ofFloat(view!!.findViewById<TextView>(R.id.tvFraHomeNews), "translationY", AppUtils.dip2px(context!!, 24f).toFloat(),0f).start()
                            ++currentIndex
                            if(currentIndex == result.size){
                                currentIndex = 0
                            }
                        }
                        override fun onAnimationCancel(p0: Animator?) {}
                        override fun onAnimationStart(p0: Animator?) {}
                    })
                    animator.start()

                }
        }
    }
    /**
     * Does nothing when no ticker is running or it is already disposed.
     */
    private fun stopNewsTicker(){
        if(newsDisposable != null && !newsDisposable!!.isDisposed){
            newsDisposable!!.dispose()
            // Reset to null so startNewsTicker can start a new timer.
            newsDisposable = null
        }
    }



    /**
     * Set by initBanner to the banner view; this class only calls its onStart.
     */
    private var listener: LifecycleListener? = null
    fun registerLifeListener(listener: LifecycleListener) {
        this.listener = listener
    }

    /**
     * Setting false restores the blended colour through showCurrentColor. Setting true paints only
     * the banner container with the app background colour and leaves the parent app bar as it was.
     */
    var mAppHide = false
        set(value) {
            field = value
            if (!mAppHide) showCurrentColor()
            else if (view!!.findViewById<BannerContainerView>(R.id.mBannerContainer) == null) return
            else view!!.findViewById<BannerContainerView>(R.id.mBannerContainer).backColor = ContextCompat.getColor(MyApplication.getContext(), R.color.app_bg_color)
        }



    /**
     * stopBanner and startBanner pair the news ticker with the banner's auto-scroll; the banner
     * part is skipped if the view is not found.
     */
    fun stopBanner() {
        stopNewsTicker()
        if(view!!.findViewById<BannerView>(R.id.mBanner)!=null){
            view!!.findViewById<BannerView>(R.id.mBanner).isAutoScroll = false
        }
    }

    fun startBanner() {
        startNewsTicker()
        if(view!!.findViewById<BannerView>(R.id.mBanner)!=null){
            view!!.findViewById<BannerView>(R.id.mBanner).isAutoScroll = true
        }
    }


    private var mViewModel: MainViewModel? = null


    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun newInstance(): HomeFirstFragment {
            val fragment = HomeFirstFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    /**
     * Stops the ticker and auto-scroll whenever the fragment pauses.
     */
    override fun onPause() {
        Log.e("error","暂停")
        stopBanner()
        super.onPause()
    }

    override fun onResume() {
        // Restarts only when the parent pager shows tab 0 and colors is non-empty, which is true
        // only after the first home-page content has loaded.
        if((parentFragment as HomeFragment).view!!.findViewById<ViewPager>(R.id.mViewPager).currentItem == 0 && colors.size!=0){
            Log.e("error","开始")
            startBanner()
        }
        super.onResume()
    }



    /**
     * Reloads the home page and resets page to 1 and isFirst to true, so the next content goes
     * down the first-load path.
     */
    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        lazyLoad()
        page = 1
        isFirst = true
    }

    /**
     * Saves nothing; onRestoreState rebuilds the page from a fresh request instead.
     */
    override fun onSaveState(outState: Bundle) {
    }

    /**
     * Always records position and offset, but recolours only when the parent pager is on tab 0.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currPosition = position
        currPositionOffset = positionOffset
        if ((parentFragment as HomeFragment).view!!.findViewById<ViewPager>(R.id.mViewPager) == null) return
        if ((parentFragment as HomeFragment).view!!.findViewById<ViewPager>(R.id.mViewPager).currentItem == 0) {
            showCurrentColor()
        }
    }

    /**
     * onPageSelected and onPageScrollStateChanged have no effect; colour tracking relies on
     * onPageScrolled alone.
     */
    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
