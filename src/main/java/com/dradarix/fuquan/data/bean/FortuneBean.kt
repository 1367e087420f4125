/*
 * Holds three string totals nested in a list object that starts null.
 */
package com.dradarix.fuquan.data.bean

class FortuneBean {

    var list: ListBean? = null

    class ListBean {

        var todayEstimate: String = ""

        var todayAccount: String = ""

        var totalEstimate: String = ""
    }
}
