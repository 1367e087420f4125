/*
 * Holds a page of order rows under list, with total kept as a string beside the rows.
 */
package com.dradarix.fuquan.data.bean

class TaobaoOrderBean {

    var list: ListBean = ListBean()

    class ListBean {

        var total: String = ""
        var rows: List<RowsBean> = ArrayList()

        // Every order field, including prices, counts and times, is a string that defaults to
        // empty. Numeric use needs parsing, and an empty value must be handled.
        class RowsBean {

            var id: String = ""
            var sellerid: String = ""
            var title: String = ""
            var itemurl: String = ""
            var ordersn: String = ""
            var linkurl: String = ""
            var goodsnum: String = ""
            var goodsprice: String = ""
            var orderstatus: String = ""
            var price: String = ""
            var estimatecome: String = ""
            var settleprice: String = ""
            var createtime: String = ""
        }
    }
}
