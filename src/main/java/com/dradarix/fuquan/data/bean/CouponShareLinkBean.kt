/*
 * Carries a single string field named list, empty until set.
 */
package com.dradarix.fuquan.data.bean

class CouponShareLinkBean {

    var list: String = ""
}
