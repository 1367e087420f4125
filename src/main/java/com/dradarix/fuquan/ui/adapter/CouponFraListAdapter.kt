/*
 * Lists coupon entries mixed with page-tip markers in one RecyclerView. getItemViewType gives each
 * element type 0 for a PageTipBean and type 1 for anything else. onCreateViewHolder inflates the
 * layout matching that type, and onBindViewHolder fills it, picking the coupon's text, image and
 * top tip from its status and share flag. setData adds pages to the list the constructor received,
 * and a tap on a coupon row reports code 0 and the tapped element.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradarix.fuquan.R
import com.dradarix.fuquan.data.bean.CouponBean
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.FraCouponNewItemBinding
import com.dradarix.fuquan.databinding.ListPageListItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener
import com.dradarix.fuquan.utils.AppUtils

class CouponFraListAdapter(val list: MutableList<Any>, val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val databinding: FraCouponNewItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.fra_coupon_new_item, parent, false)
            ViewHolder(databinding)
        } else {
            val databinding: ListPageListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.list_page_list_item, parent, false)
            PageTipViewHolder(databinding)
        }
    }

    /**
     * Page 0 replaces the contents and any other page appends. The list passed to the constructor
     * is changed in place, so a caller holding it sees the same changes.
     */
    fun setData(list: List<Any>, page: Int) {
        if (page == 0) {
            this.list.clear()
        }
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        var type = 1
        if(list[position] is PageTipBean){
            type = 0
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every element that is not a PageTipBean is cast to InfoBean below. The list may
        // therefore hold only these two kinds, or binding throws ClassCastException.
        if (list[position] is PageTipBean) {
            (holder as PageTipViewHolder).databinding.pageTipBean = list[position] as PageTipBean
        } else {
            // The layout params are rebuilt on every bind. They pin the coupon number to the
            // bottom, start and end of clCouponContainer, using the margins worked out once in the
            // holder.
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            params.bottomToBottom = R.id.clCouponContainer
            params.startToStart = R.id.clCouponContainer
            params.endToEnd = R.id.clCouponContainer
            holder as ViewHolder
            params.bottomMargin = holder.bottomMargin
            params.marginEnd = holder.endMargin
            holder.databinding.tvCouponNum.layoutParams = params
            when ((list[position] as CouponBean.ListBean.InfoBean).status) {
                "0" -> {
                    // With status "0" and isshare "0", the tip tells the user that tapping the
                    // coupon shares it with a friend. Any other isshare value gets the notice that
                    // unclaimed coupons return to the account at 8 each day. Both branches show
                    // the code and the unused-coupon image.
                    if ((list[position] as CouponBean.ListBean.InfoBean).isshare == "0") {
                        // Only the first row shows the top tip banner. The else branch hides it
                        // again because a recycled holder may have shown it before.
                        if (position == 0) {
                            holder.databinding.clTopCouponTip.visibility = View.VISIBLE
                        } else {
                            holder.databinding.clTopCouponTip.visibility = View.GONE
                        }
                        holder.databinding.tvCouponNum.text = (list[position] as CouponBean.ListBean.InfoBean).code
                        holder.databinding.ivCouponImage.setImageResource(R.drawable.ic_no_use_coupon)
                        holder.databinding.tvTopCouponTip.text = "点击优惠券即可分享赠送给好友！"
                    } else {
                        if (position == 0) {
                            holder.databinding.clTopCouponTip.visibility = View.VISIBLE
                        } else {
                            holder.databinding.clTopCouponTip.visibility = View.GONE
                        }
                        holder.databinding.tvCouponNum.text = (list[position] as CouponBean.ListBean.InfoBean).code
                        holder.databinding.ivCouponImage.setImageResource(R.drawable.ic_no_use_coupon)
                        holder.databinding.tvTopCouponTip.text = "每日8点系统自动将未领取的优惠券返还至您的账户！"
                    }
                }
                else -> {
                    // Any status other than "0" shows the used-coupon image and the username
                    // instead of the code. It also clears the tip text so a recycled holder does
                    // not keep an old message.
                    holder.databinding.clTopCouponTip.visibility = View.GONE
                    holder.databinding.tvCouponNum.text = (list[position] as CouponBean.ListBean.InfoBean).username
                    holder.databinding.ivCouponImage.setImageResource(R.drawable.ic_used_coupon)
                    holder.databinding.tvTopCouponTip.text = ""
                }
            }
        }
    }

    inner class ViewHolder(val databinding: FraCouponNewItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        var endMargin: Int
        var bottomMargin: Int

        init {
            // end margin of the coupon number: 250/687 of the screen width minus 32dp padding
            endMargin = AppUtils.getDisplayMetrics(databinding.root.context).widthPixels - AppUtils.dip2px(databinding.root.context, 32f)
            // Multiplying before dividing keeps precision in integer math. With a 1080-pixel-wide
            // screen and 32dp converting to 96 pixels, 984 * 250 / 687 gives 358, while 984 / 687
            // * 250 would give 250.
            endMargin = endMargin * 250 / 687
            bottomMargin = AppUtils.dip2px(databinding.root.context, 10f)
            databinding.root.setOnClickListener {
                // The position check skips taps on a row that has no position, for example one
                // being removed. The listener receives 0 and the element itself, not its index.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.click(0, list[adapterPosition])
            }
        }
    }

}
