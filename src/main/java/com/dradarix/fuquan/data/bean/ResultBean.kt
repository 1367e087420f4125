/*
 * Extends BaseBean with a nullable generic payload read from JSON key "result".
 */
package com.dradarix.fuquan.data.bean

import com.google.gson.annotations.SerializedName

class ResultBean<T> : BaseBean() {
    @SerializedName("result")
    var data: T? = null
}
