/*
 * Shows a mixed list of page tips and goods in a two-column grid, each good as a card with prices,
 * coupon, monthly sales and a store logo. The list comes in through the constructor and addData,
 * which either replaces or appends before notifying. getItemViewType decides the layout for each
 * row: type 0 for a PageTipBean, and types 1 and 2 for goods by the parity of their position.
 * onCreateViewHolder and onBindViewHolder both depend on that mapping, so the casts in the binder
 * hold only while the three methods agree. The inner holders read the adapter's list and listener,
 * so a card click reports whatever item is currently at its position.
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
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.HomeFirstFraGoodLeftItemBinding
import com.dradarix.fuquan.databinding.HomeFirstFraGoodRightItemBinding
import com.dradarix.fuquan.databinding.ListPageListItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.utils.AppUtils

import java.text.DecimalFormat

/**
 * The list is mutated in place by addData and read by the holders' click handlers, so it must stay
 * in step with what has been notified.
 */
class HomeOtherFraGoodsAdapter(
    var list: MutableList<Any>,
    val listener: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Replaces instead of appending when the current first item is a PageTipBean or page is 2. For
     * example, with 10 goods shown, page 3 with 10 more gives 20 items, while page 2 gives only
     * the new 10.
     */
    fun addData(list: List<Any>, page: Int) {
        if (this.list.firstOrNull() is PageTipBean || page == 2) {
            this.list.clear()
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Each branch inflates the layout whose holder class the binder later casts to for the same
     * viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val databinding = DataBindingUtil.inflate<ListPageListItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_page_list_item,
                    parent,
                    false
                )
                PageTipViewHolder(databinding)
            }
            1 -> {
                val databinding = DataBindingUtil.inflate<HomeFirstFraGoodLeftItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.home_first_fra_good_left_item,
                    parent,
                    false
                )
                ViewHolderLeft(databinding)
            }
            else -> {
                val databinding = DataBindingUtil.inflate<HomeFirstFraGoodRightItemBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.home_first_fra_good_right_item,
                    parent,
                    false
                )
                ViewHolderRight(databinding)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Parity counts every row, tips included, so position 0 is a left card (1) and position 1 is a
     * right card (2) unless the item there is a PageTipBean.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position] is PageTipBean) {
            0
        } else if (position % 2 == 0) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // "#0.00" always gives two decimals and at least one integer digit, so 12.5 becomes
        // "12.50" and 0.5 becomes "0.50".
        val df = DecimalFormat("#0.00")
        // The type is worked out again from the position, so each cast below assumes the holder
        // was created for that same type.
        val viewType = getItemViewType(position)
        val taoBaoDrawable = R.drawable.ic_taobao_logo
        when (viewType) {
            0 -> {
                val databinding = (holder as PageTipViewHolder).databinding
                databinding.pageTipBean = list[position] as PageTipBean
            }
            1 -> {
                val good = list[position] as OptionalGoodBean.MapDataBean
                val viewHolder = holder as ViewHolderLeft
                // Makes the image square, using the column width that the holder computed once
                // when it was created.
                val params = ConstraintLayout.LayoutParams(viewHolder.width,viewHolder.width)
                viewHolder.databinding.ivGoodImage.layoutParams = params
                viewHolder.databinding.good = good
                viewHolder.databinding.tvGoodName.text = String.format("     %s", good.title)
                // A good with an empty volume string hides the sales line, so a recycled view does
                // not keep an old value.
                if (good.volume != "") {
                    viewHolder.databinding.tvGoodVolume.visibility = View.VISIBLE
                    viewHolder.databinding.tvGoodVolume.text =
                        String.format("月销%s", good.volume)
                } else {
                    viewHolder.databinding.tvGoodVolume.visibility = View.GONE
                }
                if (good.coupon_final_price != "") {
                    viewHolder.databinding.tvGoodTaobaoPrice.text =
                        String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                    viewHolder.databinding.clGoodCoupon.visibility = View.VISIBLE
                    viewHolder.databinding.tvGoodCoupon.text =
                        String.format("¥ %s", df.format(good.coupon_price.toDouble()))
                    viewHolder.databinding.tvGoodCouponPrice.text =
                        String.format("¥ %s", df.format(good.coupon_final_price.toDouble()))
                    // The profit text uses the raw string rather than the formatted one, so "9.9"
                    // stays "9.9" and does not become "9.90".
                    viewHolder.databinding.tvGoodProfit.text =
                        String.format("赚 %s福气", good.coupon_final_price)
                } else {
                    viewHolder.databinding.tvGoodTaobaoPrice.text =
                        String.format("¥ %s", df.format(good.reserve_price.toDouble()))
                    viewHolder.databinding.clGoodCoupon.visibility = View.GONE
                    viewHolder.databinding.tvGoodCouponPrice.text =
                        String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                    viewHolder.databinding.tvGoodProfit.text =
                        String.format("赚 %s福气", good.zk_final_price)
                }
                // OR keeps the view's existing paint flags, and setting the strike-through flag
                // again on a recycled view changes nothing.
                viewHolder.databinding.tvGoodTaobaoPrice.paintFlags =
                    viewHolder.databinding.tvGoodTaobaoPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                // Any user_type other than "0" loads ic_tm_logo; "0" loads the taobao logo.
                Glide.with(viewHolder.itemView)
                    .asBitmap()
                    .load(if (good.user_type != "0") R.drawable.ic_tm_logo else taoBaoDrawable)
                    .into(viewHolder.databinding.ivGoodType)
            }
            // Same binding as the left column, but applied to the right-column binding class.
            2 -> {
                val good = list[position] as OptionalGoodBean.MapDataBean
                val viewHolder = holder as ViewHolderRight
                val params = ConstraintLayout.LayoutParams(viewHolder.width,viewHolder.width)
                viewHolder.databinding.ivGoodImage.layoutParams = params
                viewHolder.databinding.good = good
                viewHolder.databinding.tvGoodName.text = String.format("     %s", good.title)
                if (good.volume != "") {
                    viewHolder.databinding.tvGoodVolume.visibility = View.VISIBLE
                    viewHolder.databinding.tvGoodVolume.text =
                        String.format("月销%s", good.volume)
                } else {
                    viewHolder.databinding.tvGoodVolume.visibility = View.GONE
                }
                if (good.coupon_final_price != "") {
                    viewHolder.databinding.tvGoodTaobaoPrice.text =
                        String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                    viewHolder.databinding.clGoodCoupon.visibility = View.VISIBLE
                    viewHolder.databinding.tvGoodCoupon.text =
                        String.format("¥ %s", df.format(good.coupon_price.toDouble()))
                    viewHolder.databinding.tvGoodCouponPrice.text =
                        String.format("¥ %s", df.format(good.coupon_final_price.toDouble()))
                    viewHolder.databinding.tvGoodProfit.text =
                        String.format("赚 %s福气", good.coupon_final_price)
                } else {
                    viewHolder.databinding.tvGoodTaobaoPrice.text =
                        String.format("¥ %s", df.format(good.reserve_price.toDouble()))
                    viewHolder.databinding.clGoodCoupon.visibility = View.GONE
                    viewHolder.databinding.tvGoodCouponPrice.text =
                        String.format("¥ %s", df.format(good.zk_final_price.toDouble()))
                    viewHolder.databinding.tvGoodProfit.text =
                        String.format("赚 %s福气", good.zk_final_price)
                }
                viewHolder.databinding.tvGoodTaobaoPrice.paintFlags =
                    viewHolder.databinding.tvGoodTaobaoPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                Glide.with(viewHolder.itemView)
                    .asBitmap()
                    .load(if (good.user_type != "0") R.drawable.ic_tm_logo else taoBaoDrawable)
                    .into(viewHolder.databinding.ivGoodType)
            }
        }
    }

    /**
     * The column width is computed once per holder as (screen width in pixels minus
     * AppUtils.dip2px for 21) / 2 with integer division. For example, a 1080-pixel screen with a
     * dip2px result of 63 gives 508.
     */
    inner class ViewHolderLeft(val databinding: HomeFirstFraGoodLeftItemBinding) :
        RecyclerView.ViewHolder(databinding.root){
        var width : Int = 0
        init {
            width = (AppUtils.getDisplayMetrics(databinding.root.context).widthPixels
                    - AppUtils.dip2px(databinding.root.context,21.0F)) / 2
            // adapterPosition is NO_POSITION while the row is being removed or the data has been
            // changed but not yet laid out, and the guard skips the click then. Otherwise the
            // listener gets 0 and the item currently at that position.
            databinding.root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.click(0,list[adapterPosition]) }
        }
    }

    /**
     * Has the same width rule and click handling as ViewHolderLeft, but holds the right-column
     * binding.
     */
    inner class ViewHolderRight(val databinding: HomeFirstFraGoodRightItemBinding) :
        RecyclerView.ViewHolder(databinding.root){
        var width : Int = 0
        init {
            width = (AppUtils.getDisplayMetrics(databinding.root.context).widthPixels
                    - AppUtils.dip2px(databinding.root.context,21.0F)) / 2
            databinding.root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) listener.click(0,list[adapterPosition]) }
        }
    }

}
