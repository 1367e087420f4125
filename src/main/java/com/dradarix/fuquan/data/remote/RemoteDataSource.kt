/*
 * Turns each request into a LiveData of ViewDataBean by calling a RetrofitWorker endpoint with
 * RxJava and wrapping the resulting Observable with
 * LiveDataObservableAdapter.fromObservableViewData. Most methods forward only the "param" entry of
 * the caller's map. checkAppVersion forwards the whole map, and uploadUserPic sends a multipart
 * form instead. loadHomePage, optionalSearch, getGroupGoods, shopOptionalSearch and superSearch
 * rewrite the response on an io thread: they sort pictures into sections, add "https:" to links
 * and work out coupon prices. Every chain delivers its result on the Android main thread. One
 * shared instance is reached through getInstance.
 */
package com.dradarix.fuquan.data.remote

import android.arch.lifecycle.LiveData

import com.dradarix.fuquan.data.bean.CouponBean
import com.dradarix.fuquan.data.bean.CouponShareLinkBean
import com.dradarix.fuquan.data.bean.FortuneBean
import com.dradarix.fuquan.data.bean.GroupGoodBean
import com.dradarix.fuquan.data.bean.HomeCategoryBean
import com.dradarix.fuquan.data.bean.HomePageBean
import com.dradarix.fuquan.data.bean.OptionalGoodBean
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.ServiceRateBean
import com.dradarix.fuquan.data.bean.SuperSearchBean
import com.dradarix.fuquan.data.bean.TaobaoOrderBean
import com.dradarix.fuquan.data.bean.TaokoulingBean
import com.dradarix.fuquan.data.bean.TokenBean
import com.dradarix.fuquan.data.bean.UserCenterBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.data.remote.retrofit.RetrofitWorker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.math.BigDecimal

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Has no fields. Each call builds a new Observable chain and a new LiveData, so callers share
 * nothing between calls except the RetrofitWorker objects.
 */
class RemoteDataSource {


    /**
     * The caller must put a "param" key in the map. If it is missing, the !! below throws at call
     * time, before any Observable exists.
     */
    fun loadHomePage(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<HomePageBean>>> {
        // The first observeOn(Schedulers.io()) makes the map step below run on an io thread. The
        // last observeOn hands the rewritten response to the main thread.
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .loadHomePage(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // Each section list is rebuilt on every emission, so sections from an earlier
                    // response never leak into this one.
                    val list2 = ArrayList<HomePageBean.ListBean.PictureBean>()
                    val bannerList = ArrayList<String>()
                    val colorList = ArrayList<String>()
                    val list3 = ArrayList<HomePageBean.ListBean.PictureBean>()
                    val list4 = ArrayList<HomePageBean.ListBean.PictureBean>()
                    val list5 = ArrayList<HomePageBean.ListBean.PictureBean>()
                    val list6 = ArrayList<HomePageBean.ListBean.PictureBean>()
                    // If data is null, !! throws inside map, and RxJava ends the stream with an
                    // error instead of emitting a value.
                    it.data!!.let { data ->
                        // Sort pictures into the home page sections by cate; cate "2" also feeds the banner
                        for (pictureBean in data.list.picture) {
                            // A picture whose cate is not "2" to "6" goes into no section. Within
                            // a section, pictures keep the order the response gave them.
                            when (pictureBean.cate) {
                                "2" -> {
                                    list2.add(pictureBean)
                                    // The banner URL is the fixed prefix joined with thumb as-is.
                                    // An empty thumb leaves just the prefix.
                                    bannerList.add("http://shop.example/" + pictureBean.thumb)
                                    // Every cate "2" picture adds exactly one entry to colorList,
                                    // so colors[i] always matches banner entry i and part2[i].
                                    if (pictureBean.bgcolor != "") {
                                        // Values that already contain "#" are kept as they are.
                                        // Otherwise "#" is added in front, so "ff8800" becomes
                                        // "#ff8800".
                                        colorList.add(if (pictureBean.bgcolor.contains("#"))
                                            pictureBean.bgcolor
                                        else
                                            "#${pictureBean.bgcolor}")
                                    } else {
                                        // Pictures with no bgcolor get this fixed fallback colour,
                                        // so the colour list never has gaps.
                                        colorList.add("#2d2d2d")
                                    }
                                }
                                "3" -> list3.add(pictureBean)
                                "4" -> list4.add(pictureBean)
                                "5" -> list5.add(pictureBean)
                                "6" -> list6.add(pictureBean)
                            }
                        }
                        // All six fields are overwritten, so a section with no pictures becomes an
                        // empty list rather than keeping an older value.
                        data.apply {
                            part2 = list2
                            banner = HomePageBean.Banner(
                                    bannerList
                            )
                            colors = colorList
                            part3 = list3
                            part4 = list4
                            part5 = list5
                            part6 = list6
                        }
                    }
                    // Returns the same ResultBean it received, now with the derived fields filled
                    // in.
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Plain pass-through with no rewriting. The server's payload reaches observers unchanged.
     */
    fun loadHomeCategory(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<HomeCategoryBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .loadHomeCategory(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Needs both data and data.list to be non-null. Otherwise data?.list!! throws inside map and
     * the stream errors.
     */
    fun optionalSearch(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<OptionalGoodBean>>> {

        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .optionalSearch(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // apply returns the ResultBean itself, so the map step emits the same object
                    // after editing its items in place.
                    it.apply {
                        // When the result list is empty, the if is skipped and map_data stays as
                        // the server sent it.
                        if (data?.list!!.result_list.map_data.isNotEmpty()) {
                            val goodsList = ArrayList<OptionalGoodBean.MapDataBean>()
                            data?.list!!.result_list.map_data.forEach {
                                it.apply {
                                    // "https:" is added in front unconditionally, which suits
                                    // protocol-relative values such as //host/path. A value that
                                    // already has a scheme would also get the prefix.
                                    coupon_share_url =
                                        "https:$coupon_share_url"
                                    url =
                                        "https:$url"
                                    // Items without coupon text keep coupon_price and
                                    // coupon_final_price as deserialized.
                                    if (coupon_info != "") {
                                        // Coupon amount is the text between "减" and the following "元"
                                        coupon_price =
                                            coupon_info.substring(coupon_info.indexOf("减") + 1)
                                                .substring(
                                                    0,
                                                    coupon_info.substring(coupon_info.indexOf("减") + 1).indexOf(
                                                        "元"
                                                    )
                                                )
                                        // Both strings must parse as decimal numbers, or the
                                        // BigDecimal constructor throws and the whole response
                                        // fails. For example, coupon_info "满30元减5元" gives
                                        // coupon_price "5", and a zk_final_price of "29.90" minus
                                        // 5 rounds to "24.90".
                                        val zkFinalPrice = BigDecimal(zk_final_price)
                                        val couponPrice = BigDecimal(coupon_price)
                                        coupon_final_price =
                                            zkFinalPrice.subtract(couponPrice)
                                                .setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                                    }
                                    // Every item is added, with or without a coupon, so the
                                    // rebuilt list has the same length and order as the original.
                                    goodsList.add(this)
                                }
                            }
                            // Here `it` is still the map lambda's ResultBean, because apply binds
                            // `this`, not `it`. The field gets a new list holding the same edited
                            // item objects.
                            it.data!!.list.result_list.map_data = goodsList
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Same rewrite as optionalSearch, applied to results.uatm_tbk_item. These links are copied
     * from the item's own fields rather than given an "https:" prefix.
     */
    fun getGroupGoods(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<GroupGoodBean>>> {

        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getGroupGoods(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.apply {
                        // If data or list is null, the !! throws and the stream errors. An empty
                        // item list is left unchanged.
                        if (data?.list!!.results.uatm_tbk_item.isNotEmpty()) {
                            val goodsList = ArrayList<OptionalGoodBean.MapDataBean>()
                            // The items are added to a list of OptionalGoodBean.MapDataBean, so
                            // they must be of that type to compile. That lets them share the field
                            // names that optionalSearch fills.
                            data?.list!!.results.uatm_tbk_item.forEach { item ->
                                item.apply {
                                    // Copies tk_rate into commission_rate, click_url into url and
                                    // coupon_click_url into coupon_share_url. Code that reads
                                    // those fields can then treat these items like optionalSearch
                                    // results.
                                    commission_rate =
                                        item.tk_rate
                                    coupon_share_url =
                                        item.coupon_click_url

                                    url =
                                        item.click_url
                                    // Uses the same coupon parsing and rounding as optionalSearch.
                                    // For example, coupon_info "满50元减10元" with zk_final_price "59"
                                    // gives coupon_price "10" and coupon_final_price "49.00".
                                    if (coupon_info != "") {
                                        // Coupon amount is the text between "减" and the following "元"
                                        coupon_price =
                                            coupon_info.substring(coupon_info.indexOf("减") + 1)
                                                .substring(
                                                    0,
                                                    coupon_info.substring(coupon_info.indexOf("减") + 1).indexOf(
                                                        "元"
                                                    )
                                                )
                                        val zkFinalPrice = BigDecimal(zk_final_price)
                                        val couponPrice = BigDecimal(coupon_price)
                                        coupon_final_price =
                                            zkFinalPrice.subtract(couponPrice)
                                                .setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                                    }
                                    // Items without coupon text are still kept, in their original
                                    // order.
                                    goodsList.add(this)
                                }
                            }
                            // Replaces uatm_tbk_item with the rebuilt list of the same objects.
                            // `it` here is the ResultBean.
                            it.data!!.list.results.uatm_tbk_item = goodsList
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Calls the same optionalSearch endpoint but rewrites only the first result. That item is also
     * exposed as data.couponGood, and the other results stay as the server sent them.
     */
    fun shopOptionalSearch(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<OptionalGoodBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .optionalSearch(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.apply {
                        // With an empty result list, couponGood is never assigned and keeps its
                        // deserialized value.
                        if (data?.list!!.result_list.map_data.isNotEmpty()) {
                            // Only index 0 gets the "https:" prefixes and the coupon price. Later
                            // entries keep their raw links.
                            data?.list!!.result_list.map_data[0].apply {
                                coupon_share_url =
                                    "https:$coupon_share_url"
                                url =
                                    "https:$url"
                                // A first item without coupon text still becomes couponGood, just
                                // without computed prices.
                                if (coupon_info != "") {
                                    // Coupon amount is the text between "减" and the following "元"
                                    coupon_price =
                                        coupon_info.substring(coupon_info.indexOf("减") + 1)
                                            .substring(
                                                0,
                                                coupon_info.substring(coupon_info.indexOf("减") + 1).indexOf(
                                                    "元"
                                                )
                                            )
                                    // The strings must be numeric here too, or the BigDecimal
                                    // constructor throws and the stream errors. Rounding is
                                    // HALF_UP to two decimals, so "12.345" minus "2" gives
                                    // "10.35".
                                    val zkFinalPrice = BigDecimal(zk_final_price)
                                    val couponPrice = BigDecimal(coupon_price)
                                    coupon_final_price =
                                        zkFinalPrice.subtract(couponPrice)
                                            .setScale(2, BigDecimal.ROUND_HALF_UP).toString()
                                }
                                // `this` is the first MapDataBean and `it` is the ResultBean.
                                // After this line, couponGood and map_data[0] are the same object.
                                it.data!!.couponGood = this
                            }

                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Pass-through with no rewriting. Only the "param" entry is sent.
     */
    fun getServiceRate(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<ServiceRateBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getServiceRate(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Splits data.list into type1 and type2 by each picture's type. data.list itself is left in
     * place.
     */
    fun superSearch(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<SuperSearchBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .superSearch(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    it.apply {
                        val type1 = ArrayList<HomePageBean.ListBean.PictureBean>()
                        val type2 = ArrayList<HomePageBean.ListBean.PictureBean>()
                        // Inside let, `it` shadows the outer lambda parameter and means the
                        // response's data, which must be non-null.
                        data!!.let {
                            for (pictureBean in it.list) {
                                // Pictures whose type is neither "1" nor "2" go into neither list.
                                when (pictureBean.type) {
                                    "1" -> type1.add(pictureBean)
                                    "2" -> type2.add(pictureBean)
                                }
                            }
                            // Both lists are always assigned, even when empty, so the fields from
                            // an earlier response are replaced.
                            it.type1 = type1
                            it.type2 = type2

                        }
                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Pass-through. The coupon list is delivered exactly as deserialized.
     */
    fun getCouponList(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<CouponBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getCouponList(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * mobileLogin, activateUser and registerUser all yield a TokenBean and differ only in the
     * endpoint they call.
     */
    fun mobileLogin(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<TokenBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .mobileLogin(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Like the other pass-throughs, it throws at call time if the map has no "param" key.
     */
    fun activateUser(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<TokenBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .activateUser(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Forwards only "param". Any other keys in the caller's map are dropped before the request is
     * built.
     */
    fun registerUser(map: Map<String, String>):

            LiveData<ViewDataBean<ResultBean<TokenBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .registerUser(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Pass-through that returns a TaokoulingBean without rewriting.
     */
    fun getTaoKouLing(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<TaokoulingBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getTaoKouLing(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Pass-through. The user centre data is delivered unchanged on the main thread.
     */
    fun userCenter(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<UserCenterBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .userCenter(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * The payload is typed as Any. Observers can rely only on ResultBean's own fields, not on a
     * structured data type.
     */
    fun logOut(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<Any>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .logOut(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Returns ResultBean<Any>, like logOut, so nothing in this class inspects the reply.
     */
    fun chargeCoupon(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<Any>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .chargeCoupon(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))

    }

    /**
     * Untyped result as well. Only "param" is forwarded.
     */
    fun getCouponExtra(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<Any>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getCouponExtra(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Pass-through that returns a CouponShareLinkBean unchanged.
     */
    fun getCouponShareLink(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<CouponShareLinkBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getCouponShareLink(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Untyped ResultBean<Any>. The reply is handed to observers as received.
     */
    fun bindShareCoupon(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<Any>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .bindShareCoupon(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Pass-through. Order data is not rewritten here.
     */
    fun showTaobaoOrder(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<TaobaoOrderBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .showTaobaoOrder(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * thumb is used as a file path. The File is not checked, and OkHttp reads its bytes when the
     * request body is written, so the file must still exist then.
     */
    fun uploadUserPic(token: String, thumb: String): LiveData<ViewDataBean<ResultBean<Any>>> {
        val file = File(thumb)
        val headBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The form carries three parts: the token, a "name" field set to "heads", and the file
        // itself under the field "heads" with the file's own name.
        val multipartBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token",  token)
                .addFormDataPart("name","heads")
                .addFormDataPart("heads", file.name, headBody)
                .build()
        // Upload goes through uploadWorker, not retrofitWorker.
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .uploadWorker
                .uploadUserPic(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Pass-through that returns a FortuneBean without rewriting.
     */
    fun getUserFortune(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<FortuneBean>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .getUserFortune(mapOf(Pair("param", map["param"]!!)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * Unlike the other endpoints, the whole caller map is sent as-is, so no "param" key is
     * required and extra keys reach the server.
     */
    fun checkAppVersion(map: Map<String, String>):
            LiveData<ViewDataBean<ResultBean<String>>> {
        return LiveDataObservableAdapter.fromObservableViewData(RetrofitWorker
                .retrofitWorker
                .checkAppVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()))
    }


    /**
     * A Kotlin object is created lazily on first access, and JVM class initialization builds it
     * once even under concurrent first calls.
     */
    object SingletonHolder {
        /**
         * The constructor is still public, so this instance is shared only among callers that use
         * getInstance.
         */
        val instance = RemoteDataSource()
    }

    companion object {

        /**
         * Returns the same RemoteDataSource on every call.
         */
        fun getInstance(): RemoteDataSource = SingletonHolder.instance
    }


}
