/*
 * Exposes two remote requests, the coupon list and a coupon share link, as LiveData driven by
 * trigger values. A caller observes the getter's LiveData and calls the matching fresh method.
 * Each FreshBean set on a trigger makes switchMap call RemoteDataSource with that bean's map and
 * forward the LiveData it returns. Requests whose token entry is empty are dropped before they
 * reach the trigger.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.CouponBean
import com.dradarix.fuquan.data.bean.CouponShareLinkBean
import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class CouponViewModel : BaseViewModel(){

    /**
     * Built on the first read of couponList and reused after that, so every observer shares one
     * switchMap.
     */
    private var getCouponListResult : LiveData<ViewDataBean<ResultBean<CouponBean>>>? = null
    private var getCouponListFresh = MutableLiveData<FreshBean>()

    val couponList : LiveData<ViewDataBean<ResultBean<CouponBean>>> get(){
        getCouponListResult = if (getCouponListResult == null) Transformations
            .switchMap(getCouponListFresh) { input ->
                if(input.isFresh){
                    RemoteDataSource.getInstance().getCouponList(input.map)
                }else{
                    // With isFresh false, the earlier request's LiveData is detached, and
                    // observers keep the last value without further updates.
                    null
                }
            }
        else{
            getCouponListResult
        }
        return getCouponListResult!!
    }

    fun refreshGetCouponList(map : HashMap<String, String>, isFresh: Boolean){
        if(!judgeUser(map)){
            // setValue must run on the main thread. Setting a new bean while a request is pending
            // switches to the new request and drops the older one's results.
            getCouponListFresh.value = FreshBean(map, isFresh)
        }
    }

    private var getCouponShareLinkResult : LiveData<ViewDataBean<ResultBean<CouponShareLinkBean>>>? = null
    private var getCouponShareLinkFresh = MutableLiveData<FreshBean>()

    val couponShareLink : LiveData<ViewDataBean<ResultBean<CouponShareLinkBean>>> get(){
        getCouponShareLinkResult = if(getCouponShareLinkResult == null) Transformations
            .switchMap(getCouponShareLinkFresh){input ->
                if(input.isFresh){
                    RemoteDataSource.getInstance().getCouponShareLink(input.map)
                }else{
                    null
                }

            }
        else{
            getCouponShareLinkResult
        }
        return getCouponShareLinkResult!!
    }

    fun freshGetCouponShareLink(map: HashMap<String, String>, isFresh: Boolean){
        if(!judgeUser(map)){
            getCouponShareLinkFresh.value = FreshBean(map, isFresh)
        }
    }
}
