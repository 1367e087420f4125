/*
 * Runs super searches: refreshSuperSearch posts the query map as a FreshBean, and superSearch
 * returns one cached switchMap that starts a new remote search for each fresh bean and drops the
 * previous search's source.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.SuperSearchBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class SearchViewModel : BaseViewModel() {
    private var superSearchResult: LiveData<ViewDataBean<ResultBean<SuperSearchBean>>>? = null
    private val superSearchFresh = MutableLiveData<FreshBean>()

    /**
     * With isFresh false the lambda returns null, so no request starts and the older search stops
     * feeding the result, which keeps its last value.
     */
    fun superSearch(): LiveData<ViewDataBean<ResultBean<SuperSearchBean>>>? = (superSearchResult ?: Transformations.switchMap(superSearchFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().superSearch(it.map) else null
    }).apply { superSearchResult = this }

    fun refreshSuperSearch(map: HashMap<String, String>, isFresh: Boolean) {
        if (!judgeUser(map)) superSearchFresh.value = FreshBean(map, isFresh)
    }
}
