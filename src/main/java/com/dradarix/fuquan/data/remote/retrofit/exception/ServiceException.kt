/*
 * Its single constructor only sets msg, so code stays zero and data stays empty.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

/**
 * data：服务异常
 */
class ServiceException : BaseException {

    constructor(msg : String) : super() {
        this.msg = msg
    }

    companion object {
        private const val serialVersionUID = 2211853108336484888L
    }
}
