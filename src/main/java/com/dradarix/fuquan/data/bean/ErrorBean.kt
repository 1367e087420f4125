/*
 * Subclass of BaseBean that requires a message and a code, and adds no fields.
 */
package com.dradarix.fuquan.data.bean

class ErrorBean(message: String, code: Int) : BaseBean(message, code)
