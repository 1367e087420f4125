/*
 * Receives WeChat SDK results: onCreate passes the launching intent to the shared WXAPI, which
 * calls back onResp; a successful login posts its code on RxBus under "wechatLogin", other
 * outcomes show a toast, then the activity finishes.
 */
package com.dradarix.fuquan.wxapi

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.hwangjr.rxbus.RxBus
import com.dradarix.fuquan.manage.MyApplication
import com.dradarix.fuquan.utils.ToastUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Compared with resp.type; a successful response of any other type takes no action.
     */
    private val RETURN_MSG_TYPE_LOGIN=1
    private val RETURN_MSG_TYPE_SHARE=2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the application returns no WXAPI.
        MyApplication.getWXAPI()!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        Log.e("error",resp.errCode.toString())
        when(resp.errCode){
             BaseResp.ErrCode.ERR_OK->when(resp.type){
                 RETURN_MSG_TYPE_LOGIN-> {
                     //SendAuth.Resp.code就是用户的微信登录的临时票据
                     val code = (resp as SendAuth.Resp).code
                     RxBus.get().post("wechatLogin",code)
                 }
                 RETURN_MSG_TYPE_SHARE-> {
                     //微信分享
                     showToastMsg("微信分享成功")
                 }
             }
            BaseResp.ErrCode.ERR_AUTH_DENIED-> showToastMsg("用户已拒绝")
            // Cancel shows the share message only for type 2; any other type reads as a login
            // failure. Unlisted error codes show nothing.
            BaseResp.ErrCode.ERR_USER_CANCEL->showToastMsg(if (RETURN_MSG_TYPE_SHARE==resp.type) "分享失败" else "登录失败")
        }
        // Reached for every handled or unhandled error code.
        finish()
    }

   private fun showToastMsg(msg:String){
        ToastUtil.getInstance().showToast(msg)
    }
}
