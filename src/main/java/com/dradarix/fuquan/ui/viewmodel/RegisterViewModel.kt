/*
 * Registers a user by turning each FreshBean posted through freshRegisterUser into a remote
 * registerUser call, whose LiveData of a TokenBean result is relayed by the single switchMap that
 * registerUser returns.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.TokenBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class RegisterViewModel : BaseViewModel() {
    private var registerUserResult: LiveData<ViewDataBean<ResultBean<TokenBean>>>? = null
    private val registerUserFresh = MutableLiveData<FreshBean>()

    /**
     * Only the trigger's latest bean reaches the switchMap, and the switchMap runs only while the
     * returned LiveData has an active observer.
     */
    fun registerUser(): LiveData<ViewDataBean<ResultBean<TokenBean>>>? = (registerUserResult ?: Transformations.switchMap(registerUserFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().registerUser(it.map) else null
    }).apply { registerUserResult = this }

    fun freshRegisterUser(map: HashMap<String, String>, isFresh: Boolean) {
        if (!judgeUser(map)) registerUserFresh.value = FreshBean(map, isFresh)
    }

}
