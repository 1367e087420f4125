/*
 * Shows order rows and page-tip rows in one RecyclerView. Each order row shows a goods image,
 * title, creation time, order number, price and estimated return. Entries are typed Any:
 * PageTipBean entries get view type 0 and a PageTipViewHolder, and every other entry gets type 1
 * and is cast to TaobaoOrderBean.ListBean.RowsBean when bound. setData clears the list on page 0,
 * appends on later pages, and then redraws every row.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dradarix.fuquan.R
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.data.bean.TaobaoOrderBean
import com.dradarix.fuquan.databinding.FraTaobaoOrderItemBinding
import com.dradarix.fuquan.databinding.ListPageListItemBinding
import com.dradarix.fuquan.utils.AppUtils

class MyOrderFraListAdapter(val list: MutableList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Page 0 starts over and any other page appends. For example, 15 rows from page 0 plus 15 rows
     * from page 1 gives 30 rows, and a later page 0 call drops back to only its own rows.
     */
    fun setData(list: List<Any>, page: Int) {
        if (page == 0) this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 is matched explicitly and every other value falls through to the page-tip layout,
        // the reverse arrangement of getItemViewType's check.
        return when (viewType) {
            1 -> {
                val databinding = DataBindingUtil.inflate<FraTaobaoOrderItemBinding>(LayoutInflater.from(parent.context), R.layout.fra_taobao_order_item, parent, false)
                ViewHolder(databinding)
            }
            else -> {
                val databinding = DataBindingUtil.inflate<ListPageListItemBinding>(LayoutInflater.from(parent.context), R.layout.list_page_list_item, parent, false)
                PageTipViewHolder(databinding)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is PageTipBean -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch tests the entry rather than the holder. The cast to PageTipViewHolder holds
        // only because getItemViewType makes the same PageTipBean test for this position.
        if (list[position] is PageTipBean) {
            (holder as PageTipViewHolder).databinding.pageTipBean = list[position] as PageTipBean
        } else {
            // linkurl is loaded as given, with no base prefix added, and is center-cropped into
            // the goods image.
            Glide.with(holder.itemView).asBitmap().apply(RequestOptions().centerCrop()).load((list[position] as TaobaoOrderBean.ListBean.RowsBean).linkurl).into((holder as ViewHolder).databinding.ivGoodImage)
            holder.databinding.tvGoodName.text = (list[position] as TaobaoOrderBean.ListBean.RowsBean).title
            // The createtime value is formatted by AppUtils.getStrTime and shown after a label.
            holder.databinding.tvOrderCreateTime.text = "创建日期 ${AppUtils.getStrTime((list[position] as TaobaoOrderBean.ListBean.RowsBean).createtime)}"
            // Order number, price and estimated return are placed after fixed labels without any
            // formatting.
            holder.databinding.tvOrderNum.text = "订单号 ${(list[position] as TaobaoOrderBean.ListBean.RowsBean).ordersn}"
            holder.databinding.tvOrderPrice.text = "消费金额 ${(list[position] as TaobaoOrderBean.ListBean.RowsBean).price}"
            holder.databinding.tvOrderProfit.text = "预估福气 ¥ ${(list[position] as TaobaoOrderBean.ListBean.RowsBean).estimatecome}"
        }
    }

    inner class ViewHolder(val databinding: FraTaobaoOrderItemBinding) : RecyclerView.ViewHolder(databinding.root)

}
