/*
 * Lists message notices in a RecyclerView, with page-tip entries mixed in among them.
 * getItemViewType maps each PageTipBean to type 0 and anything else to 1, and onCreateViewHolder
 * inflates the matching holder for each number, so the two methods must agree. setData loads each
 * fetched page into the shared list and then refreshes the whole view.
 */
package com.dradarix.fuquan.ui.adapter

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dradarix.fuquan.R
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.databinding.ActMessageNoticeItemBinding
import com.dradarix.fuquan.databinding.ListPageListItemBinding

class MessageListAdapter(val list: MutableList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Page 0 replaces the contents and any other page number appends. For example, page 0 with 10
     * items followed by page 1 with 10 items gives 20 rows. Callers must count pages from 0 for a
     * refresh to clear the old rows.
     */
    fun setData(list: List<Any>, page: Int) {
        if (page == 0) this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val databinding = DataBindingUtil.inflate<ListPageListItemBinding>(LayoutInflater.from(parent.context), R.layout.list_page_list_item, parent, false)
                PageTipViewHolder(databinding)
            }
            else -> {
                val databinding = DataBindingUtil.inflate<ActMessageNoticeItemBinding>(LayoutInflater.from(parent.context), R.layout.act_message_notice_item, parent, false)
                ViewHolderNotice(databinding)
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type is decided by the runtime class of the entry, not by its position.
        return when (list[position]) {
            is PageTipBean -> 0
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Page-tip rows get their PageTipBean through the binding's pageTipBean variable.
        when (holder) {
            is PageTipViewHolder -> holder.databinding.pageTipBean = list[position] as PageTipBean

        }

    }

    inner class ViewHolderNotice(val databinding: ActMessageNoticeItemBinding) : RecyclerView.ViewHolder(databinding.root)
}
