/*
 * Feeds a RecyclerView for one product page from a single list of mixed objects, mapping each
 * object to one of five row kinds: a product-info header, an HTML detail block, product cards
 * alternating between left and right layouts, and a page-tip row. getItemViewType picks the kind
 * from the object's class, its detail flag and its position parity. onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder works out the same kind again to cast the holder and
 * fill its views. The list belongs to the caller and is replaced in place through setData. Header
 * taps reach the listener as integer codes, and the header banner is registered with the activity
 * on each bind.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.graphics.Paint
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.dradarix.fuquan.R
import com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.ActTbGoodDetailItemBinding
import com.dradarix.fuquan.databinding.ActTbGoodInfoItemBinding
import com.dradarix.fuquan.databinding.HomeFirstFraGoodLeftItemBinding
import com.dradarix.fuquan.databinding.HomeFirstFraGoodRightItemBinding
import com.dradarix.fuquan.databinding.ListPageListItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.ui.main.home.good.TaobaoGoodDetailActivity
import com.dradarix.fuquan.utils.AppUtils
import java.text.DecimalFormat

/**
 * The list is the caller's own mutable list and is not copied, so setData and the caller see the
 * same contents.
 */
class TaobaoGoodDetailAdapter(val list: MutableList<Any>, internal val listener: OnClickListener, private val activity: TaobaoGoodDetailActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values feed both onCreateViewHolder and onBindViewHolder, so each must stay distinct.
     * Any value not matched in onCreateViewHolder falls back to the page-tip layout.
     */
    private val TYPE_DETAIL = 0X2 //详情
    private val TYPE_GOOD_LEFT = 0X3 //商品
    private val TYPE_GOOD_RIGHT = 0X4 //商品
    private val TYPE_GOOD_INFO = 0X1 //商品信息
    private val TYPE_PAGE_TIP = 0X0//页面提示

    /**
     * Clears and refills the shared list in place, then redraws every row, with no item-level
     * change notifications.
     */
    fun setData(data: List<Any>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_GOOD_INFO -> ViewHolderInfo(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.act_tb_good_info_item, parent
                    , false))
            TYPE_DETAIL -> ViewHolderDetail(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.act_tb_good_detail_item, parent
                    , false))
            TYPE_GOOD_LEFT -> ViewHolderLeft(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.home_first_fra_good_left_item, parent
                    , false))
            TYPE_GOOD_RIGHT -> ViewHolderRight(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.home_first_fra_good_right_item, parent
                    , false))
            else -> PageTipViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_page_list_item, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only a MapDataBean whose detail flag is false becomes a card, and its side comes from its
     * adapter position, not its index among cards. Position 2 gives left and 3 gives right, so
     * rows placed before the cards shift the parity. Any class other than PageTipBean or
     * MapDataBean is treated as the HTML detail item.
     */
    override fun getItemViewType(position: Int): Int {
        with(list[position]) {
            return when (this) {
                is PageTipBean -> TYPE_PAGE_TIP
                is MapDataBean -> if (detail) TYPE_GOOD_INFO else if (position % 2 == 0) TYPE_GOOD_LEFT else TYPE_GOOD_RIGHT
                else -> TYPE_DETAIL
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var good: MapDataBean
        // Always shows two decimals with at least one integer digit, for example 12.5 becomes
        // "12.50" and 0.5 becomes "0.50".
        val df = DecimalFormat("#0.00")
        // The detail branch wraps the item's string form in a div after a style rule that makes
        // images full width, then loads it into the WebView as UTF-8 HTML.
        when (getItemViewType(position)) {
            TYPE_PAGE_TIP -> (holder as PageTipViewHolder).databinding.setPageTipBean(list[position] as PageTipBean)
            TYPE_GOOD_INFO -> {
                val dm = AppUtils.getDisplayMetrics((holder as ViewHolderInfo).databinding.root.context)
                // Makes the banner a square as wide as the screen, for example 1080 by 1080 on a
                // 1080-pixel-wide display.
                holder.databinding.clBanner.layoutParams = ConstraintLayout.LayoutParams(dm.widthPixels, dm.widthPixels)
                good = list[position] as MapDataBean
                val smallImages = good.small_images
                // The string form of small_images is trimmed by 8 leading characters and 1
                // trailing character. The result is used as a single URL when it has no comma.
                // Otherwise one more character is cut from each end and the rest is split on
                // commas. When small_images is null, empty or "[]", pict_url is used only if it is
                // a String, else the banner is not started.
                if (smallImages != null && smallImages.toString() != "" && smallImages.toString() != "[]") {
                    val s = smallImages.toString().substring(8, smallImages.toString().length - 1)
                    if (!s.contains(","))
                        holder.databinding.mBanner.start(arrayListOf(s))
                    else
                        holder.databinding.mBanner.start(s.substring(1, s.length - 1).split(","))
                } else
                    if (good.pict_url is String)
                        holder.databinding.mBanner.start(arrayListOf(good.pict_url as String))
                // Runs on every bind of the header, so a rebind registers the same banner with the
                // activity again.
                activity.registerLifeListener(holder.databinding.mBanner)
                holder.databinding.tvGoodName.text = String.format("     %s", good.title)
                holder.databinding.tvGoodVolume.text = String.format("月销%s", good.volume)
                // A non-empty coupon_final_price selects the coupon layout: the original price
                // comes from zk_final_price and the shown price from coupon_final_price. Without a
                // coupon, reserve_price and zk_final_price fill those roles and the coupon block
                // is hidden. The price fields must parse as numbers; for example "19.9" renders as
                // "淘宝价 ¥19.90". The earnings line uses the raw string without formatting.
                if (good.coupon_final_price != "") {
                    holder.databinding.tvGoodTaobaoPrice.text = String.format("淘宝价 ¥%s", df.format(good.zk_final_price.toFloat()))
                    holder.databinding.tvGoodCouponPrice.text = df.format(good.coupon_final_price.toFloat())
                    holder.databinding.tvGoodCoupon.text = String.format("%s元优惠券", good.coupon_price)
                    holder.databinding.tvCouponSchedule.text = String.format("使用期限：%s - %s", good.coupon_start_time, good.coupon_end_time)
                    holder.databinding.clGoodCoupon.visibility = View.VISIBLE
                    holder.databinding.tvGoodJifen.text = String.format("赚 %s福气", good.coupon_final_price)
                } else {
                    holder.databinding.tvGoodTaobaoPrice.text = String.format("淘宝价 ¥%s", df.format(good.reserve_price.toFloat()))
                    holder.databinding.tvGoodCouponPrice.text = df.format(good.zk_final_price.toFloat())
                    holder.databinding.clGoodCoupon.visibility = View.GONE
                    holder.databinding.tvGoodJifen.text = String.format("赚 %s福气", good.zk_final_price)
                }
                // Any user_type other than "0" selects the ic_tm_logo drawable, and "0" selects
                // ic_taobao_logo.
                Glide.with(holder.itemView).asBitmap().load(if (good.user_type != "0") R.drawable.ic_tm_logo else R.drawable.ic_taobao_logo).into(holder.databinding.ivGoodType)
            }
            TYPE_GOOD_LEFT -> {
                good = list[position] as MapDataBean
                holder as ViewHolderLeft
                // The image is square, with its side set to the holder's precomputed half-screen
                // width.
                holder.databinding.ivGoodImage.layoutParams = ConstraintLayout.LayoutParams(holder.width, holder.width)
                holder.databinding.good = good
                holder.databinding.tvGoodName.text = String.format("     %s", good.title)
                // An empty volume hides the sales line, so a recycled view that showed one does
                // not keep stale text.
                if (good.volume != "") {
                    holder.databinding.tvGoodVolume.visibility = View.VISIBLE
                    holder.databinding.tvGoodVolume.text = String.format("月销%s", good.volume)
                } else holder.databinding.tvGoodVolume.visibility = View.GONE
                // Same price rule as the header, but formatted as doubles with "¥ " and showing
                // coupon_price as the coupon amount.
                when {
                    good.coupon_final_price != "" -> {
                        holder.databinding.tvGoodTaobaoPrice.text = String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                        holder.databinding.clGoodCoupon.visibility = View.VISIBLE
                        holder.databinding.tvGoodCoupon.text = String.format("¥ %s", df.format(good.coupon_price.toDouble()))
                        holder.databinding.tvGoodCouponPrice.text = String.format("¥ %s", df.format(good.coupon_final_price.toDouble()))
                    }
                    else -> {
                        holder.databinding.tvGoodTaobaoPrice.text = String.format("¥ %s", df.format(good.reserve_price.toDouble()))
                        holder.databinding.clGoodCoupon.visibility = View.GONE
                        holder.databinding.tvGoodCouponPrice.text = String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                    }
                }
                // The flag is OR-ed in and never cleared, so the original price is struck through
                // in both branches, and recycling does not drop it.
                holder.databinding.tvGoodTaobaoPrice.paintFlags = holder.databinding.tvGoodTaobaoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // commission_money must parse as a double; for example "3.456" shows as "赚 ¥
                // 3.46".
                holder.databinding.tvGoodProfit.text = String.format("赚 ¥ %s", df.format(good.commission_money.toDouble()))
                Glide.with(holder.itemView).asBitmap().load(if (good.user_type != "0") R.drawable.ic_tm_logo else R.drawable.ic_taobao_logo).into(holder.databinding.ivGoodType)
            }
            // Identical to the left-card branch except for the binding class.
            TYPE_GOOD_RIGHT -> {
                good = list[position] as MapDataBean
                holder as ViewHolderRight
                holder.databinding.ivGoodImage.layoutParams = ConstraintLayout.LayoutParams(holder.width, holder.width)
                holder.databinding.good = good
                holder.databinding.tvGoodName.text = String.format("     %s", good.title)
                if (good.volume != "") {
                    holder.databinding.tvGoodVolume.visibility = View.VISIBLE
                    holder.databinding.tvGoodVolume.text = String.format("月销%s", good.volume)
                } else holder.databinding.tvGoodVolume.visibility = View.GONE
                when {
                    good.coupon_final_price != "" -> {
                        holder.databinding.tvGoodTaobaoPrice.text = String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                        holder.databinding.clGoodCoupon.visibility = View.VISIBLE
                        holder.databinding.tvGoodCoupon.text = String.format("¥ %s", df.format(good.coupon_price.toDouble()))
                        holder.databinding.tvGoodCouponPrice.text = String.format("¥ %s", df.format(good.coupon_final_price.toDouble()))
                    }
                    else -> {
                        holder.databinding.tvGoodTaobaoPrice.text = String.format("¥ %s", df.format(good.reserve_price.toDouble()))
                        holder.databinding.clGoodCoupon.visibility = View.GONE
                        holder.databinding.tvGoodCouponPrice.text = String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                    }
                }
                holder.databinding.tvGoodTaobaoPrice.paintFlags = holder.databinding.tvGoodTaobaoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.databinding.tvGoodProfit.text = String.format("赚 ¥ %s", df.format(good.commission_money.toDouble()))
                Glide.with(holder.itemView).asBitmap().load(if (good.user_type != "0") R.drawable.ic_tm_logo else R.drawable.ic_taobao_logo).into(holder.databinding.ivGoodType)
            }
            else -> {
                (holder as ViewHolderDetail).databinding.mWebView.loadDataWithBaseURL(null, String.format("%s <div> %s </div>", "<style type=\"text/css\">\n" +
                        "\t\timg{ margin:0; padding:0;width:100%;} \t</style>", list[position])
                        , "text/html", "utf-8", null)
                // the shop info comes from the good item placed right before the detail item
                val previousGood = list[position - 1] as MapDataBean
                // The detail item therefore must not sit at position 0 and must follow a
                // MapDataBean, or the index or cast fails. The shop block appears only when
                // shop_title is a String.
                if (previousGood.shop_title is String) {
                    holder.databinding.tvShopName.text = previousGood.shop_title as String
                    holder.databinding.clShopInfo.visibility = View.VISIBLE
                } else holder.databinding.clShopInfo.visibility = View.GONE
            }
        }
    }

    /**
     * Click handlers are attached once when the holder is created, not on each bind. The coupon
     * block, back and share buttons send codes 0, 1 and 2, each with an empty string.
     */
    inner class ViewHolderInfo(val databinding: ActTbGoodInfoItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        init {
            databinding.clGoodCoupon.setOnClickListener {
                listener.click(0, "")
            }
            databinding.ivBack.setOnClickListener {
                listener.click(1, "")
            }
            databinding.ivShare.setOnClickListener {
                listener.click(2, "")
            }
        }
    }

    inner class ViewHolderDetail(val databinding: ActTbGoodDetailItemBinding) : RecyclerView.ViewHolder(databinding.root)

    inner class ViewHolderLeft(val databinding: HomeFirstFraGoodLeftItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        /**
         * Computed once per holder from the screen width minus AppUtils.dip2px(21f), halved with
         * integer division. For example, 1080 pixels with dip2px returning 63 gives (1080 - 63) /
         * 2 = 508.
         */
        var width: Int = (AppUtils.getDisplayMetrics(this.databinding.root.context).widthPixels - AppUtils.dip2px(this.databinding.root.context
                , 21f)) / 2
    }

    /**
     * Same width rule as ViewHolderLeft, so left and right cards stay equal in size.
     */
    inner class ViewHolderRight(val databinding: HomeFirstFraGoodRightItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        var width: Int = (AppUtils.getDisplayMetrics(this.databinding.root.context).widthPixels - AppUtils.dip2px(this.databinding.root.context
                , 21f)) / 2
    }
}
