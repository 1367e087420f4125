/*
 * Nested mutable holders for a user-center payload: the outer list groups profile info, cart
 * totals and fortune figures, each created up front, so reading a nested field never meets null.
 */
package com.dradarix.fuquan.data.bean

class UserCenterBean {

    var list: ListBean = ListBean()

    class ListBean {

        var info: InfoBean = InfoBean()
        var cart: CartBean = CartBean()
        var fortune: FortuneBean = FortuneBean()
        // The type is inferred as String from the default, so this flag holds text, unlike the Int
        // flag in TokenBean.
        var isbindmobile = "0"

    }

    class InfoBean {
        var id: String = ""
        var type: String = ""
        var mobile: String = ""
        var headimgurl: String = ""
        var junior: String = ""
        var merchname: String = ""
        var levelname: String = ""
        var requestcode: String = ""
        var credit1: String = ""
    }

    class CartBean {
        var num: Int = 0
        var price: Double = 0.toDouble()
    }

    class FortuneBean {
        var todayEstimate: String = ""
        var todayAccount: String = ""
        var totalEstimate: String = ""
    }
}
