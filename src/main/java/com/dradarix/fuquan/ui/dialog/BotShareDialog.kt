/*
 * Bottom-sheet share picker with two targets, where each tap reports a fixed code to the listener
 * and closes the dialog. The layout is set in onCreate before initView because the findViewById
 * calls need the content view.
 */
package com.dradarix.fuquan.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.dradarix.fuquan.R
import com.dradarix.fuquan.ui.listener.OnClickListener

class BotShareDialog(context: Context, themeResId: Int, val listener: OnClickListener) : Dialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bot_share_dialog)
        initView()
    }

    private fun initView() {
        initDialog()
        initClickListener()
    }

    private fun initDialog() {
        window!!.setGravity(Gravity.BOTTOM)//设置Gravity位置
        window!!.setWindowAnimations(R.style.BottomDialog_Animation)//动画
        setCanceledOnTouchOutside(true)//触摸点外侧关闭窗口
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT//window的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT//window的高度
        window!!.attributes = lp
    }

    /**
     * The codes are 0 for clShareWechat and 1 for clShareCircle, and the string argument is always
     * empty, so callers must branch on the position.
     */
    private fun initClickListener() {
        findViewById<View>(R.id.clShareWechat).setOnClickListener {
            listener.click(0,"")
            dismiss()
        }
        findViewById<View>(R.id.clShareCircle).setOnClickListener {
            listener.click(1,"")
            dismiss()
        }
    }


}
