/*
 * Shows the splash screen, asks SophixManager to query and load a new patch unless
 * Contacts.HOTFIX_DEBUG is set, and after three seconds opens MainActivity and finishes.
 */
package com.dradarix.fuquan.ui.main

import android.content.Intent

import com.dradarix.fuquan.R
import com.dradarix.fuquan.base.BaseActivity
import com.dradarix.fuquan.manage.Contacts
import com.taobao.sophix.SophixManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {

    private var disposable: Disposable? = null

    override fun getViewLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {
        if (!Contacts.HOTFIX_DEBUG){
            SophixManager.getInstance().queryAndLoadNewPatch()
        }
        // interval(0, 3 s) emits 0 at once and 1 after three seconds. Tick 0 is skipped, so tick 1
        // calls goAhead, and an error calls it at once.
        disposable = Observable.interval(0, 3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({ tick ->
            if (tick == null || tick != 0L) {
                // 切换到功能主界面
                goAhead()
            }
        }, {
            // 切换到功能主界面
            goAhead()
        })
    }

    private fun goAhead() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Disposing stops further ticks, so MainActivity is not started a second time.
        disposable!!.dispose()
        finish()
    }

    override fun onDestroy() {
        // Covers leaving before tick 1, so the timer cannot open MainActivity later; disposing
        // again after goAhead has no effect.
        disposable?.dispose()
        super.onDestroy()
    }

}
