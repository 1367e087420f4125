/*
 * Shows a list of strings as tappable rows. Each row is inflated from bot_location_item through
 * data binding, and its tvLocation shows the string at that position. A tap reports the row's
 * adapter position to the listener, with an empty string as the second argument.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradarix.fuquan.R
import com.dradarix.fuquan.databinding.BotLocationItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener

class BotLocationAdapter(val list: List<String>, val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val databinding: BotLocationItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.bot_location_item, parent, false)
        return ViewHolder(databinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val databinding = (holder as ViewHolder).databinding
        databinding.tvLocation.text = list[position]
    }

    /**
     * The click handler is set once, when the holder is created. It reads adapterPosition at tap
     * time, so it gets the row's current position rather than the one it was first bound to.
     */
    inner class ViewHolder(val databinding: BotLocationItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        init {
            databinding.root.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    listener.click(adapterPosition, "")
                }
            })
        }
    }
}
