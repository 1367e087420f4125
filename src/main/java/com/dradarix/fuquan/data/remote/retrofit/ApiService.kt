/*
 * Declares the app's HTTP calls as a Retrofit interface that Retrofit turns into a working client.
 * Every method is a POST to a path resolved against the Retrofit instance's base URL. Every method
 * but one sends its arguments as a form-encoded body built from a String-to-String map.
 * uploadUserPic instead sends the caller's RequestBody exactly as given. Each call returns an
 * RxJava Observable that wraps the server's reply in ResultBean, typed by the payload it should
 * carry, or Any where the payload is untyped. The request is sent only when that Observable is
 * subscribed to, and again on each new subscription.
 */
package com.dradarix.fuquan.data.remote.retrofit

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

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

@JvmSuppressWildcards
interface ApiService {
    //获取版本信息
    @Headers("url_type:version")
    @FormUrlEncoded
    @POST("fqversion.json")
    fun checkAppVersion(@FieldMap map: Map<String, String>): Observable<ResultBean<String>>

    //刷新令牌
    @FormUrlEncoded
    @POST("app/Send/freshToken")
    fun freshToken(@FieldMap map: Map<String, String>): Observable<ResultBean<TokenBean>>

    //微信登录
    @FormUrlEncoded
    @POST("app/WeixinLogin/mobileLogin")
    fun mobileLogin(@FieldMap map: Map<String, String>): Observable<ResultBean<TokenBean>>

    //注册新的用户
    @FormUrlEncoded
    @POST("app/member/register")
    fun registerUser(@FieldMap map: Map<String, String>): Observable<ResultBean<TokenBean>>

    //激活用户
    @FormUrlEncoded
    @POST("app/member/getUserInfo")
    fun activateUser(@FieldMap map: Map<String, String>): Observable<ResultBean<TokenBean>>

    //退出用户登录
    @FormUrlEncoded
    @POST("app/Seller/logout")
    fun logOut(@FieldMap map: Map<String, String>): Observable<ResultBean<Any>>

    //获取用户的信用等级
    @FormUrlEncoded
    @POST("app/Seller/checkCredit")
    fun getCouponExtra(@FieldMap map: Map<String, String>): Observable<ResultBean<Any>>

    //绑定优惠券
    @FormUrlEncoded
    @POST("app/Coupon/bindCoupon")
    fun bindShareCoupon(@FieldMap map: Map<String, String>): Observable<ResultBean<Any>>

    //优惠券充值
    @FormUrlEncoded
    @POST("app/Coupon/recharge")
    fun chargeCoupon(@FieldMap map: Map<String, String>): Observable<ResultBean<Any>>

    //获取分享链接
    @FormUrlEncoded
    @POST("app/Coupon/shareCoupon")
    fun getCouponShareLink(@FieldMap map: Map<String, String>): Observable<ResultBean<CouponShareLinkBean>>

    //获取用户优惠券
    @FormUrlEncoded
    @POST("app/Coupon/couponList")
    fun getCouponList(@FieldMap map: Map<String, String>): Observable<ResultBean<CouponBean>>

    //获取淘客令等相关参数
    @FormUrlEncoded
    @POST("app/TaobaoItem/word")
    fun getTaoKouLing(@FieldMap map: Map<String, String>): Observable<ResultBean<TaokoulingBean>>

    //优选商品查询
    @FormUrlEncoded
    @POST("app/TaobaoItem/optional")
    fun optionalSearch(@FieldMap map: Map<String, String>): Observable<ResultBean<OptionalGoodBean>>

    //获取拼团商品
    @FormUrlEncoded
    @POST("app/TaobaoItem/itemLibrary")
    fun getGroupGoods(@FieldMap map: Map<String, String>): Observable<ResultBean<GroupGoodBean>>


    //上传用户头像
    @POST("app/Upload/uploadHeadImg")
    fun uploadUserPic(@Body requestBody: RequestBody):Observable<ResultBean<Any>>

    //获取首页界面数据
    @FormUrlEncoded
    @POST("app/Banner/home")
    fun loadHomePage(@FieldMap map:Map<String, String>):Observable<ResultBean<HomePageBean>>

    //获取每个界面的类目选择数据
    @FormUrlEncoded
    @POST("app/Banner/category")
    fun loadHomeCategory(@FieldMap map:Map<String, String>):Observable<ResultBean<HomeCategoryBean>>

    //首页搜索功能
    @FormUrlEncoded
    @POST("app/Entrance/index")
    fun superSearch(@FieldMap map: Map<String, String>):Observable<ResultBean<SuperSearchBean>>

    //获取用户的页面信息
    @FormUrlEncoded
    @POST("app/Seller/index")
    fun userCenter(@FieldMap map: Map<String, String>):Observable<ResultBean<UserCenterBean>>

    //获取用户的服务费
    @FormUrlEncoded
    @POST("app/Index/rate")
    fun getServiceRate(@FieldMap map: Map<String,String>):Observable<ResultBean<ServiceRateBean>>

    //获取用户的运势信息
    @FormUrlEncoded
    @POST("app/Seller/fortune")
    fun getUserFortune(@FieldMap map: Map<String, String>):Observable<ResultBean<FortuneBean>>

    //显示淘宝订单
    @FormUrlEncoded
    @POST("app/Receive/showOrder")
    fun showTaobaoOrder(@FieldMap map: Map<String, String>):Observable<ResultBean<TaobaoOrderBean>>
}
