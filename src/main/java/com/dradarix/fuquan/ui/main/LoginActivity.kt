/*
 * Runs a login screen: it checks the two text fields, builds a signed parameter map and hands it
 * to LoginViewModel, then reacts to LiveData states from that view model. A successful login
 * stores the returned token and user fields through AppUtils and opens MainActivity. One specific
 * error message instead starts an activation request, built the same way, whose own observer
 * completes the flow. initViewModel must create the view model before any click reaches login or
 * activateUser, because both dereference it with !!.
 */
package com.dradarix.fuquan.ui.main

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.databinding.ActivityLoginBinding
import com.dradarix.fuquan.ui.viewmodel.LoginViewModel
import com.dradarix.fuquan.utils.AppUtils

import kotlinx.android.synthetic.main.activity_login.*

import java.util.TreeMap

class LoginActivity : BaseActivity() {

    /**
     * Created once in initViewModel and reused afterwards; it is null until then.
     */
    private var mViewModel: LoginViewModel? = null

    override fun getViewLayoutId(): Int = R.layout.activity_login

    override fun initViews() {
        initClickListener()
    }

    /**
     * One listener on the binding handles all clicks and routes them by view id; ids not listed
     * here are ignored.
     */
    private fun initClickListener() {
        (mViewDataBinding as ActivityLoginBinding).clickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.btnBack -> {
                    finish()
                }
                R.id.ivChangePassWordVisible -> {
                    changePassWordVisible()
                }
                R.id.tvGoRegister -> {
                    startActivity(Intent(this, RegisterActivity::class.java))
                }
                R.id.tvLogin->{
                    login()
                }
            }
        }
    }


    /**
     * Only the HideReturns singleton counts as the visible state. Any other state, including the
     * default, switches to visible and shows the visible icon.
     */
    private fun changePassWordVisible() {
        if (etPassWord.transformationMethod == (HideReturnsTransformationMethod.getInstance())) {
            etPassWord.transformationMethod = (PasswordTransformationMethod.getInstance())
            Glide.with(this).asBitmap().load(R.drawable.ic_pass_word_invisible).into(ivChangePassWordVisible)
        } else {
            etPassWord.transformationMethod = (HideReturnsTransformationMethod.getInstance())
            Glide.with(this).asBitmap().load(R.drawable.ic_pass_word_visible).into(ivChangePassWordVisible)
        }
        // Puts the cursor back at the end, since swapping the transformation method reapplies the
        // text and can move the cursor.
        etPassWord.setSelection(etPassWord.text.length)
    }

    /**
     * Emptiness is the only check, so whitespace-only input passes here and is trimmed to an empty
     * string below.
     */
    private fun login(){
        if (TextUtils.isEmpty(etUserName.text)) {
            showToastMsg("用户名格式不正确")
            return
        }
        if (TextUtils.isEmpty(etPassWord.text)) {
            showToastMsg("密码格式不正确")
            return
        }
        val map = HashMap<String,String>()
        map["mobile"] = etUserName.text.toString().trim()
        map["pwd"] = etPassWord.text.toString().trim()
        // Unix seconds: 1700000123456 ms div 1000 gives "1700000123".
        map["timestamp"] = System.currentTimeMillis().div(1000).toString()
        // The sign is computed while the map holds only mobile, pwd and timestamp, so param, added
        // next, is not covered by it.
        map["sign"] = AppUtils.getSign(map)
        // param is JSON of the four entries in reverse key order: timestamp, sign, pwd, mobile.
        // After this line the map carries five entries.
        map["param"]=Gson().toJson(TreeMap(map).descendingMap())
        mViewModel!!.freshMobileLogin(map,true)
    }

    override fun initViewModel() {
        if (mViewModel == null) {
            mViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        }
        // Registering only when mobileLogin has no observers stops a repeated initViewModel from
        // attaching duplicate observers. The activateUser observer is registered inside the same
        // guard.
        if (!mViewModel!!.mobileLogin().hasObservers()) {
            mViewModel!!.mobileLogin().observe(this, Observer { t ->
                if (t == null) {
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                when (t.status) {
                    PageStatus.Content -> {
                        // Each finished state passes an empty map and false back to the view
                        // model, the counterpart of the true used to start a request.
                        mViewModel!!.freshMobileLogin(HashMap(),false)
                        dismissProgressDialog()
                        if (t.data!!.code == 1) {
                            showToastMsg("登录成功")
                            AppUtils.setString("token",t.data!!.data!!.token)
                            AppUtils.setString("user_id",t.data!!.data!!.id)
                            AppUtils.setString("user_type",t.data!!.data!!.type)
                            // The login response nests the adzone id under adzone, while the
                            // activation response carries adzoneid directly.
                            AppUtils.setString("adzond_id",t.data!!.data!!.adzone.adzoneid)
                            val intent = Intent(this, MainActivity::class.java)
                            // A code extra given to this screen is forwarded to MainActivity.
                            if (getIntent().getStringExtra("code") != null) {
                                intent.putExtra("code", getIntent().getStringExtra("code"))
                            }
                            startActivity(intent)
                            finishActivityManager.finishAllActivity()
                        }else{
                            showToastMsg("登录失败")
                        }
                    }
                    PageStatus.Loading -> {
                        showProgressDialog("登录中")
                    }
                    PageStatus.Error -> {
                        mViewModel!!.freshMobileLogin(HashMap(),false)
                        // The message is matched by exact text. On this error the progress dialog
                        // stays up and the activation request takes over.
                        if(t.error!!.message == "用户不存在,请去激活或注册"){
                            activateUser()
                            return@Observer
                        }
                        showToastMsg(t.error!!.message)
                        dismissProgressDialog()
                    }
                    PageStatus.Empty -> {
                        mViewModel!!.freshMobileLogin(HashMap(),false)
                        showToastMsg("数据出错啦")
                        dismissProgressDialog()
                    }
                    else -> {

                    }
                }
            })
            mViewModel!!.activateUser().observe(this, Observer { t ->
                if (t == null) {
                    showToastMsg("数据出错啦")
                    return@Observer
                }
                when (t.status) {
                    PageStatus.Content -> {
                        mViewModel!!.freshActivateUser(HashMap(),false)
                        dismissProgressDialog()
                        if (t.data!!.code == 1) {
                            showToastMsg("登录成功")
                            AppUtils.setString("token",t.data!!.data!!.token)
                            AppUtils.setString("user_id",t.data!!.data!!.id)
                            AppUtils.setString("user_type",t.data!!.data!!.type)
                            AppUtils.setString("adzond_id",t.data!!.data!!.adzoneid)
                            val intent = Intent(this, MainActivity::class.java)
                            if (getIntent().getStringExtra("code") != null) {
                                intent.putExtra("code", getIntent().getStringExtra("code"))
                            }
                            startActivity(intent)
                            finishActivityManager.finishAllActivity()
                            return@Observer
                        }
                        showToastMsg("登录失败")
                    }
                    PageStatus.Loading -> {
                        // Loading only logs here, so the dialog opened by the login request stays
                        // visible during activation.
                        System.out.println("loading")
                    }
                    PageStatus.Error -> {
                        mViewModel!!.freshActivateUser(HashMap(),false)
                        // On this message RegisterActivity opens, yet the toast and dialog
                        // dismissal below still run.
                        if(t.error!!.message == "激活失败,请去注册"){
                            startActivity(Intent(this, RegisterActivity::class.java))
                        }
                        showToastMsg(t.error!!.message)
                        dismissProgressDialog()
                    }
                    PageStatus.Empty -> {
                        mViewModel!!.freshActivateUser(HashMap(),false)
                        showToastMsg("数据出错啦")
                        dismissProgressDialog()
                    }
                    else -> {

                    }
                }
            })
        }
    }

    /**
     * Uses the same checks and signing as login, but with username and password keys. Here param
     * lists username, timestamp, sign, password.
     */
    private fun activateUser(){
        if (TextUtils.isEmpty(etUserName.text)) {
            showToastMsg("用户名格式不正确")
            return
        }
        if (TextUtils.isEmpty(etPassWord.text)) {
            showToastMsg("密码格式不正确")
            return
        }
        val map = HashMap<String,String>()
        map["username"] = etUserName.text.toString().trim()
        map["password"] = etPassWord.text.toString().trim()
        map["timestamp"] = System.currentTimeMillis().div(1000).toString()
        map["sign"] = AppUtils.getSign(map)
        map["param"]=Gson().toJson(TreeMap(map).descendingMap())
        mViewModel!!.freshActivateUser(map,true)
    }
}
