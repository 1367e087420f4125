/*
 * Each page is registered with RxBus from onCreate until onDestroy, and two flags decide when
 * lazyLoad() may run. mPrepared is set when the view setup ends and mLoaded when the load starts,
 * and onDestroyView clears both. A page whose view is destroyed and rebuilt therefore loads again
 * the next time it is visible and prepared. Saved state goes to the onRestoreState and onSaveState
 * hooks.
 */
package com.dradarix.fuquan.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hwangjr.rxbus.RxBus;

/**
 * Base of the pager pages: binds getViewLayoutId(), runs initViews() and initViewModel() once the
 * view exists, and lazyLoad() once per view when the page is both visible and prepared.
 */
public abstract class LazyFragment extends Fragment {

    protected ViewDataBinding mViewDataBinding;
    private boolean mPrepared;
    private boolean mLoaded;

    protected abstract int getViewLayoutId();

    protected abstract void initViews();

    protected void initViewModel() {
    }

    protected abstract void lazyLoad();

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void onSaveState(Bundle outState) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxBus.get().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned root to
        // the container itself.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getViewLayoutId(), container, false);
        return mViewDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        initViewModel();
        // Restored state is applied after initViews() and initViewModel(), so the hook can write
        // into views and models that already exist; on a first start the bundle is null and the
        // hook is skipped.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        mPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    // A pager may make its first page visible before that page's view exists, so both the
    // visibility change and the end of the view setup check.
    private void tryLazyLoad() {
        if (mPrepared && !mLoaded && getUserVisibleHint()) {
            // Set before lazyLoad() is called, so a visibility change raised from inside
            // lazyLoad() finds mLoaded true and cannot start a second load.
            mLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With both flags cleared, a rebuilt view must pass onActivityCreated again before
        // tryLazyLoad lets it load, even if the page is still marked visible.
        mPrepared = false;
        mLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Paired with the register call in onCreate, so the page keeps receiving bus events while
        // its view is destroyed but the fragment lives.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    public void showToastMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public ViewDataBinding getMViewDataBinding() {
        return mViewDataBinding;
    }

    /**
     * Returns getView() directly, so the result is null before onCreateView and after
     * onDestroyView.
     */
    public View requireView() {
        return getView();
    }
}
