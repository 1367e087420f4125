/*
 * Screens built on this class are added to the shared FinishActivityManager in onCreate and
 * removed in onDestroy, so the manager only holds screens that have not been destroyed. They also
 * share a toast helper and a single progress dialog, which is created on first use and then
 * reused.
 */
package com.dradarix.fuquan.base;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.dradarix.fuquan.manage.FinishActivityManager;

/**
 * Base of the app's screens: binds getViewLayoutId(), then runs initViews() and initViewModel().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected ViewDataBinding mViewDataBinding;
    protected FinishActivityManager finishActivityManager;
    private ProgressDialog mProgressDialog;

    protected abstract int getViewLayoutId();

    protected abstract void initViews();

    protected void initViewModel() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is bound before the hooks run, so subclasses can already read
        // mViewDataBinding inside initViews() and initViewModel().
        mViewDataBinding = DataBindingUtil.setContentView(this, getViewLayoutId());
        finishActivityManager = FinishActivityManager.getInstance();
        finishActivityManager.addActivity(this);
        initViews();
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        finishActivityManager.removeActivity(this);
        // A dialog that is still showing is closed before the screen is torn down; the call does
        // nothing when the dialog was never created or is already hidden.
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String msg) {
        // Created on the first call and kept for the screen's life, so a second call while the
        // dialog is showing only replaces its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public ViewDataBinding getMViewDataBinding() {
        return mViewDataBinding;
    }

    public FinishActivityManager getFinishActivityManager() {
        return finishActivityManager;
    }
}
