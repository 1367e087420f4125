/*
 * Nests a mutable list of page strings under data.wdescContent.pages; each level defaults to
 * empty.
 */
package com.dradarix.fuquan.data.bean

class GoodDetailBean {

    var data: DataBean = DataBean()

    class DataBean {

        var wdescContent: WdescContentBean = WdescContentBean()

        class WdescContentBean {

            var pages: MutableList<String> = mutableListOf()
        }
    }
}
