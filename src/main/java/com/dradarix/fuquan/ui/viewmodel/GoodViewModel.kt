/*
 * Wraps RemoteDataSource.getTaoKouLing and getCouponExtra in the same trigger-and-switchMap
 * pattern. Each getter builds its LiveData once, on first read, and returns that instance
 * afterwards. Each fresh method first runs the token check inherited from BaseViewModel. It then
 * pushes a FreshBean whose map is passed straight to RemoteDataSource.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.TaokoulingBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class GoodViewModel : BaseViewModel(){

    private var getTaoKouLingResult : LiveData<ViewDataBean<ResultBean<TaokoulingBean>>>? = null
    private var getTaoKouLingFresh = MutableLiveData<FreshBean>()

    val taoKouLing : LiveData<ViewDataBean<ResultBean<TaokoulingBean>>> get(){
        // Reading taoKouLing before any freshGetTaoKouLing call is fine: the trigger keeps its
        // last bean, and switchMap sees it once observed.
        getTaoKouLingResult = if(getTaoKouLingResult == null) Transformations
            .switchMap(getTaoKouLingFresh){ input ->
                if(input.isFresh){
                    RemoteDataSource.getInstance().getTaoKouLing(input.map)
                }else{
                    null
                }

            }
        else{
            getTaoKouLingResult
        }
        return getTaoKouLingResult!!
    }

    fun freshGetTaoKouLing(map: HashMap<String, String>, isFresh: Boolean){
        if(!judgeUser(map)){
            getTaoKouLingFresh.value = FreshBean(map, isFresh)
        }
    }

    /**
     * The result payload is typed Any, so observers must cast whatever getCouponExtra delivers.
     */
    private var getCouponExtraResult : LiveData<ViewDataBean<ResultBean<Any>>>? = null
    private var getCouponExtraFresh = MutableLiveData<FreshBean>()

    val couponExtra : LiveData<ViewDataBean<ResultBean<Any>>> get(){
        getCouponExtraResult = if(getCouponExtraResult == null) Transformations
            .switchMap(getCouponExtraFresh){input ->
                if(input.isFresh){
                    RemoteDataSource.getInstance().getCouponExtra(input.map)
                }else {
                    // Returning null detaches the previous request without emitting anything new.
                    null
                }
            }
        else{
            getCouponExtraResult
        }
        return getCouponExtraResult!!
    }

    fun freshGetCouponExtra(map: HashMap<String, String>, isFresh: Boolean){
        if(!judgeUser(map)){
            getCouponExtraFresh.value = FreshBean(map, isFresh)
        }
    }
}
