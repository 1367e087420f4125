/*
 * Holds a mutable list of PictureBean entries reused from HomePageBean's nested types.
 */
package com.dradarix.fuquan.data.bean

class HomeCategoryBean {
    var list: MutableList<HomePageBean.ListBean.PictureBean> =
            mutableListOf()
}
