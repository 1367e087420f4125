/*
 * Routes an incoming link intent. A "code" query parameter is forwarded as the "code" extra, to
 * LoginActivity when no token is stored or to MainActivity otherwise, and a link without it opens
 * SplashActivity.
 */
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
        val data = intent.data
        if (data != null) {
            val code = data.getQueryParameter("code")
            if (code!=null){
                println(code)
                val nextIntent: Intent
                // The stored token defaults to an empty string, which is read as not logged in.
                if (AppUtils.getString("token", "") == "") {
                    nextIntent = Intent(this, LoginActivity::class.java)
                } else {
                    nextIntent = Intent(this, MainActivity::class.java)
                }
                nextIntent.putExtra("code",code)
                startActivity(nextIntent)
            }else{
                startActivity(Intent(this, SplashActivity::class.java))
            }
        }
        // Runs on every path, so an intent without data opens nothing.
        finish()
    }
}
