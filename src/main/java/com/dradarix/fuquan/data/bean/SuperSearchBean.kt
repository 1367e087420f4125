/*
 * Groups three lists of HomePageBean picture entries. Each list starts empty, so callers can
 * iterate them without null checks.
 */
package com.dradarix.fuquan.data.bean

class SuperSearchBean {

    var list: List<com.dradarix.fuquan.data.bean.HomePageBean.ListBean.PictureBean> = ArrayList()
    var type1: List<com.dradarix.fuquan.data.bean.HomePageBean.ListBean.PictureBean> = ArrayList()
    var type2: List<com.dradarix.fuquan.data.bean.HomePageBean.ListBean.PictureBean> = ArrayList()

}
