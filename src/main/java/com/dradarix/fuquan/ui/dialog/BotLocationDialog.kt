/*
 * Shows a bottom sheet listing provinces and municipalities from which the user picks one.
 * onCreate sets the layout, then initDialog pins the window to the bottom at full width, and
 * initRecyclerView binds the fixed list through BotLocationAdapter. A pick is passed to the outer
 * listener with its index and name, and the dialog closes.
 */
package com.dradarix.fuquan.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.WindowManager
import com.dradarix.fuquan.R
import com.dradarix.fuquan.ui.adapter.BotLocationAdapter
import com.dradarix.fuquan.ui.listener.OnClickListener

class BotLocationDialog(context: Context, themeResId: Int, val listener: OnClickListener) : Dialog(context, themeResId) {
    /**
     * This is a fixed list of names, and the index reported on a pick is the position in this
     * list.
     */
    private val list = mutableListOf("北京市","天津市","上海市","重庆市","河北省","山西省","辽宁省","吉林省","黑龙江省","江苏省","浙江省","安徽省","福建省","江西省","山东省","河南省","湖北省","湖南省","广东省","甘肃省","四川省","贵州省","海南省","云南省","陕西省","广西壮族自治区","西藏自治区","宁夏回族自治区","新疆维吾尔族自治区","内蒙古自治区")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bot_location_dialog)
        initView()
    }

    private fun initView() {
        initDialog()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = BotLocationAdapter(list, object : OnClickListener {
            override fun click(position: Int, item: Any) {
                // The name is looked up here by index, so item from the adapter is not used; the
                // choice then closes the sheet.
                listener.click(position,list[position])
                dismiss()
            }

        })
    }

    private fun initDialog() {
        window!!.setGravity(Gravity.BOTTOM)//设置Gravity位置
        window!!.setWindowAnimations(R.style.BottomDialog_Animation)//动画
        setCanceledOnTouchOutside(true)//触摸点外侧关闭窗口
        // Clearing the decor view padding together with the MATCH_PARENT width lets the sheet
        // reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT//window的宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT//window的高度
        window!!.attributes = lp
    }


}
