/*
 * Subtype of BaseException that adds nothing, so code, msg and data stay default.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

class NoDataException : BaseException()
