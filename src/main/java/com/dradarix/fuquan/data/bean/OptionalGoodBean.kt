/*
 * Models a goods-list response nested as list, then result_list, then map_data, whose entries are
 * MapDataBean items. couponGood holds one further item apart from that list and starts null. Every
 * nested level starts as an empty object or list, so reading list.result_list.map_data on a new
 * instance yields an empty list instead of failing.
 */
package com.dradarix.fuquan.data.bean

import java.io.Serializable

class OptionalGoodBean {

    var list: ListBean = ListBean()
    var couponGood: MapDataBean? = null

    class ListBean {

        var result_list: ResultListBean = ResultListBean()
    }

    class ResultListBean {

        var map_data: List<MapDataBean> = ArrayList()
    }

    /**
     * Serializable, so any value stored in the Any? fields must itself be serializable when an
     * item is written out.
     */
    class MapDataBean : Serializable {

        /**
         * Prices, rates, counts and times are all strings, so callers must parse them before doing
         * arithmetic.
         */
        var tk_rate: String = ""
        var coupon_click_url: String = ""
        var small_images: Any? = null
        var shop_dsr: String = ""
        var click_url: String = ""
        var detail: Boolean = false
        var coupon_end_time: String = ""
        var commission_rate: String = ""
        var coupon_id: String = ""
        var coupon_remain_count: String = ""
        var title: String = ""
        var coupon_total_count: String = ""
        var coupon_final_price: String = ""
        var include_dxjh: String = ""
        var coupon_price: String = ""
        var reserve_price: String = ""
        var coupon_start_time: String = ""
        var seller_id: String = ""
        var shop_title: Any? = null
        var volume: String = ""
        var commission_money: String = ""
        var zk_final_price: String = ""
        var user_type: String = ""
        var url: String = ""
        var include_mkt: String = ""
        var provcity: String = ""
        var pict_url: Any? = null
        var num_iid: String = ""
        var tk_total_sales: String = ""
        var info_dxjh: String = ""
        var tk_total_commi: String = ""
        var coupon_share_url: String = ""
        var item_url: String = ""
        var coupon_info: String = ""
        var type: String = ""

        companion object {
            /**
             * Fixed stream version; changing it stops older serialized items from loading.
             */
            private val serialVersionUID: Long = -984381462651934647L
        }

        class SmallImagesBean : Serializable {
            var string: Any? = null

            companion object {
                private val serialVersionUID: Long = -964391462651934647L
            }
        }
    }
}
