/*
 * Centered confirm dialog that shows the given text and offers cancel or search. Cancel only
 * dismisses; search calls the listener with 0 and an empty string, then dismisses, so the caller
 * must keep the text itself to act on it.
 */
package com.dradarix.fuquan.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dradarix.fuquan.R
import com.dradarix.fuquan.ui.listener.OnClickListener

class ClipGoodSearchDialog(
    context: Context,
    themeResId: Int,
    val text: String,
    val listener: OnClickListener
) : Dialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.clip_good_search_dialog)
        initView()
    }

    private fun initView() {
        initDialog()
        initClickListener()
    }

    private fun initDialog() {
        // text is a val set at construction, so the shown content never changes after the dialog
        // is created.
        findViewById<TextView>(R.id.tvContent).text = text
        window!!.setGravity(Gravity.CENTER)//设置Gravity位置
        window!!.setWindowAnimations(R.style.BottomDialog_Animation)//动画
        setCanceledOnTouchOutside(true)//触摸点外侧关闭窗口
    }

    private fun initClickListener() {
        findViewById<View>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvSearch).setOnClickListener {
            listener.click(0, "")
            dismiss()
        }
    }


}
