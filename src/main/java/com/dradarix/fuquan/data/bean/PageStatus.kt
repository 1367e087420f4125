package com.dradarix.fuquan.data.bean

/**
 * The state a ViewDataBean reports to the screens.
 */
enum class PageStatus {
    Loading, Content, Error, Empty
}
