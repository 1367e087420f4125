/*
 * Holds a single rate value as a string, which is "0" until set.
 */
package com.dradarix.fuquan.data.bean

class ServiceRateBean {

    var list: String = "0"
}
