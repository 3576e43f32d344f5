/*
 * Binds the history screen's layout. A static table gives each view that has an id, and also the
 * included toolbar layout, a fixed slot in an 11-entry array that the base class fills from the
 * inflated tree. The constructor then hands those slots to the superclass as typed view
 * references. No layout variables are bound, and the only tracked state is mDirtyFlags, guarded by
 * this instance's lock. Invalidation, pending checks, the lifecycle owner and binding passes are
 * each forwarded to the toolbar binding so it refreshes together with this one.
 */
package com.ai.artgenerator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHistoryBindingImpl extends FragmentHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 11 covers slot 0 for the root, slot 1 for the included toolbar and slots 2 to 10
        // for the nine ids listed below, so the array mapBindings fills runs from index 0 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The include sits under slot 0, the root, and its binding lands in slot 1; the three
        // arrays are parallel, with one entry per included layout.
        sIncludes.setIncludes(0, 
            new String[] {"home_custom_toolbar_layout"},
            new int[] {1},
            new int[] {com.ai.artgenerator.R.layout.home_custom_toolbar_layout});
        // Each id maps to its slot in the bindings array, and the constructor reads the same
        // indices, so a change here must be matched there; for example rcv_history at 2 is cast to
        // RecyclerView from bindings[2].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ai.artgenerator.R.id.rcv_history, 2);
        sViewsWithIds.put(com.ai.artgenerator.R.id.no_history_lottieAnimation, 3);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_no_history, 4);
        sViewsWithIds.put(com.ai.artgenerator.R.id.no_history_group, 5);
        sViewsWithIds.put(com.ai.artgenerator.R.id.group_no_history, 6);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineLeft, 7);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineRight, 8);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineTop, 9);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineBottom, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the 11 slots, which the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the toolbar binding, which gets
        // local field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag drops the marker inflation left there, and setRootTag then
        // attaches this binding to root so it can be found from the view.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so its changes are reported back through
        // onFieldChange.
        setContainedBinding(this.toolbarModel);
        setRootTag(root);
        // Field initializers run right after super returns, so mDirtyFlags is all ones here;
        // invalidateAll replaces that with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true, and executeBindings does not
                // inspect which bit is set.
                mDirtyFlags = 0x2L;
        }
        toolbarModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the child is asked only after the lock is
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing, so these calls never change what
        // executeBindings does.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both bindings share one lifecycle owner.
        toolbarModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding registered in the constructor; other ids fall
        // through to false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarModel(com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBinding ToolbarModel, int fieldId) {
        // Field id 0 stands for a change to the whole child binding, and only that sets bit 0x1;
        // for example, fieldId 5 returns false and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change that arrives during the pass
            // leaves a fresh bit set rather than being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): null
    flag mapping end*/
}
