/*
 * Lists search categories, each with a Glide-loaded thumbnail, a name and an average rebate line.
 * Items are held as Any and cast to HomePageBean.ListBean.PictureBean at bind time, so any other
 * type in list throws ClassCastException. addData replaces the whole contents and refreshes, and a
 * tap passes the tapped item to the listener.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dradarix.fuquan.R
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.databinding.SearchTypeItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener
import java.text.DecimalFormat

class SearchTypeAdapter(
    val list: MutableList<Any>,
    private val listener: OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun addData(list: List<Any>) {
        // The shared list is cleared before adding, so addData replaces rather than appends;
        // passing this.list itself would leave it empty.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolderType(
            DataBindingUtil.inflate(
                inflater,
                R.layout.search_type_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Glide.with(holder.itemView).asBitmap()
            .apply(RequestOptions().centerCrop())
            .load("http://images.example/${(list[position] as HomePageBean.ListBean.PictureBean).thumb}")
            .into((holder as ViewHolderType).databinding.ivTypeItem)
        holder.databinding.tvTypeItem.text = (list[position] as HomePageBean.ListBean.PictureBean).name
        // The pattern "#0" drops the fraction with half-even rounding: a rebate of 12.5 shows
        // "12", and 13.5 shows "14".
        val decimalFormat = DecimalFormat("#0")
        holder.databinding.tvTypeItemTip.text =
            "平均返利${decimalFormat.format((list[position] as HomePageBean.ListBean.PictureBean).rebate.toDouble())}%"
    }

    inner class ViewHolderType(val databinding: SearchTypeItemBinding) :
        RecyclerView.ViewHolder(databinding.root) {
        init {
            databinding.root.setOnClickListener {
                // The first argument is always 0, so the item, not the index, tells the listener
                // which row was tapped.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.click(0, list[adapterPosition])
            }
        }
    }

}
