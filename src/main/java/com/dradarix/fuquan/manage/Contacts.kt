/*
 * Groups fixed keys, ids and base URLs with three mutable vars: HOTFIX_DEBUG, IDENTITY and
 * TOKEN_NEED_FRESH.
 */
package com.dradarix.fuquan.manage

object Contacts {
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"

    /**
     * A var rather than a const, so it can change at runtime; it starts true.
     */
    var HOTFIX_DEBUG = true

    const val TOKEN = "token"

    const val USERID = "user_id"

    const val USERTYPE = "user_type"

    const val SECRET_KEY = "YOUR_SECRET"

    const val BASEURL = "https://api.vendor.example/"

    const val APPVERSIONURL = "https://www.update.example/"

    const val TAOBAOURL = "http://shop.vendor.example/"

    const val ALIMAMA_PID = "YOUR_ALIMAMA_PID"

    const val APP_ID = "YOUR_APP_ID"

    const val ADZONE_ID = "adzond_id"

    var IDENTITY = 1

    /**
     * Mutable flag that is false by default.
     */
    var TOKEN_NEED_FRESH = false

    //动态权限申请返回固定值，用于校验合法性
    const val PERMISSION_REQUEST_CODE = 0x00000000
}
