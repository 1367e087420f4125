/*
 * Shows home-page picture entries as tiles. Each element is cast to PictureBean, and its thumb is
 * loaded with Glide as a center-cropped bitmap. The tile then shows the entry's name and its
 * maximum rebate as a whole percentage. A tap passes code 1 and the element to the listener.
 */
package com.dradarix.fuquan.ui.adapter

import android.annotation.SuppressLint
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dradarix.fuquan.R
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.databinding.HomeFirstFraTopTypeItemBinding
import com.dradarix.fuquan.ui.listener.OnClickListener
import java.text.DecimalFormat

class HomeFirstFraTypeAdapter(var list: MutableList<Any>, val listener: OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val databinding = DataBindingUtil.inflate<HomeFirstFraTopTypeItemBinding>(
                LayoutInflater.from(parent.context), R.layout.home_first_fra_top_type_item, parent, false)
        return ViewHolderType(databinding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every list element must be a PictureBean, or this cast throws ClassCastException.
        val picture = list[position] as HomePageBean.ListBean.PictureBean
        // Passing holder.itemView to Glide ties the image request to that view, so a recycled
        // tile's load goes to the same ImageView.
        Glide.with(holder.itemView).asBitmap()
                .apply(RequestOptions().centerCrop())
                .load("http://images.example/" + picture.thumb)
                .into((holder as ViewHolderType).databinding.ivTypeItem)

        holder.databinding.tvTypeItem.text = picture.bannername
        // The "#0" pattern keeps no decimals, so a rebate of 12.6 is rounded and shows as
        // "最高返13%", meaning up to 13% back.
        val format = DecimalFormat("#0")
        holder.databinding.tvTypeItemTip.text = "最高返" + format.format(picture.rebate.toDouble()) + "%"

    }

    inner class ViewHolderType(val databinding: HomeFirstFraTopTypeItemBinding) : RecyclerView.ViewHolder(databinding.root) {
        init {
            // A tap on a row with no position, such as one being removed, is ignored instead of
            // indexing the list with NO_POSITION.
            databinding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) listener.click(1, list[adapterPosition])
            }
        }
    }
}
