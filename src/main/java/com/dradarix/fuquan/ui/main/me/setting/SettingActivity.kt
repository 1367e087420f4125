/*
 * Runs the settings screen: it shows the cache size, the app version and the user's profile, and
 * it lets the user clear the cache, pick and upload an avatar, log out and check for updates.
 * Clicks build parameter maps and call refresh methods on SettingViewModel with true. Observers on
 * four LiveData sources react to Loading, Error, Empty and Content. After each Error, Empty or
 * Content state they call the same refresh method with an empty map and false. initViewModel must
 * register the observers before initData starts the profile request. A successful avatar upload
 * sets a flag, and onBackPressed reads it to post an RxBus event.
 */
package com.dradarix.fuquan.ui.main.me.setting

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.boxing.Boxing
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.utils.ImageCompressor
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.hwangjr.rxbus.RxBus
import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.data.bean.PageStatus
import com.dradarix.fuquan.databinding.ActivitySettingBinding
import com.dradarix.fuquan.ui.main.MainActivity
import com.dradarix.fuquan.ui.viewmodel.SettingViewModel
import com.dradarix.fuquan.update.DownLoadApk
import com.dradarix.fuquan.update.FileDownloadManager
import com.dradarix.fuquan.utils.AppUtils
import com.dradarix.fuquan.utils.DataCleanManager
import java.util.TreeMap

class SettingActivity : BaseActivity() {

    /**
     * Created in initViewModel; the click handlers and observers dereference it with !!, so it
     * must be set before any of them runs.
     */
    private var mViewModel: SettingViewModel? = null

    /**
     * Set only after a successful avatar upload; onBackPressed reads it to decide whether to post
     * the refresh event.
     */
    private var updateUserThumb: Boolean = false

    /**
     * Passed to the image picker and compared in onActivityResult to recognise its result.
     */
    private val REQUEST_CODE: Int = 101
    /**
     * Compressed path of the last picked image, kept in a field because the upload observer loads
     * it into the avatar view once the server answers.
     */
    private var path: String = ""

    /**
     * Fills the parts of the screen known locally; profile data arrives later through initData and
     * the userCenter observer.
     */
    override fun initViews() {
        initToolBar()
        initClickListener()
        initAppCacheSize()
        initAppVersion()
    }

    private fun initToolBar() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvToolBarTitle).text = "设置"
    }

    /**
     * A single listener on the binding dispatches every click by view id.
     */
    private fun initClickListener() {
        (mViewDataBinding as ActivitySettingBinding).setClickListener { v ->

            when (v.id) {
                R.id.clSettingClearCache -> {
                    DataCleanManager.clearAllCache(this@SettingActivity)
                    // Re-reads the size right after clearing so the label shows the cleared state.
                    initAppCacheSize()
                    showToastMsg("缓存清除成功")
                }

                R.id.clSettingImage -> {
                    // Single-image mode with a camera entry in the picker.
                    val config = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(R.drawable.camera_white_icon)
                    val boxing = Boxing.of(config).withIntent(this@SettingActivity, BoxingActivity::class.java)
                    // The chosen image comes back in onActivityResult under REQUEST_CODE.
                    boxing.start(this@SettingActivity, REQUEST_CODE)
                }

                R.id.tvLogOut -> {
                    // The sign is computed while the map holds only token and timestamp. The three
                    // entries are then serialised in descending key order (token, timestamp, sign)
                    // and added as "param", so four entries are sent.
                    val logOutParamMap = HashMap<String, String>()
                    logOutParamMap["token"] = AppUtils.getString("token", "")
                    // Seconds, not milliseconds: 1234567 ms becomes "1234".
                    logOutParamMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
                    logOutParamMap["sign"] = AppUtils.getSign(logOutParamMap)
                    val descendingMap = TreeMap<String, String>(logOutParamMap).descendingMap()
                    val logOutParamString = Gson().toJson(descendingMap)
                    logOutParamMap["param"] = logOutParamString
                    // The outcome is handled by the logOut observer registered in initViewModel.
                    mViewModel!!.freshLogOut(logOutParamMap, true)
                }

                R.id.clAppVersion -> {
                    checkAppVersion()
                }

            }
        }
    }

    private fun checkAppVersion() {
        val hashMap = HashMap<String, String>()
        // Sends an empty map; the checkAppVersion observer handles the reply.
        mViewModel!!.refreshCheckAppVersion(hashMap, true)
    }

    /**
     * getTotalCacheSize can throw; the label then falls back to "0M".
     */
    private fun initAppCacheSize() {
        try {
            findViewById<TextView>(R.id.tvCacheSize).text = DataCleanManager.getTotalCacheSize(this@SettingActivity)
        } catch (e: Exception) {
            findViewById<TextView>(R.id.tvCacheSize).text = "0M"
            e.printStackTrace()
        }
    }

    private fun initAppVersion() {
        findViewById<TextView>(R.id.tvAppVersion).text = AppUtils.getVersionName()
    }

    override fun initViewModel() {
        if (mViewModel == null) {
            // ViewModelProviders scopes the instance to this activity, so it survives
            // configuration changes.
            mViewModel = ViewModelProviders.of(this).get(SettingViewModel::class.java)
        }

        // Only userCenter is checked, but all four observers are registered inside this block, so
        // a repeated call adds no duplicate observers; initData still runs on every call.
        if (!mViewModel!!.userCenter()!!.hasObservers()) {
            mViewModel!!.userCenter()!!.observe(this, Observer { bean ->
                if (bean != null) {

                    when (bean.status) {

                        PageStatus.Loading -> {
                            showProgressDialog("正在加载")
                        }

                        PageStatus.Error -> {
                            dismissProgressDialog()
                            // Every observer calls its refresh method with an empty map and false
                            // after a final state, as done here.
                            mViewModel!!.freshUserCenter(HashMap<String, String>(), false)
                            showToastMsg(bean.error!!.message)
                        }

                        PageStatus.Empty -> {
                            dismissProgressDialog()
                            mViewModel!!.freshUserCenter(HashMap<String, String>(), false)
                            showToastMsg("数据出错啦")
                        }

                        PageStatus.Content -> {
                            dismissProgressDialog()
                            mViewModel!!.freshUserCenter(HashMap<String, String>(), false)
                            // Only code 1 updates the screen; any other code shows a failure
                            // toast.
                            if (bean.data!!.code == 1) {
                                // User id and type are stored before the views are filled; logout
                                // clears these same keys.
                                AppUtils.setString("user_id", bean.data!!.data!!.list.info.id)
                                AppUtils.setString("user_type", bean.data!!.data!!.list.info.type)
                                // The avatar URL is the host prefix plus the relative headimgurl,
                                // shown circle-cropped, with the app logo if loading fails.
                                Glide.with(this).asBitmap().load("http://app-host.example/" + bean.data!!.data!!.list.info.headimgurl)
                                        .apply(RequestOptions().circleCrop().error(R.drawable.ic_login_app_logo))
                                        .into(findViewById<ImageView>(R.id.ivUserImage))
                                findViewById<TextView>(R.id.tvUserPhone).text = bean.data!!.data!!.list.info.mobile

                                // An empty merchname falls back to mobile; merchname "A" gives
                                // "A的店".
                                if (bean.data!!.data!!.list.info.merchname != "") {
                                    findViewById<TextView>(R.id.tvShopName).text = String.format("%s的店", bean.data!!.data!!.list.info.merchname)
                                } else {
                                    findViewById<TextView>(R.id.tvShopName).text = String.format("%s的店", bean.data!!.data!!.list.info.mobile)
                                }

                                findViewById<TextView>(R.id.tvShopId).text = bean.data!!.data!!.list.info.id

                                findViewById<TextView>(R.id.tvWechatName).text = bean.data!!.data!!.list.info.merchname

                                // The invite row is made visible only for type "2" and shows
                                // mobile as the code; nothing here hides it for other types.
                                if (bean.data!!.data!!.list.info.type == "2") {
                                    findViewById<TextView>(R.id.tvInviteCode).text = bean.data!!.data!!.list.info.mobile
                                    findViewById<ConstraintLayout>(R.id.clSettingShopInviteNum).visibility = View.VISIBLE
                                }

                            } else {
                                showToastMsg("加载失败")
                            }
                        }
                    }
                } else {
                    showToastMsg("数据出错啦")
                }
            })

            mViewModel!!.logOut()!!.observe(this, Observer { bean ->
                if (bean != null) {

                    when (bean.status) {

                        PageStatus.Loading -> {
                            showProgressDialog("正在退出")
                        }

                        PageStatus.Error -> {
                            dismissProgressDialog()
                            mViewModel!!.freshLogOut(HashMap<String, String>(), false)
                            showToastMsg(bean.error!!.message)
                        }

                        PageStatus.Empty -> {
                            dismissProgressDialog()
                            mViewModel!!.freshLogOut(HashMap<String, String>(), false)
                            showToastMsg("数据出错啦")
                        }

                        PageStatus.Content -> {
                            dismissProgressDialog()
                            mViewModel!!.freshLogOut(HashMap<String, String>(), false)
                            // On success the four stored keys are cleared, MainActivity is
                            // started, and then finishActivityManager finishes all activities.
                            if (bean.data!!.code == 1) {
                                AppUtils.setString("token", "")
                                AppUtils.setString("user_type", "")
                                AppUtils.setString("user_id", "")
                                AppUtils.setString("adzond_id", "")
                                startActivity(Intent(this@SettingActivity, MainActivity::class.java))
                                finishActivityManager.finishAllActivity()
                            } else {
                                showToastMsg("退出失败")
                            }
                        }
                    }
                } else {
                    showToastMsg("数据出错啦")
                }
            })

            mViewModel!!.uploadUserPic()!!.observe(this, Observer { bean ->
                if (bean != null) {

                    when (bean.status) {

                        PageStatus.Loading -> {
                            showProgressDialog("正在上传头像")
                        }

                        PageStatus.Error -> {
                            dismissProgressDialog()
                            mViewModel!!.refreshUploadUserPic(HashMap<String, String>(), false)
                            showToastMsg(bean.error!!.message)
                        }

                        PageStatus.Empty -> {
                            dismissProgressDialog()
                            mViewModel!!.refreshUploadUserPic(HashMap<String, String>(), false)
                            showToastMsg("上传失败")
                        }

                        PageStatus.Content -> {
                            dismissProgressDialog()
                            mViewModel!!.refreshUploadUserPic(HashMap<String, String>(), false)
                            if (bean.data!!.code == 1) {
                                // Shows the local compressed image instead of fetching the avatar
                                // again from the server.
                                updateUserThumb = true
                                showToastMsg("头像上传成功")
                                Glide.with(this).asBitmap().apply(RequestOptions().circleCrop()).load(path)
                                        .into(findViewById<ImageView>(R.id.ivUserImage))
                            } else {
                                showToastMsg("头像上传失败")
                            }
                        }
                    }
                } else {
                    // A null value is only printed; no toast appears here.
                    println("数据出错啦")
                }
            })

            // This observer has no Loading branch, so the version check shows no progress dialog.
            mViewModel!!.checkAppVersion()!!.observe(this, Observer { bean ->
                if (bean != null) {

                    when (bean.status) {

                        PageStatus.Error -> {
                            mViewModel!!.refreshCheckAppVersion(HashMap<String, String>(), false)
                            val errorMsg = bean.error!!.message
                            println(errorMsg)
                        }

                        PageStatus.Empty -> {
                            mViewModel!!.refreshCheckAppVersion(HashMap<String, String>(), false)
                            println("没有内容")
                        }

                        PageStatus.Content -> {
                            mViewModel!!.refreshCheckAppVersion(HashMap<String, String>(), false)
                            // An exact string comparison, so any difference prompts: local "1.0.1"
                            // against server "1.0.0" still shows the dialog. The server string
                            // also becomes the key for "ignore".
                            if (AppUtils.getVersionName() != bean.data!!.data!!) {
                                showUpdateTip(bean.data!!.data!!, bean.data!!.message)
                            } else {
                                showToastMsg("已经是最新版本了")
                            }

                        }
                    }
                } else {
                    println("数据出错啦")
                }
            })
        }

        initData()
    }

    /**
     * Builds the same token, timestamp, sign and descending-order param map as logout, then
     * requests the profile.
     */
    private fun initData() {
        val paramMap = HashMap<String, String>()
        paramMap["token"] = AppUtils.getString("token", "")
        paramMap["timestamp"] = (System.currentTimeMillis() / 1000).toString()
        paramMap["sign"] = AppUtils.getSign(paramMap)
        val descendingMap = TreeMap<String, String>(paramMap).descendingMap()
        val paramString = Gson().toJson(descendingMap)
        paramMap["param"] = paramString
        mViewModel!!.freshUserCenter(paramMap, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing intent ends here; only RESULT_OK with REQUEST_CODE goes
        // on.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }

        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE) {
                val medias = Boxing.getResult(data)
                if (medias != null) {
                    (medias[0] as ImageMedia).compress(ImageCompressor(this@SettingActivity))
                    // Stored in the field before uploading so the success observer can display it.
                    path = (medias[0] as ImageMedia).compressPath
                    uploadThumb(path)
                }
            }
        }
    }

    /**
     * The parameter shadows the field but is passed the same value by its only caller.
     */
    private fun uploadThumb(path: String) {
        val hashMap = HashMap<String, String>()
        hashMap["token"] = AppUtils.getString("token", "")
        hashMap["path"] = path
        // The result is handled by the uploadUserPic observer.
        mViewModel!!.refreshUploadUserPic(hashMap, true)
    }

    override fun onBackPressed() {
        if (updateUserThumb) {
            // Posted only when the avatar changed on this screen; the activity then finishes
            // without calling super.
            RxBus.get().post("freshUserMoney", "freshUserMoney")
        }
        finish()
    }

    override fun getViewLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * @param key       忽略此版本时写入的键
     * @param msg       显示信息
     */
    private fun showUpdateTip(key: String, msg: String) {
        val builder = AlertDialog.Builder(this@SettingActivity)
        builder.setTitle("更新提示")
        builder.setMessage(msg)
        builder.setPositiveButton("立即更新") { dialog, _ ->

            if (FileDownloadManager.isDownloadManagerAvailable(this)) {
                // The download URL is fixed here, not taken from the version response.
                val url = "https://app-host.example/Public/fkyp/loadInfo/fujuan_android_001.apk"
                DownLoadApk.download(this, url, "啦啦啦", "福券")
            } else {
                showToastMsg("请启用系统下载功能")
                //跳转系统管理并选中下载系统
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // Opens the app details page of the system download provider so the user can
                // enable it.
                intent.setData(Uri.parse("package:" + "com.android.providers.downloads"))
                startActivity(intent)
            }

            //取消菜单弹出框
            dialog.dismiss()
        }
            .setNegativeButton("忽略这版") { dialog, _ ->
                //取消更新弹出框
                AppUtils.setString(key, "1")
                // "Ignore" stores "1" under the server's version string; nothing in this class
                // reads that key.
                dialog.dismiss()
            }
            .create().show()
    }

}
