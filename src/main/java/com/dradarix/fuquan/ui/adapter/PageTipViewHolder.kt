/*
 * Holds a page-tip row's binding so both list adapters can set its pageTipBean.
 */
package com.dradarix.fuquan.ui.adapter

import android.support.v7.widget.RecyclerView

import com.dradarix.fuquan.databinding.ListPageListItemBinding

class PageTipViewHolder(val databinding: ListPageListItemBinding) : RecyclerView.ViewHolder(databinding.root)
