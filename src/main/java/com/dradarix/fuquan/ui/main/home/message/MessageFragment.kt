/*
 * Shows a vertical list that holds a single placeholder PageTipBean item; lazyLoad is empty, so
 * nothing replaces that item after initViews.
 */
package com.dradarix.fuquan.ui.main.home.message

import android.support.v7.widget.LinearLayoutManager

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.LazyFragment
import com.dradarix.fuquan.data.bean.PageTipBean
import com.dradarix.fuquan.ui.adapter.MessageListAdapter
import kotlinx.android.synthetic.main.fragment_message.*

class MessageFragment : LazyFragment(){

    override fun getViewLayoutId(): Int {

        return R.layout.fragment_message
    }

    override fun initViews() {

        initRecyclerView()

    }

    override fun lazyLoad() {

    }

    private fun initRecyclerView(){

        mRecyclerView.layoutManager = LinearLayoutManager(context)

        // A fresh one-item list is built on each initViews call, so a recreated view shows the
        // same placeholder.
        mRecyclerView.adapter = MessageListAdapter(arrayListOf(PageTipBean("暂无消息",1)))
    }
}
