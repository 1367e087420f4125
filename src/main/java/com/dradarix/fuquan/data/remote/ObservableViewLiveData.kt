/*
 * Turns an RxJava stream into page states for LiveData observers. It subscribes when observers
 * become active and disposes when none are. Each activation starts a fresh subscription and posts
 * Loading again. Failures pass through failure(), which turns the exception into an Error or Empty
 * state.
 */
package com.dradarix.fuquan.data.remote

import android.arch.lifecycle.LiveData
import com.dradarix.fuquan.data.bean.ErrorBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.retrofit.exception.BaseException
import com.dradarix.fuquan.data.remote.retrofit.exception.NoDataException
import com.dradarix.fuquan.data.remote.retrofit.exception.NoNetworkException
import com.dradarix.fuquan.data.remote.retrofit.exception.OtherException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.IOException

/**
 * Subscribes to the observable while observed: posts Loading, then Content with each value, Error
 * with the failure's message, or Empty when the stream ends without data.
 */
class ObservableViewLiveData<T : Any>(private val observable: Observable<T>) : LiveData<ViewDataBean<T>>() {

    private var disposable: Disposable? = null

    override fun onActive() {
        super.onActive()
        // postValue keeps only the latest pending value, so a fast stream can replace Loading
        // before any observer sees it; postValue is used because the callbacks may run on any
        // thread.
        postValue(ViewDataBean.loading())
        var hasValue = false
        disposable = observable.subscribe({
            hasValue = true
            postValue(ViewDataBean.content(it))
        }, {
            postValue(failure(it))
        }, {
            if (!hasValue) postValue(ViewDataBean.empty())
        })
    }

    override fun onInactive() {
        super.onInactive()
        disposable?.dispose()
        disposable = null
    }

    private fun failure(e: Throwable): ViewDataBean<T> {
        val exception = when (e) {
            is BaseException -> e
            is IOException -> NoNetworkException("网络连接失败")
            else -> OtherException(-1, e.message ?: e.toString())
        }
        // A NoDataException, which RetrofitWorker's converter throws for a success answer without
        // a result, shows Empty rather than Error; any other exception keeps its msg and code in
        // the ErrorBean.
        return if (exception is NoDataException) ViewDataBean.empty()
        else ViewDataBean.error(ErrorBean(exception.msg, exception.code))
    }
}
