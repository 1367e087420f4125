/*
 * Pairs a page's data with a PageStatus and an optional ErrorBean so a view can choose what to
 * show; only the error factories set an error.
 */
package com.dradarix.fuquan.data.bean

class ViewDataBean<out T> (val status: PageStatus, val data: T?, val error: ErrorBean?){
    companion object {
        /**
         * Unlike the other factories, T has no Any bound here, so a nullable type is allowed.
         */
        fun <T> content(data: T): ViewDataBean<T> = ViewDataBean(PageStatus.Content, data, null)
        fun <T: Any> error(data: T?, error: ErrorBean): ViewDataBean<T> = ViewDataBean(PageStatus.Error, data, error)
        fun <T: Any> error(error: ErrorBean): ViewDataBean<T> = error(null, error)
        fun <T: Any> empty(data: T?): ViewDataBean<T> = ViewDataBean(PageStatus.Empty, data, null)
        fun <T: Any> empty(): ViewDataBean<T> = empty(null)
        fun <T: Any> loading(data: T?): ViewDataBean<T> = ViewDataBean(PageStatus.Loading, data, null)
        fun <T: Any> loading(): ViewDataBean<T> = loading(null)
    }
}
