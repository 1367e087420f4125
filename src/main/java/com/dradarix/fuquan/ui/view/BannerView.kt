/*
 * A looping image carousel built on a ViewPager, with a page indicator, tap callbacks and an
 * optional timed auto-advance. start(list) stores the items (Int resource ids or URL strings) and
 * builds one ImageView per page, adding a copy of the last item in front and a copy of the first
 * at the end. It then installs the adapter on page 1. When a swipe settles on one of the two
 * copies, onPageScrollStateChanged jumps to the matching real page without animation, so paging
 * seems endless. An RxJava timer advances the page every 3 s; touches, the isAutoScroll setter and
 * onStart/onStop pause or resume it.
 */
package com.dradarix.fuquan.ui.view

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Scroller

import com.bumptech.glide.Glide
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.request.RequestOptions
import com.dradarix.fuquan.R
import com.dradarix.fuquan.utils.AppUtils
import com.dradarix.fuquan.utils.GlideRoundTransform

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * 轮播图
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener, LifecycleListener {
    private lateinit var mViewPager: BannerViewPager
    private lateinit var mBannerIndicator: BannerIndicator
    var imageUrls: MutableList<Any> = ArrayList()
    private var imageViews: MutableList<View> = ArrayList()
    /**
     * Pager position including the copies: real items sit at 1..count, and the copies sit at 0 and
     * count + 1.
     */
    var currentItem: Int = 0
    /**
     * Number of real items, updated by initImageUrl; the copies are not counted.
     */
    private var count: Int = 0
    var onPageClickListener: OnPageClickListener? = null
    /**
     * Non-null while the auto-scroll timer runs; startAutoScroll checks it so that only one timer
     * exists at a time.
     */
    private var disposable: Disposable? = null
    var hasPlaceHolder = true
    /**
     * Setting this starts or stops the timer at once, even before start(); a timer without items
     * does nothing, because each tick needs count > 1.
     */
    var isAutoScroll = true
        set(autoScroll) {
            field = autoScroll
            if (!isAutoScroll) {
                stopAutoScroll()
            } else {
                startAutoScroll()
            }
        }
    var onPageChangeListeners: MutableList<ViewPager.OnPageChangeListener> = ArrayList()
    private var selectColor: Int = 0

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.BannerView, defStyleAttr, 0)
        // 索引1：指示器选中颜色，索引0：是否显示占位图
        selectColor = a.getColor(R.styleable.BannerView_banner_select_color, ContextCompat.getColor(context, R.color.white))
        hasPlaceHolder = a.getBoolean(R.styleable.BannerView_banner_has_place_holder, true)
        a.recycle()
        // The attributes must be read before initView, since hasPlaceHolder picks which layout is
        // inflated.
        initView()
    }

    private fun initView() {
        val view: View
        // Both layouts must provide the mViewPager and mBannerIndicator ids, because they are
        // looked up the same way afterwards.
        view = if (hasPlaceHolder) {
            LayoutInflater.from(context).inflate(R.layout.banner_layout_place_holder, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true)
        }
        mViewPager = view.findViewById(R.id.mViewPager)
        mBannerIndicator = view.findViewById(R.id.mBannerIndicator)
        initViewPagerScroll()
    }

    /**
     * Swaps the pager's private scroller for one that keeps its interpolator but forces every
     * animated page change, timer ticks included, to take 800 ms. A missing or inaccessible field
     * is ignored and leaves the default speed.
     */
    private fun initViewPagerScroll() {
        try {
            // 通过反射获取到ViewPager的成员域mScroller
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            // sInterpolator is static, which is why it is read with get(null).
            val interpolatorField = ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolatorField.isAccessible = true
            // 给它设置成我们自己的
            val scroller = object : Scroller(context, interpolatorField.get(null) as Interpolator) {
                /**
                 * 滚动时长固定为800ms
                 */
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
                    super.startScroll(startX, startY, dx, dy, 800)
                }

                /**
                 * 滚动时长固定为800ms
                 */
                override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
                    super.startScroll(startX, startY, dx, dy, 800)
                }
            }
            // 调用set方法将这个scroller设置给属性
            scrollerField.set(mViewPager, scroller)
        } catch (e1: NoSuchFieldException) {
        } catch (e: IllegalAccessException) {
        }

    }


    /**
     * 初始化数据
     *
     * @param list
     */
    fun start(list: List<Any>) {
        // Order matters: the views are built from imageUrls and count, and the adapter serves
        // those views.
        initImageUrl(list)
        initImageView()
        setAdapter()
    }

    /**
     * 初始化图片Urls
     *
     * @param urls
     */
    private fun initImageUrl(urls: List<Any>) {
        imageUrls.clear()
        imageUrls.addAll(urls)
        count = imageUrls.size
    }

    /**
     * 初始化Views,头尾各添加一个图片
     */

    private fun initImageView() {
        imageViews.clear()
        // With an empty list no pages exist, but setAdapter still runs on the empty view list.
        if (imageUrls.isEmpty()) {
            println("no pic 。。。。")
            return
        }
        // Builds count + 2 views; for count = 3, i runs 0..4 and shows items 2, 0, 1, 2, 0.
        for (i in 0..count + 1) {
            val imageView = ImageView(context)
            //设置填充模式
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            val uriStr = if (i == 0) {
                imageUrls[count - 1]
            } else if (i == count + 1) {
                imageUrls[0]
            } else {
                imageUrls[i - 1]
            }
            imageViews.add(imageView)
            // Int values load as resources with 2 dp rounded corners. String values have their
            // spaces removed before loading. Any other type fails the String cast.
            when (uriStr) {
                is Int -> {
                    Glide.with(context)
                            .load(uriStr)
                            .apply(RequestOptions().transform(GlideRoundTransform(context, AppUtils.dip2px(context, 2f))))
                            .into(imageView)

                }
                else -> {
                    when {
                        // Without a placeholder, strings get the rounded-corner transform. With
                        // one, they get centerCrop and the placeholder drawable instead.
                        !hasPlaceHolder -> Glide.with(context)
                                .load((uriStr as String).replace(" ", ""))
                                .apply(RequestOptions().transform(GlideRoundTransform(context, AppUtils.dip2px(context, 2f))))
                                .into(imageView)
                        else -> Glide.with(context)
                                .load((uriStr as String).replace(" ", ""))
                                .apply(RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.ic_banner_place_holder))
                                .into(imageView)
                    }
                }
            }
            //添加点击监听
            imageView.setOnClickListener {
                if (onPageClickListener != null)
                    // Turns the page index into an item index: for count = 3, pages 1..3 report
                    // 0..2, the leading copy reports -1 and the trailing copy reports 3.
                    onPageClickListener!!.click(imageViews.indexOf(imageView) - 1)
            }
        }

    }

    /**
     * 设置Adapter,初始化指示器
     */
    private fun setAdapter() {
        mViewPager.addOnPageChangeListener(this)
        mViewPager.adapter = BannerAdapter()
        if (!hasPlaceHolder) {
            //设置ViewPager的间隔
            val pageMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
            // The 24 dp gap between pages applies only to the layout without a placeholder.
            mViewPager.pageMargin = pageMargin
        }
        //默认选择第一张
        mViewPager.currentItem = 1
        // Keeps every page attached, so the pager does not destroy and re-add the prebuilt
        // ImageViews while paging.
        mViewPager.offscreenPageLimit = imageViews.size - 1
        currentItem = 1
        // A single item cannot be swiped, and it hides the indicator; the timer also skips it
        // because count > 1 fails.
        if (imageUrls.size != 1) {//当Urls的数量为1时，禁止滑动
            mViewPager.setScrollable(true)
            mBannerIndicator.visibility = View.VISIBLE
            //初始化指示器
            mBannerIndicator.initIndicator(imageUrls.size, selectColor)
            //绑定ViewPager
            mBannerIndicator.bindViewPager(this)
        } else {
            mViewPager.setScrollable(false)
            mBannerIndicator.visibility = View.GONE
        }

    }

    /**
     * Only while auto-scroll is on: a press pauses the timer and a release restarts it. The event
     * still goes to super, so swiping keeps working.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isAutoScroll) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> stopAutoScroll()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> startAutoScroll()
            }// 开始图片滚动
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        for (onPageChangeListener in onPageChangeListeners) {
            onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        // Positions include the copies, and forwarded listeners receive them unchanged.
        currentItem = position
        for (onPageChangeListener in onPageChangeListeners) {
            onPageChangeListener.onPageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // For count = 3, settling on page 0 jumps to 3 and settling on 4 jumps to 1. The jump is
        // not animated, and both pages show the same image. The DRAGGING case covers a drag that
        // starts before that jump has happened.
        when (state) {
            ViewPager.SCROLL_STATE_IDLE -> {
                if (currentItem == 0) {
                    mViewPager.setCurrentItem(count, false)
                } else if (currentItem == count + 1) {
                    mViewPager.setCurrentItem(1, false)
                }
            }
            ViewPager.SCROLL_STATE_DRAGGING -> {
                if (currentItem == count + 1) {
                    mViewPager.setCurrentItem(1, false)
                } else if (currentItem == 0) {
                    mViewPager.setCurrentItem(count, false)
                }
            }
        }
        // Listeners hear about the state after any jump has been made.
        for (onPageChangeListener in onPageChangeListeners) {
            onPageChangeListener.onPageScrollStateChanged(state)
        }

    }

    /**
     * Glide lifecycle callbacks: the timer runs while the host is started and is disposed on stop.
     */
    override fun onStart() {
        startAutoScroll()
    }

    override fun onStop() {
        stopAutoScroll()
    }

    override fun onDestroy() {}

    private fun startAutoScroll() {
        if (disposable == null) {
            // The first tick comes 3 s after subscribing, then one every 3 s, delivered on the
            // main thread.
            disposable = Observable.interval(3000, 3000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())   // 在IO线程进行定时操作
                    .observeOn(AndroidSchedulers.mainThread())  // 回到主线程中更新
                    .subscribe(object : Consumer<Long> {
                        override fun accept(aLong: Long?) {
                            if (count > 1 && isAutoScroll) {
                                // Steps through 1..count+1 and wraps: for count = 3, 1→2, 2→3, 3→4
                                // (the trailing copy, animated). A tick on page 4 or 0 gives 1,
                                // which is set without animation.
                                currentItem = currentItem % (count + 1) + 1
                                if (currentItem == 1) {
                                    mViewPager.setCurrentItem(currentItem, false)
                                } else {
                                    mViewPager.setCurrentItem(currentItem)
                                }
                            }
                        }
                    })
        }
    }

    private fun stopAutoScroll() {
        // Nulling the field after dispose lets startAutoScroll create a new timer.
        if (disposable != null) {
            if (!disposable!!.isDisposed) {
                disposable!!.dispose()
                disposable = null
            }
        }
    }

    interface OnPageClickListener {
        /**
         * Receives the item index computed in the click handler, not the pager position.
         */
        fun click(position: Int)
    }

    //绑定外部mViewPager监听事件
    fun bindListener(listener: ViewPager.OnPageChangeListener) {
        // Registered listeners are fed by onPageScrolled, onPageSelected and
        // onPageScrollStateChanged.
        onPageChangeListeners.add(listener)
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */

    fun bindOnPageClickListener(listener: OnPageClickListener) {
        onPageClickListener = listener
    }

    /**
     * The prebuilt ImageViews serve as both page views and page keys, so isViewFromObject is a
     * plain equality check.
     */
    private inner class BannerAdapter : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            // count + 2 pages, copies included, or 0 when there are no items.
            return imageViews.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(imageViews[position])
            return imageViews[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
