/*
 * Shows a list of strings as selectable chips, with one row marked as chosen by currPosition.
 * onBindViewHolder gives each row the selected or normal text color and background, depending on
 * whether its position equals currPosition. A tap in the ViewHolder moves currPosition to that
 * row, reports the index and string to the listener, and redraws every row so the old choice loses
 * its highlight.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradarix.fuquan.R
import com.dradarix.fuquan.databinding.FraPhoneChargeItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener

// 充值 里的 选择类型
class PhoneTypeAdapter(var currPosition: Int, val list: MutableList<String>, val listener: OnClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.fra_phone_charge_item, parent, false
            )
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewholder = holder as ViewHolder
        viewholder.databinding.tvSelectTypeItem.text = list[position]
        // Both branches set the color and the background because a recycled holder keeps the look
        // of whatever row it last showed.
        if (position == currPosition) {
            viewholder.databinding.tvSelectTypeItem.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.act_charge_select_text_color
                )
            )
            viewholder.databinding.tvSelectTypeItem.setBackgroundResource(R.drawable.fra_phone_rl_type_select_bg)
        } else {
            viewholder.databinding.tvSelectTypeItem.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.act_charge_normal_text_color
                )
            )
            viewholder.databinding.tvSelectTypeItem.setBackgroundResource(R.drawable.fra_phone_rl_type_normal_bg)
        }

    }

    inner class ViewHolder(val databinding: FraPhoneChargeItemBinding) :
        RecyclerView.ViewHolder(databinding.root) {
        init {
            databinding.root.setOnClickListener {
                // NO_POSITION means the holder is detached or its data is pending, so indexing
                // list with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                currPosition = adapterPosition
                listener.click(adapterPosition, list[adapterPosition])
                // A full refresh is needed because two rows change look; for example, moving from
                // 0 to 2 repaints rows 0 and 2.
                notifyDataSetChanged()
            }
        }
    }

}
