/*
 * Holds a message and a code that Gson reads from the "status" key, defaulting to -1.
 */
package com.dradarix.fuquan.data.bean

import com.google.gson.annotations.SerializedName

open class BaseBean(var message: String = "", @SerializedName("status") var code: Int = -1)
