/*
 * Serves the user-center and user-fortune requests to the UI with a trigger-and-result scheme:
 * each getter lazily wraps its FreshBean trigger with Transformations.switchMap, and each fresh
 * method checks judgeUser before setting the trigger. A request to RemoteDataSource runs only for
 * values whose isFresh is true; a false value detaches the current source, and observers keep the
 * last result.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FortuneBean
import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.UserCenterBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class MeViewModel : BaseViewModel() {

    /**
     * 用户中心数据
     */
    private var userCenterResult: LiveData<ViewDataBean<ResultBean<UserCenterBean>>>? = null
    private var userCenterFresh = MutableLiveData<FreshBean>()

    /**
     * Created on the first call and cached, so repeated calls hand out the same LiveData; the !!
     * cannot fail because the field was assigned a switchMap result just before.
     */
    fun userCenter(): LiveData<ViewDataBean<ResultBean<UserCenterBean>>> {
        if (userCenterResult == null) {
            userCenterResult = Transformations.switchMap(userCenterFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().userCenter(input.map)
                } else {
                    null
                }
            }
        }
        return userCenterResult!!
    }

    fun freshUserCenter(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        userCenterFresh.value = FreshBean(map, isFresh)
    }

    /**
     * 获取用户财富
     */
    private var getUserFortuneResult: LiveData<ViewDataBean<ResultBean<FortuneBean>>>? = null
    private var getUserFortuneFresh = MutableLiveData<FreshBean>()

    fun getUserFortune(): LiveData<ViewDataBean<ResultBean<FortuneBean>>>? {
        if (getUserFortuneResult == null) {
            getUserFortuneResult = Transformations.switchMap(getUserFortuneFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().getUserFortune(input.map)
                } else {
                    null
                }
            }
        }
        return getUserFortuneResult!!
    }

    /**
     * Returns early without touching the trigger when judgeUser(map) is true, so observers of
     * getUserFortune see no new request.
     */
    fun freshGetUserFortune(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        getUserFortuneFresh.value = FreshBean(map, isFresh)
    }

}
