/*
 * Stores the constructor's message in msg, while code stays zero and data stays empty.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

/**
 * data：无网络
 */
class NoNetworkException(msg : String) : BaseException() {
    init {
        this.msg = msg
    }
    companion object {
        private const val serialVersionUID = -347636838706746243L
    }
}
