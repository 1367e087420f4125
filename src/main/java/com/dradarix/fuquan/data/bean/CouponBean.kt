/*
 * Models a coupon listing: a count kept as a string and a mutable list of entries, each holding
 * ids, code, amount, status, username and share flag as strings.
 */
package com.dradarix.fuquan.data.bean

class CouponBean {

    var list: ListBean = ListBean()

    class ListBean {

        var count: String = ""

        var info: MutableList<InfoBean> = mutableListOf()

        class InfoBean {

            // Typed Any? so that any JSON value, or null, fits.
            var usetime: Any? = null

            var id: String = ""

            var uid: String = ""

            var code: String = ""

            var amount: String = ""

            var sellerid: String = ""

            var status: String = ""

            var username: String = ""

            var isshare: String = ""
        }
    }
}
