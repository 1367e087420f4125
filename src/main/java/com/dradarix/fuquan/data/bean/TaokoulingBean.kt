/*
 * Wraps a single model string under list.data beside request_id; each level starts non-null.
 */
package com.dradarix.fuquan.data.bean

class TaokoulingBean {

    var list: ListBean = ListBean()

    class ListBean {

        var data: DataBean = DataBean()
        var request_id: String = ""

        class DataBean {

            var model: String = ""
        }
    }
}
