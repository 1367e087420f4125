/*
 * Exposes an RxJava Observable as LiveData of ViewDataBean by handing it to
 * ObservableViewLiveData.
 */
package com.dradarix.fuquan.data.remote

import android.arch.lifecycle.LiveData
import com.dradarix.fuquan.data.bean.ViewDataBean
import io.reactivex.Observable

object LiveDataObservableAdapter {

    fun <T: Any> fromObservableViewData(observable: Observable<T>): LiveData<ViewDataBean<T>> {
        return ObservableViewLiveData<T>(observable)
    }
}
