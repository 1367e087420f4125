/*
 * Feeds a RecyclerView with a mixed list of tip rows and goods, laying the goods out alternately
 * in a left-item and a right-item layout chosen by position parity. addData replaces or extends
 * the shared list, and getItemViewType picks a type code for each position. onCreateViewHolder
 * inflates the matching data-binding layout, and onBindViewHolder fills in prices, sales, the logo
 * and the image size from OptionalGoodBean.MapDataBean. Both goods holders compute a square image
 * side from the screen width once, at creation. They forward taps to the OnClickListener with the
 * item read from the adapter's list at tap time.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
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
 * Holds the list by reference and changes it in place. Each item must be a PageTipBean or an
 * OptionalGoodBean.MapDataBean, because binding casts every non-tip item to MapDataBean.
 */
class HomeFirstFraAdapter(var list: MutableList<Any>, val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are the view-type codes returned by getItemViewType and switched on in create and
     * bind. RIGHT is only ever handled through the else branches.
     */
    companion object {
        const val LEFT = 1
        const val RIGHT = 2
        const val PAGE_TIP = 0
    }

    /**
     * Replaces the contents when the list currently starts with a PageTipBean or when page is 2,
     * and otherwise appends. It expects at least one current item because it reads this.list[0].
     * For example, a list holding one tip row, given two goods with page 3, ends up with just
     * those two goods.
     */
    fun addData(list: List<Any>, page: Int) {
        if (this.list[0] is PageTipBean || page == 2) {
            this.list.clear()
        }
        this.list.addAll(list)
        // Redraws every row, since both the clear-and-add path and the plain append path end here
        // without range notifications.
        notifyDataSetChanged()
    }

    /**
     * Inflates the layout for the type code. Each cast holds because each inflated layout
     * generates the binding class it is cast to.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LEFT -> {
                val databinding =
                        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                                R.layout.home_first_fra_good_left_item,
                                parent,
                                false)
                ViewHolderLeft(databinding as HomeFirstFraGoodLeftItemBinding)
            }
            PAGE_TIP -> {
                val databinding =
                        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                                R.layout.list_page_list_item,
                                parent,
                                false)
                PageTipViewHolder(databinding as ListPageListItemBinding)
            }
            else -> {
                val databinding =
                        DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
                                R.layout.home_first_fra_good_right_item,
                                parent,
                                false)
                ViewHolderRight(databinding as HomeFirstFraGoodRightItemBinding)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * A PageTipBean wins at any position. Otherwise the parity of the absolute position picks the
     * side, so a tip row counts toward it: with a tip at position 0, the goods at 1 and 2 become
     * RIGHT and then LEFT.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is PageTipBean -> PAGE_TIP
            position % 2 == 0 -> LEFT
            else -> RIGHT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val df = DecimalFormat("#0.00")
        // Recomputes the type from the position, which gives the same code the holder was created
        // for, so the casts below line up.
        when (getItemViewType(position)) {
            PAGE_TIP -> {
                val databinding = (holder as PageTipViewHolder).databinding
                databinding.pageTipBean = list[position] as PageTipBean
            }

            LEFT -> {
                val mapDataBean = list[position] as OptionalGoodBean.MapDataBean
                val holder = holder as ViewHolderLeft
                // Makes the image square, using the side the holder computed at creation.
                val params =
                        ConstraintLayout.LayoutParams(holder.width, holder.width)
                holder.databinding.ivGoodImage.layoutParams = params
                holder.databinding.good = mapDataBean
                holder.databinding.tvGoodName.text =
                        String.format("     %s", mapDataBean.title)
                // Shows the sales line only when volume is non-empty, and hides it explicitly
                // otherwise, because a recycled holder may still carry the previous row's
                // visibility.
                if (mapDataBean.volume != "") {
                    holder.databinding.tvGoodVolume.visibility = View.VISIBLE
                    holder.databinding.tvGoodVolume.text =
                            String.format("月销%s", mapDataBean.volume)
                } else {
                    holder.databinding.tvGoodVolume.visibility = View.GONE
                }

                // A non-empty coupon_final_price selects the coupon layout: zk_final_price is the
                // struck original, coupon_price goes in the coupon badge and coupon_final_price is
                // the final price. Otherwise the struck price is reserve_price, the badge is
                // hidden and zk_final_price is the final price.
                if (mapDataBean.coupon_final_price != "") {
                    holder.databinding.tvGoodTaobaoPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.zk_final_price.toDouble()))
                    holder.databinding.clGoodCoupon.visibility = View.VISIBLE
                    holder.databinding.tvGoodCoupon.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.coupon_price.toDouble()))
                    holder.databinding.tvGoodCouponPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.coupon_final_price.toDouble()))
                    holder.databinding.tvGoodProfit.text = String.format("赚 %s福气",
                            mapDataBean.coupon_final_price)
                } else {
                    holder.databinding.tvGoodTaobaoPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.reserve_price.toDouble()))
                    holder.databinding.clGoodCoupon.visibility = View.GONE
                    holder.databinding.tvGoodCouponPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.zk_final_price.toDouble()))
                    holder.databinding.tvGoodProfit.text = String.format("赚 %s福气",
                            mapDataBean.zk_final_price)
                }
                // Adds the strike-through flag with a bitwise or, so repeated binds of a recycled
                // holder keep it set without disturbing the other paint flags.
                holder.databinding.tvGoodTaobaoPrice.paintFlags = holder.databinding.tvGoodTaobaoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // Any user_type other than "0" loads ic_tm_logo, and "0" loads ic_taobao_logo.
                // Loading on every bind replaces whatever a recycled holder showed before.
                Glide.with(holder.itemView).asBitmap().load(if (mapDataBean.user_type != "0") R.drawable.ic_tm_logo else R.drawable.ic_taobao_logo).into(holder.databinding.ivGoodType)
            }
            else -> {
                val mapDataBean = list[position] as OptionalGoodBean.MapDataBean
                val holder = holder as ViewHolderRight
                val params = ConstraintLayout.LayoutParams(holder.width, holder.width)
                holder.databinding.ivGoodImage.layoutParams = params
                holder.databinding.good = mapDataBean
                holder.databinding.tvGoodName.text =
                        String.format("     %s", mapDataBean.title)
                if (mapDataBean.volume != "") {
                    holder.databinding.tvGoodVolume.visibility = View.VISIBLE
                    holder.databinding.tvGoodVolume.text =
                            String.format("月销%s", mapDataBean.volume)
                } else {
                    holder.databinding.tvGoodVolume.visibility = View.GONE
                }

                if (mapDataBean.coupon_final_price != "") {
                    holder.databinding.tvGoodTaobaoPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.zk_final_price.toDouble()))
                    holder.databinding.clGoodCoupon.visibility = View.VISIBLE
                    holder.databinding.tvGoodCoupon.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.coupon_price.toDouble()))
                    holder.databinding.tvGoodCouponPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.coupon_final_price.toDouble()))
                    holder.databinding.tvGoodProfit.text = String.format("赚 %s福气",
                            mapDataBean.coupon_final_price)
                } else {
                    holder.databinding.tvGoodTaobaoPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.reserve_price.toDouble()))
                    holder.databinding.clGoodCoupon.visibility = View.GONE
                    holder.databinding.tvGoodCouponPrice.text =
                            String.format("¥ %s",
                                    df.format(mapDataBean.zk_final_price.toDouble()))
                    holder.databinding.tvGoodProfit.text = String.format("赚 %s福气",
                            mapDataBean.zk_final_price)
                }
                holder.databinding.tvGoodTaobaoPrice.paintFlags = holder.databinding.tvGoodTaobaoPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                Glide.with(holder.itemView).asBitmap().load(if (mapDataBean.user_type != "0") R.drawable.ic_tm_logo else R.drawable.ic_taobao_logo).into(holder.databinding.ivGoodType)
            }

        }
    }

    /**
     * Declared inner so its click handler can read the adapter's list and listener.
     */
    inner class ViewHolderLeft(val databinding: HomeFirstFraGoodLeftItemBinding) : RecyclerView.ViewHolder(
            databinding.root) {

        var width: Int = 0

        init {
            // Takes half of the screen width after subtracting 21dp, using integer division. On a
            // 1080px-wide screen where dip2px returns 63, the side is (1080 - 63) / 2 = 508.
            width = (AppUtils.getDisplayMetrics(databinding.root.context).widthPixels - AppUtils.dip2px(
                    databinding.root.context,
                    21f)) / 2
            databinding.root.setOnClickListener {
                // Ignores taps while the holder has no adapter position. Otherwise it passes code
                // 0 and the item currently at that position, looked up at tap time rather than at
                // bind time.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.click(0, list[adapterPosition])
            }
        }
    }

    /**
     * Mirrors ViewHolderLeft with the right-item binding, the same width formula and the same
     * click behaviour.
     */
    inner class ViewHolderRight(val databinding: HomeFirstFraGoodRightItemBinding) : RecyclerView.ViewHolder(
            databinding.root) {

        var width: Int = 0

        init {
            width = (AppUtils.getDisplayMetrics(databinding.root.context).widthPixels - AppUtils.dip2px(
                    databinding.root.context,
                    21f)) / 2

            databinding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.click(0, list[adapterPosition])
            }
        }
    }
}
