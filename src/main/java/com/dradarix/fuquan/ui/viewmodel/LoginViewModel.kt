/*
 * Drives two remote calls that both return a TokenBean, mobileLogin and activateUser, through the
 * same trigger-and-switchMap pattern. Here the LiveData are returned by functions rather than
 * getters. Each call still returns the one instance created on its first invocation. The fresh
 * methods also go through judgeUser, so a map carrying an empty token entry is stopped with a
 * toast, while a map without a token key is sent.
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

class LoginViewModel : BaseViewModel(){

    private var mobileLoginResult : LiveData<ViewDataBean<ResultBean<TokenBean>>>? = null
    private var mobileLoginFresh = MutableLiveData<FreshBean>()

    fun mobileLogin() : LiveData<ViewDataBean<ResultBean<TokenBean>>>{
        mobileLoginResult = if(mobileLoginResult == null)
            Transformations.switchMap(mobileLoginFresh, {input ->
                if(input.isFresh){
                    RemoteDataSource.getInstance().mobileLogin(input.map)
                }else{
                    null
                }
            })
        else{
            mobileLoginResult
        }
        // The first call assigns a new switchMap just above, so the non-null assertion holds on
        // every call.
        return mobileLoginResult!!
    }

    fun freshMobileLogin(map : HashMap<String, String>, isFresh: Boolean){
        if(!judgeUser(map)){
            mobileLoginFresh.value = FreshBean(map, isFresh)
        }
    }

    private var activateUserResult : LiveData<ViewDataBean<ResultBean<TokenBean>>>? = null
    private var activateUserFresh = MutableLiveData<FreshBean>()

    fun activateUser() : LiveData<ViewDataBean<ResultBean<TokenBean>>>{
        activateUserResult = if(activateUserResult == null)
            Transformations.switchMap(activateUserFresh, {input ->
                if(input.isFresh){
                    RemoteDataSource.getInstance().activateUser(input.map)
                }else{
                    null
                }
            })
        else{
            activateUserResult
        }
        return activateUserResult!!
    }

    /**
     * A call with isFresh false still updates the trigger and cuts off the pending request's
     * results.
     */
    fun freshActivateUser(map : HashMap<String, String>, isFresh: Boolean){
        if(!judgeUser(map)){
            activateUserFresh.value = FreshBean(map, isFresh)
        }
    }
}
