/*
 * Shows short toasts through one shared instance, using the application context, so callers need
 * no Activity at hand.
 */
package com.dradarix.fuquan.utils

import android.widget.Toast
import com.dradarix.fuquan.manage.MyApplication

class ToastUtil {

    fun showToast(msg: String) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val toastUtil = ToastUtil()

        @JvmStatic
        fun getInstance(): ToastUtil = toastUtil
    }
}
