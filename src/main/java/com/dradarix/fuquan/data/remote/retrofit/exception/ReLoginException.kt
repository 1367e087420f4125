/*
 * BaseException subtype with no additions, so code, msg and data keep their defaults.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

class ReLoginException : BaseException()
