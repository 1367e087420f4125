/*
 * Mutable holder whose fields all start non-null, so unset values read as empty strings, zero or a
 * fresh ListBean.
 */
package com.dradarix.fuquan.data.bean

class TokenBean {

    var token: String = ""
    var id: String = ""
    var type: String = ""
    var isBindMobile: Int = 0
    var adzoneid: String = ""
    var adzone: BindPhoneBean.ListBean = BindPhoneBean.ListBean()
}
