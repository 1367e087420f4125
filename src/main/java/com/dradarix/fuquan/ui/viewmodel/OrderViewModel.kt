/*
 * Loads Taobao order data on request: each freshShowTaobaoOrder call sets a FreshBean on the
 * trigger, and the cached switchMap from showTaobaoOrder replaces its source with a new remote
 * request for that map.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.TaobaoOrderBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class OrderViewModel : BaseViewModel() {
    private var showTaobaoOrderResult: LiveData<ViewDataBean<ResultBean<TaobaoOrderBean>>>? = null
    private val showTaobaoOrderFresh = MutableLiveData<FreshBean>()

    fun showTaobaoOrder(): LiveData<ViewDataBean<ResultBean<TaobaoOrderBean>>>? = (showTaobaoOrderResult ?: Transformations.switchMap(showTaobaoOrderFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().showTaobaoOrder(it.map) else null
    }).apply { showTaobaoOrderResult = this }

    fun freshShowTaobaoOrder(map: HashMap<String, String>, isFresh: Boolean) {
        // Nothing is posted when judgeUser returns true. Otherwise setting value needs the main
        // thread, and it dispatches even if the map equals the last one.
        if (!judgeUser(map)) showTaobaoOrderFresh.value = FreshBean(map, isFresh)
    }
}
