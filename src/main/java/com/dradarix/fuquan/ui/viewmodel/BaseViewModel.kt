/*
 * Gives view models a shared check that stops any request whose token entry is empty.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.ViewModel

import com.dradarix.fuquan.utils.ToastUtil

open class BaseViewModel : ViewModel(){

    fun judgeUser(map: Map<String, String>) : Boolean{
        // Returns true to block the request; a map without a "token" key passes.
        if(map.containsKey("token") && map.get("token") == ""){
            ToastUtil.getInstance().showToast("用户未登录")
            return true
        }
        return false
    }
}
