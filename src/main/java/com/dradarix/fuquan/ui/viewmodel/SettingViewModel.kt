/*
 * Backs the settings screen with four request channels (user center, log-out, avatar upload and
 * version check), each a trigger MutableLiveData plus a lazily cached switchMap over it. Callers
 * observe the getter's LiveData and call the matching fresh or refresh method with a parameter
 * map. Each posted FreshBean with isFresh true starts one remote call. The channels share no
 * fields, so they can be used in any order.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.UserCenterBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class SettingViewModel : BaseViewModel() {
    /**
     * Result fields start null and are filled on the first getter call, while the trigger fields
     * are created with the view model.
     */
    private var userCenterResult: LiveData<ViewDataBean<ResultBean<UserCenterBean>>>? = null
    private val userCenterFresh = MutableLiveData<FreshBean>()
    private var logOutResult: LiveData<ViewDataBean<ResultBean<Any>>>? = null
    private val logOutFresh = MutableLiveData<FreshBean>()
    private var uploadUserPicResult: LiveData<ViewDataBean<ResultBean<Any>>>? = null
    private val uploadUserPicFresh = MutableLiveData<FreshBean>()

    private var checkAppVersionResult: LiveData<ViewDataBean<ResultBean<String>>>? = null
    private val checkAppVersionFresh = MutableLiveData<FreshBean>()

    fun userCenter(): LiveData<ViewDataBean<ResultBean<UserCenterBean>>>? = (userCenterResult ?: Transformations.switchMap(userCenterFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().userCenter(it.map) else null
    }).apply { userCenterResult = this }

    fun freshUserCenter(map: HashMap<String, String>, isFresh: Boolean) {
        if (!judgeUser(map)) userCenterFresh.value = FreshBean(map, isFresh)
    }

    fun logOut(): LiveData<ViewDataBean<ResultBean<Any>>>? = (logOutResult ?: Transformations.switchMap(logOutFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().logOut(it.map) else null
    }).apply { logOutResult = this }

    fun freshLogOut(map: HashMap<String, String>, isFresh: Boolean) {
        if (!judgeUser(map)) logOutFresh.value = FreshBean(map, isFresh)
    }

    /**
     * The map must hold "token" and "path". A missing key gives null, and the cast to String then
     * throws inside the switchMap.
     */
    fun uploadUserPic(): LiveData<ViewDataBean<ResultBean<Any>>>? = (uploadUserPicResult ?: Transformations.switchMap(uploadUserPicFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().uploadUserPic(it.map["token"] as String, it.map["path"] as String) else null
    }).apply { uploadUserPicResult = this }

    fun refreshUploadUserPic(map: HashMap<String, String>, isFresh: Boolean) {
        if (!judgeUser(map)) uploadUserPicFresh.value = FreshBean(map, isFresh)
    }

    fun checkAppVersion(): LiveData<ViewDataBean<ResultBean<String>>>? = (checkAppVersionResult ?: Transformations.switchMap(checkAppVersionFresh) {
        return@switchMap if (it.isFresh) RemoteDataSource.getInstance().checkAppVersion(it.map) else null
    }).apply { checkAppVersionResult = this }

    fun refreshCheckAppVersion(map: HashMap<String, String>, isFresh: Boolean) {
        // Unlike the other three channels, this posts without the judgeUser check, so the version
        // check runs whatever judgeUser would return.
        checkAppVersionFresh.value = FreshBean(map, isFresh)
    }
}
