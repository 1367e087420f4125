/*
 * Reuses OptionalGoodBean.MapDataBean items, nested under list.results.uatm_tbk_item, with each
 * level defaulting to empty.
 */
package com.dradarix.fuquan.data.bean

class GroupGoodBean {

    var list: ListBean = ListBean()

    class ListBean {

        var results: ResultsBean = ResultsBean()

        class ResultsBean {

            var uatm_tbk_item: MutableList<OptionalGoodBean.MapDataBean> = mutableListOf()
        }
    }
}
