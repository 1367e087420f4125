/*
 * Concrete binding for fragment_home_first. It turns a PageTipBean into the visibility of a status
 * panel (a ProgressBar and a tip TextView inside a ConstraintLayout) and of the CoordinatorLayout
 * that holds the page content. Callers set the bean through setPageTipBean or setVariable, which
 * set a dirty bit and request a rebind. executeBindings later snapshots the flags, reads status
 * and tip once, and applies all four visibilities and the tip text together. Dirty bit 0x1 means
 * the bean changed and 0x2 means invalidateAll ran; either one triggers a full pass.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;
import com.dradarix.fuquan.data.bean.PageTipBean;

public class FragmentHomeFirstBindingImpl extends FragmentHomeFirstBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 5 to 33 are looked up by view id. Slots 1 to 4 are absent here and are the
        // four views this class keeps privately and writes in executeBindings.
        sViewsWithIds.put(2131230996, 5);
        sViewsWithIds.put(2131230998, 6);
        sViewsWithIds.put(2131230997, 7);
        sViewsWithIds.put(2131231005, 8);
        sViewsWithIds.put(R.id.clFraHomeNews, 9);
        sViewsWithIds.put(2131231153, 10);
        sViewsWithIds.put(R.id.clHomeFirstPart1, 11);
        sViewsWithIds.put(R.id.clHomeFirstPart1Title, 12);
        sViewsWithIds.put(R.id.ivHomeFirstPart1TitleLeft, 13);
        sViewsWithIds.put(R.id.tvHomeFirstPart1Title, 14);
        sViewsWithIds.put(R.id.cvHomeFirstPart1, 15);
        sViewsWithIds.put(2131230965, 16);
        sViewsWithIds.put(R.id.clPart1Type23, 17);
        sViewsWithIds.put(2131230966, 18);
        sViewsWithIds.put(2131230967, 19);
        sViewsWithIds.put(R.id.clPart1Type45, 20);
        sViewsWithIds.put(2131230968, 21);
        sViewsWithIds.put(2131230969, 22);
        sViewsWithIds.put(R.id.clHomeFirstPart2, 23);
        sViewsWithIds.put(R.id.clHomeFirstPart2Title, 24);
        sViewsWithIds.put(R.id.ivHomeFirstPart2TitleLeft, 25);
        sViewsWithIds.put(R.id.tvHomeFirstPart2Title, 26);
        sViewsWithIds.put(R.id.cvHomeFirstPart2, 27);
        sViewsWithIds.put(2131230971, 28);
        sViewsWithIds.put(R.id.clRecyclerView, 29);
        sViewsWithIds.put(R.id.clHomeFirstPart3Title, 30);
        sViewsWithIds.put(R.id.ivHomeFirstPart3TitleLeft, 31);
        sViewsWithIds.put(R.id.tvHomeFirstPart3Title, 32);
        sViewsWithIds.put(2131231002, 33);
    }
    // views
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.TextView textStatus;
    @NonNull
    private final android.support.constraint.ConstraintLayout layoutStatus;

    public FragmentHomeFirstBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 34 covers slots 0 through 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentHomeFirstBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[23]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.support.constraint.ConstraintLayout) bindings[29]
            , (android.support.v7.widget.CardView) bindings[15]
            , (android.support.v7.widget.CardView) bindings[27]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.support.design.widget.AppBarLayout) bindings[5]
            , (com.dradarix.fuquan.ui.view.BannerView) bindings[7]
            , (com.dradarix.fuquan.ui.view.BannerContainerView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[33]
            , (android.support.v7.widget.RecyclerView) bindings[8]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            );
        // Each view this class writes has its tag cleared after mapping, and setRootTag then
        // stores this binding on root for later bind calls.
        this.mRefreshLayout.setTag(null);
        this.layoutStatus = (android.support.constraint.ConstraintLayout) bindings[1];
        this.layoutStatus.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.textStatus = (android.widget.TextView) bindings[3];
        this.textStatus.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[4];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Sets the first rebind in motion, so the status views get their initial visibility even
        // if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which can drop a pending 0x1; that is harmless
                // because executeBindings tests 0x1 and 0x2 together with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts. Any other id returns false and stores
        // nothing, and a non-null variable of another type makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setPageTipBean((PageTipBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageTipBean(@Nullable PageTipBean PageTipBean) {
        // The field is assigned before the flag is raised, so the pass that the flag triggers
        // reads the new bean.
        this.mPageTipBean = PageTipBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged lets listeners on this binding see the change, and requestRebind
        // schedules executeBindings instead of updating the views here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int layoutStatusVisibility = 0;
        int progressBarVisibility = 0;
        int textStatusVisibility = 0;
        int coordinatorLayoutVisibility = 0;
        boolean pageTipBeanStatusEqualsInt0 = false;
        boolean pageTipBeanStatusEqualsInt2 = false;
        boolean pageTipBeanStatusNotEqualsInt0 = false;
        String pageTipBeanTip = null;
        int pageTipBeanStatus = 0;

        // The flags are snapshotted and zeroed under the lock. A setPageTipBean call made during
        // this pass therefore raises a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so all views in this pass reflect the same bean even if the
        // setter runs concurrently.
        PageTipBean pageTipBean = mPageTipBean;
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves status 0 and tip null, which shows the progress bar with the
                // status layout and hides both the tip and the content.
                if (pageTipBean != null) {
                    // read pageTipBean.status
                    pageTipBeanStatus = pageTipBean.getStatus();
                    // read pageTipBean.tip
                    pageTipBeanTip = pageTipBean.getTip();
                }

                // read pageTipBean.status == 0
                pageTipBeanStatusEqualsInt0 = (pageTipBeanStatus) == (0);
                // read pageTipBean.status == 2
                pageTipBeanStatusEqualsInt2 = (pageTipBeanStatus) == (2);
                // read !(pageTipBean.status == 0)
                pageTipBeanStatusNotEqualsInt0 = !(pageTipBeanStatusEqualsInt0);
            if((dirtyFlags & 0x3L) != 0) {
                if(pageTipBeanStatusEqualsInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageTipBeanStatusEqualsInt2) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            // Worked case, status 1: both equality tests are false and the not-zero test is true.
            // The progress bar is GONE, the status layout VISIBLE, the content GONE and the tip
            // VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(pageTipBeanStatusNotEqualsInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // progress shows only while status is 0
                progressBarVisibility = (pageTipBeanStatusEqualsInt0) ? (View.VISIBLE) : (View.GONE);
                // status 2 swaps the status layout for the content
                layoutStatusVisibility = (pageTipBeanStatusEqualsInt2) ? (View.GONE) : (View.VISIBLE);
                coordinatorLayoutVisibility = (pageTipBeanStatusEqualsInt2) ? (View.VISIBLE) : (View.GONE);
                // tip text shows for any status other than 0
                textStatusVisibility = (pageTipBeanStatusNotEqualsInt0) ? (View.VISIBLE) : (View.GONE);
        }
        // Views are touched only when bit 0x1 or 0x2 was set, so a pass with no change leaves them
        // as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutStatus.setVisibility(layoutStatusVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            // pageTipBeanTip is null only when status also reads 0, and the tip view is then
            // hidden by the visibility set just below.
            TextViewBindingAdapter.setText(this.textStatus, pageTipBeanTip);
            this.textStatus.setVisibility(textStatusVisibility);
            this.coordinatorLayout.setVisibility(coordinatorLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
