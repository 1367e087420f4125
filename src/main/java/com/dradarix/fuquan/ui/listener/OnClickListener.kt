/*
 * Declares a click callback that receives an item position and item.
 */
package com.dradarix.fuquan.ui.listener

interface OnClickListener {
    fun click(position:Int,item:Any)
}
