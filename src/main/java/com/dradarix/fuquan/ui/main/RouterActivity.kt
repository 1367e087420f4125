package com.dradarix.fuquan.ui.main

import android.content.Intent

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.utils.AppUtils

/**
 * @Description: 路由
 */
class RouterActivity : BaseActivity() {
    override fun getViewLayoutId(): Int {
        return R.layout.activity_router
    }

    override fun initViews() {
        //我们来获取到这个数据
        val intent = intent
        val data = intent.data
        // A launch without a URI starts nothing and only finishes.
        if (data != null) {
            val code = data.getQueryParameter("code")
            if (code!=null){
                println(code)
                val intent1: Intent
                // An empty stored token means no login; the code is forwarded to either screen.
                if (AppUtils.getString("token", "") == "") {
                    intent1 = Intent(this, LoginActivity::class.java)
                } else {
                    intent1 = Intent(this, MainActivity::class.java)
                }
                intent1.putExtra("code",code)
                startActivity(intent1)
            }else{
                startActivity(Intent(this, SplashActivity::class.java))
            }
        }
        // Always finishes, so the router never stays in the back stack.
        finish()
    }
}
