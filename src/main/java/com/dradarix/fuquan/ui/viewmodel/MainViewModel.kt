/*
 * Exposes several server requests to the UI as LiveData, each built from the same pair of fields:
 * a MutableLiveData trigger holding a FreshBean (request map plus isFresh flag) and a result
 * LiveData made from it with Transformations.switchMap on first access. A screen observes the
 * result returned by a getter such as loadHomePage, then calls the matching refresh or fresh
 * method. Each value set on a trigger runs the switchMap function, which calls RemoteDataSource
 * with the map only when isFresh is true. Getter and refresh may come in either order, since the
 * trigger keeps its latest value and switchMap reads it once the result gains an observer.
 */
package com.dradarix.fuquan.ui.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations

import com.dradarix.fuquan.data.bean.FreshBean
import com.dradarix.fuquan.data.bean.GroupGoodBean
import com.dradarix.fuquan.data.bean.HomeCategoryBean
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.RemoteDataSource

class MainViewModel : BaseViewModel() {

    /**
     * 首页数据
     */
    private var loadHomePageResult: LiveData<ViewDataBean<ResultBean<HomePageBean>>>? = null
    /**
     * Trigger for the home page request; setting any new FreshBean, even one equal to the last,
     * runs the switchMap function again and so issues a new request when isFresh is true.
     */
    private var loadHomePageFresh = MutableLiveData<FreshBean>()

    /**
     * Builds the result once and returns the same instance afterwards, so every observer shares
     * one request stream; a new switchMap per call would start a separate request for each
     * observer. The return type is nullable, but the !! means a value is always returned.
     */
    fun loadHomePage(): LiveData<ViewDataBean<ResultBean<HomePageBean>>>? {
        if (loadHomePageResult == null) {
            loadHomePageResult = Transformations.switchMap(loadHomePageFresh) { input ->
                if (input.isFresh) {
                    // Each trigger value swaps in the LiveData returned here as switchMap's
                    // source, detaching the previous request's LiveData so its later results no
                    // longer reach observers.
                    RemoteDataSource.getInstance().loadHomePage(input.map)
                } else {
                    // Returning null detaches the current source without attaching another, so no
                    // request is made and observers keep the last emitted result; for example
                    // FreshBean(map, false) pauses delivery.
                    null
                }
            }
        }
        return loadHomePageResult!!
    }

    fun refreshLoadHomePage(map: HashMap<String, String>, isFresh: Boolean) {
        // When judgeUser(map) returns true the trigger is left unchanged, so no request runs.
        if (judgeUser(map)) return
        // Assigning value uses setValue, which must run on the main thread; a background caller
        // would need postValue.
        loadHomePageFresh.value = FreshBean(map, isFresh)
    }

    /**
     * 首页分类数据
     */
    private var loadHomeCategoryResult: LiveData<ViewDataBean<ResultBean<HomeCategoryBean>>>? = null
    /**
     * Same trigger-and-result scheme as the home page; this getter declares a non-null return
     * type, which the !! on its return supports.
     */
    private var loadHomeCategoryFresh = MutableLiveData<FreshBean>()

    fun loadHomeCategory(): LiveData<ViewDataBean<ResultBean<HomeCategoryBean>>> {
        if (loadHomeCategoryResult == null) {
            loadHomeCategoryResult = Transformations.switchMap(loadHomeCategoryFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().loadHomeCategory(input.map)
                } else {
                    null
                }
            }
        }
        return loadHomeCategoryResult!!
    }

    fun refreshLoadHomeCategory(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        loadHomeCategoryFresh.value = FreshBean(map, isFresh)
    }

    /**
     * Optional search and shop optional search keep separate triggers even though both yield
     * OptionalGoodBean, so a new shop search does not replace a plain search result.
     */
    private var optionalSearchResult: LiveData<ViewDataBean<ResultBean<OptionalGoodBean>>>? = null
    private var optionalSearchFresh = MutableLiveData<FreshBean>()

    fun optionalSearch(): LiveData<ViewDataBean<ResultBean<OptionalGoodBean>>> {
        if (optionalSearchResult == null) {
            optionalSearchResult = Transformations.switchMap(optionalSearchFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().optionalSearch(input.map)
                } else {
                    null
                }
            }
        }
        return optionalSearchResult!!
    }

    fun refreshOptionalSearch(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        optionalSearchFresh.value = FreshBean(map, isFresh)
    }

    private var shopOptionalSearchResult: LiveData<ViewDataBean<ResultBean<OptionalGoodBean>>>? = null
    private var shopOptionalSearchFresh = MutableLiveData<FreshBean>()

    fun shopOptionalSearch(): LiveData<ViewDataBean<ResultBean<OptionalGoodBean>>>? {
        if (shopOptionalSearchResult == null) {
            shopOptionalSearchResult = Transformations.switchMap(shopOptionalSearchFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().shopOptionalSearch(input.map)
                } else {
                    null
                }
            }
        }
        return shopOptionalSearchResult!!
    }

    fun refreshShopOptionalSearch(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        shopOptionalSearchFresh.value = FreshBean(map, isFresh)
    }

    /**
     * Coupon requests yield ResultBean<Any>, so observers receive the payload untyped and must
     * cast what they read.
     */
    private var getCouponExtraResult: LiveData<ViewDataBean<ResultBean<Any>>>? = null
    private var getCouponExtraFresh = MutableLiveData<FreshBean>()

    fun getCouponExtra(): LiveData<ViewDataBean<ResultBean<Any>>>? {
        if (getCouponExtraResult == null) {
            getCouponExtraResult = Transformations.switchMap(getCouponExtraFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().getCouponExtra(input.map)
                } else {
                    null
                }
            }
        }
        return getCouponExtraResult!!
    }

    /**
     * Named fresh rather than refresh, but it gates on judgeUser and sets the trigger exactly like
     * the refresh methods.
     */
    fun freshGetCouponExtra(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        getCouponExtraFresh.value = FreshBean(map, isFresh)
    }

    private var bindShareCouponResult: LiveData<ViewDataBean<ResultBean<Any>>>? = null
    private var bindShareCouponFresh = MutableLiveData<FreshBean>()

    fun bindShareCoupon(): LiveData<ViewDataBean<ResultBean<Any>>>? {
        if (bindShareCouponResult == null) {
            bindShareCouponResult = Transformations.switchMap(bindShareCouponFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().bindShareCoupon(input.map)
                } else {
                    null
                }
            }
        }
        return bindShareCouponResult!!
    }

    fun freshBindShareCoupon(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        bindShareCouponFresh.value = FreshBean(map, isFresh)
    }

    private var getGroupGoodsResult: LiveData<ViewDataBean<ResultBean<GroupGoodBean>>>? = null
    private var getGroupGoodsFresh = MutableLiveData<FreshBean>()

    fun getGroupGoods(): LiveData<ViewDataBean<ResultBean<GroupGoodBean>>>? {
        if (getGroupGoodsResult == null) {
            getGroupGoodsResult = Transformations.switchMap(getGroupGoodsFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().getGroupGoods(input.map)
                } else {
                    null
                }
            }
        }
        return getGroupGoodsResult!!
    }

    fun refreshGetGroupGoods(map: HashMap<String, String>, isFresh: Boolean) {
        if (judgeUser(map)) return
        getGroupGoodsFresh.value = FreshBean(map, isFresh)
    }

    /**
     * 版本检查
     */
    private var checkAppVersionResult: LiveData<ViewDataBean<ResultBean<String>>>? = null
    private var checkAppVersionFresh = MutableLiveData<FreshBean>()

    fun checkAppVersion(): LiveData<ViewDataBean<ResultBean<String>>>? {
        if (checkAppVersionResult == null) {
            checkAppVersionResult = Transformations.switchMap(checkAppVersionFresh) { input ->
                if (input.isFresh) {
                    RemoteDataSource.getInstance().checkAppVersion(input.map)
                } else {
                    null
                }
            }
        }
        return checkAppVersionResult!!
    }

    /**
     * Unlike every other refresh method in this class, no judgeUser check runs here, so each call
     * sets the trigger and, with isFresh true, requests the version check.
     */
    fun refreshCheckAppVersion(map: HashMap<String, String>, isFresh: Boolean) {
        checkAppVersionFresh.value = FreshBean(map, isFresh)
    }

}
