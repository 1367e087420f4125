/*
 * Pairs a mutable tip text with an integer status, and is serializable.
 */
package com.dradarix.fuquan.data.bean

import java.io.Serializable

class PageTipBean(var tip: String, var status: Int) : Serializable
