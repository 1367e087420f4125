/*
 * Shows picture entries in a RecyclerView. Each row gets an image loaded with Glide and a caption
 * taken from the entry's bannername. The list is typed as Any, but binding casts every entry to
 * HomePageBean.ListBean.PictureBean, so only that type can be placed in it. A tap on a row passes
 * the code 1 and the tapped entry to the injected OnClickListener.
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
import com.dradarix.fuquan.databinding.HomeOtherFraTypeItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener

class HomeOtherFraTypeAdapter(var list: MutableList<Any>, val listener: OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val databinding = DataBindingUtil.inflate<HomeOtherFraTypeItemBinding>(LayoutInflater.from(parent.context), R.layout.home_other_fra_type_item, parent, false)
        return ViewHolder(databinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The entry's thumb path is appended to a fixed base address, and the bitmap is
        // center-cropped into the row's image view. An entry of another type throws
        // ClassCastException here.
        Glide.with(holder.itemView)
                .asBitmap()
                .apply(RequestOptions().centerCrop())
                .load("http://cdn.example/" + (list[position] as HomePageBean.ListBean.PictureBean).thumb)
                .into((holder as ViewHolder).databinding.ivTypeItem)
        holder.databinding.tvTypeItem.text = (list[position] as HomePageBean.ListBean.PictureBean).bannername
    }

    inner class ViewHolder(val databinding: HomeOtherFraTypeItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        init {
            databinding.root.setOnClickListener {
                // adapterPosition is NO_POSITION (-1) while a row is being removed or is not yet
                // laid out. The check keeps list from being indexed with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) listener.click(1, list[adapterPosition])
            }
        }

    }
}
