/*
 * Holds the siteid and adzoneid strings, nested under one list object.
 */
package com.dradarix.fuquan.data.bean

class BindPhoneBean {

    var list = ListBean()

    class ListBean {

        var siteid: String = ""

        var adzoneid: String = ""
    }
}
