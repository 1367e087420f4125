/*
 * Adds nothing to BaseException, so instances carry the default code, msg and data.
 */
package com.dradarix.fuquan.data.remote.retrofit.exception

class TokenException : BaseException()
