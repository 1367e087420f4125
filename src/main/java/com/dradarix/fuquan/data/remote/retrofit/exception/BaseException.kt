/*
 * IOException base holding code, msg and data, which default to zero or empty.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

import java.io.IOException

open class BaseException : IOException() {
    var code : Int = 0
    var msg : String = ""
    var data : String = ""
}
