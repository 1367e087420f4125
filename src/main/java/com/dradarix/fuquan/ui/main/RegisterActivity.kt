/*
 * Registers an account from four text fields: it checks that none is empty, then adds a seconds
 * timestamp, a signature and a JSON copy of the fields, and passes the map to RegisterViewModel.
 * register dereferences mRegisterViewModel with !!, so it relies on initViewModel having set it
 * first. The observed result drives the UI: Loading shows a progress dialog, and Empty, Error and
 * Content each dismiss it. A Content response with code 1 saves the returned credentials, opens
 * MainActivity and calls finishAllActivity.
 */
package com.dradarix.fuquan.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.data.bean.ResultBean
import com.dradarix.fuquan.data.bean.TokenBean
import com.dradarix.fuquan.data.bean.ViewDataBean
import com.dradarix.fuquan.databinding.ActivityRegisterBinding
import com.dradarix.fuquan.ui.viewmodel.RegisterViewModel
import com.dradarix.fuquan.utils.AppUtils
import kotlinx.android.synthetic.main.activity_register.*

import java.util.TreeMap

/**
 * @Description: 注册
 */
class RegisterActivity : BaseActivity() {
    /** 注册ViewModel */
    private var mRegisterViewModel: RegisterViewModel? = null

    override fun getViewLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun initViews() {
        // A "code" extra, the key RouterActivity fills from a link, pre-fills the invite code and
        // puts the cursor after its last character.
        if (intent.getStringExtra("code") != null) {
            etInviteCode.setText(intent.getStringExtra("code"))
            etInviteCode.setSelection(intent.getStringExtra("code").length)
        }
        initClickListener()
    }

    /**
     * 点击事件
     */
    private fun initClickListener() {
        (mViewDataBinding as ActivityRegisterBinding).setClickListener {
            // Dispatches on the tapped view's id; any other bound view falls to the empty else
            // branch and does nothing.
            when (it.id) {
                R.id.ibBack -> {
                    finish()
                }
                R.id.ivChangePassWordVisible -> {
                    changePassWordVisible()
                }
                R.id.tvRegister -> {
                    register()
                }
                else -> {
                }
            }
        }
    }

    /**
     * 注册账号
     */
    private fun register() {
        // Checks run in field order and stop at the first empty field, so only one toast shows.
        // Text is checked before trimming, so whitespace-only input passes and is sent as an empty
        // string.
        if (TextUtils.isEmpty(etUserName.text)) {
            showToastMsg("用户名格式不正确")
            return
        }
        if (TextUtils.isEmpty(etNickName.text)) {
            showToastMsg("昵称格式不正确")
            return
        }
        if (TextUtils.isEmpty(etPassWord.text)) {
            showToastMsg("密码格式不正确")
            return
        }
        if (TextUtils.isEmpty(etInviteCode.text)) {
            showToastMsg("邀请码格式不正确")
            return
        }

        val map = HashMap<String, String>()
        map["mobile"] = etUserName.text.toString().trim()
        map["nickName"] = etNickName.text.toString().trim()
        map["password"] = etPassWord.text.toString().trim()
        map["recommender"] = etInviteCode.text.toString().trim()
        // Unix time in seconds: 12345678 ms becomes "12345".
        map["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        // The signature covers only the five fields set so far, since sign and param are added
        // after it.
        map["sign"] = AppUtils.getSign(map)
        // Serialises the six fields, sign included, in reverse key order: timestamp, sign,
        // recommender, password, nickName, mobile. param then goes into the same map, so the
        // request carries the raw fields as well as this JSON.
        val params = Gson().toJson(TreeMap(map).descendingMap())
        map["param"] = params
        mRegisterViewModel!!.freshRegisterUser(map, true)
    }

    /**
     * 改变密码显示状态
     */
    private fun changePassWordVisible() {
        // Compares against the shared singleton; any other method, null included, takes the else
        // branch and shows the password.
        if (etPassWord.transformationMethod == HideReturnsTransformationMethod.getInstance()) {
            etPassWord.transformationMethod = PasswordTransformationMethod.getInstance()
            Glide.with(this).asBitmap().load(R.drawable.ic_pass_word_invisible).into(ivChangePassWordVisible)
        } else {
            etPassWord.transformationMethod = HideReturnsTransformationMethod.getInstance()
            Glide.with(this).asBitmap().load(R.drawable.ic_pass_word_visible).into(ivChangePassWordVisible)
        }
        // Puts the cursor back at the end of the text after the transformation swap.
        etPassWord.setSelection(etPassWord.text.length)
    }

    override fun initViewModel() {
        if (mRegisterViewModel == null) {
            mRegisterViewModel = ViewModelProviders.of(this).get(RegisterViewModel::class.java)
        }
        // The hasObservers check stops a repeated initViewModel call from attaching a second
        // observer, which would show each toast and dialog twice.
        if (!mRegisterViewModel!!.registerUser()!!.hasObservers()) {
            mRegisterViewModel!!.registerUser()!!.observe(this, Observer { viewDataBean ->
                if (viewDataBean == null) {
                    showToastMsg("数据出错啦")
                } else {
                    when (viewDataBean.status) {
                        PageStatus.Loading -> {
                            showProgressDialog("正在注册")
                        }
                        PageStatus.Empty -> {
                            // Empty, Error and Content each make this call with an empty map and
                            // false; Loading does not.
                            mRegisterViewModel!!.freshRegisterUser(HashMap(), false)
                            showToastMsg("数据出错啦")
                            dismissProgressDialog()
                        }
                        PageStatus.Error -> {
                            mRegisterViewModel!!.freshRegisterUser(HashMap(), false)
                            showToastMsg(viewDataBean.error!!.message)
                            dismissProgressDialog()
                        }
                        PageStatus.Content -> {
                            mRegisterViewModel!!.freshRegisterUser(HashMap(), false)
                            viewDataBean.data.let {
                                // Only response code 1 counts as success; the token, user id, user
                                // type and adzone id are then saved under the keys shown.
                                if (it!!.code == 1) {
                                    showToastMsg("注册成功")
                                    AppUtils.setString("token", it.data!!.token)
                                    AppUtils.setString("user_id", it.data!!.id)
                                    AppUtils.setString("user_type", it.data!!.type)
                                    AppUtils.setString("adzond_id", it.data!!.adzone.adzoneid)
                                    startActivity(Intent(this, MainActivity::class.java))
                                    getFinishActivityManager().finishAllActivity()
                                } else {
                                    showToastMsg("注册失败")
                                }
                            }
                            dismissProgressDialog()
                        }
                        else -> {
                        }
                    }
                }
            })
        }
    }
}
