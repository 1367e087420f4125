/*
 * Charges a coupon through the remote data source on demand: freshChargeCoupon posts a FreshBean
 * to a trigger, and chargeCoupon maps that trigger onto the remote call's LiveData.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class MoneyChargeViewModel : BaseViewModel() {
    private var chargeCouponResult: LiveData<ViewDataBean<ResultBean<Any>>>? = null
    private val chargeCouponFresh = MutableLiveData<FreshBean>()

    /**
     * The switchMap is built once and cached by apply. A bean with isFresh false yields null,
     * which detaches the previous request so observers keep its last value.
     */
    fun chargeCoupon(): LiveData<ViewDataBean<ResultBean<Any>>>? = (chargeCouponResult ?: Transformations.switchMap(chargeCouponFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().chargeCoupon(it.map) else null
    }).apply { chargeCouponResult = this }

    fun freshChargeCoupon(map: HashMap<String, String>, isFresh: Boolean) {
        if (!judgeUser(map)) chargeCouponFresh.value = FreshBean(map, isFresh)
    }
}
