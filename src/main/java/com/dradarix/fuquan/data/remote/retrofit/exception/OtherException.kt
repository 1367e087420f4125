/*
 * Copies both constructor arguments into the inherited code and msg, while data stays empty.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

/**
 * @data: 其他异常
 */
class OtherException(code : Int,msg : String) : BaseException() {
    init {
        this.code = code
        this.msg = msg
    }
}
