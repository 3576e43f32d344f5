/*
 * Concrete binding for activty_main. mapBindings walks the view tree once, putting the root at
 * index 0 and each view listed in sViewsWithIds at its index, and the private constructor casts
 * those slots into the parent's fields. The layout binds no variables, so the dirty-flag methods
 * only track whether a rebind was requested, and executeBindings just clears the flag.
 */
package com.ai.artgenerator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivtyMainBindingImpl extends ActivtyMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These indexes must match the casts in the private constructor; for example, main_toolbar
        // at 1 becomes mainToolbar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ai.artgenerator.R.id.main_toolbar, 1);
        sViewsWithIds.put(com.ai.artgenerator.R.id.main_bottom_navigation_view, 2);
        sViewsWithIds.put(com.ai.artgenerator.R.id.main_navigation_view, 3);
        sViewsWithIds.put(com.ai.artgenerator.R.id.header_layout, 4);
        sViewsWithIds.put(com.ai.artgenerator.R.id.navigation_rv, 5);
    }

    public ActivtyMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root at 0 plus five views with ids at 1..5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivtyMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // The layout tag on the root is cleared, then setRootTag attaches this binding to the root
        // view.
        this.mainDrawerLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so setting it marks everything dirty; before this call the
                // field starts with all bits set.
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole work, done under the same lock as invalidateAll and
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
