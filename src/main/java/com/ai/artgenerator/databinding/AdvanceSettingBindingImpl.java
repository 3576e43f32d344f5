/*
 * Concrete binding for advance_setting. mapBindings fills a ten-slot array, with the ScrollView
 * root at 0 and the nine views at the indexes given in sViewsWithIds, and the private constructor
 * casts them into the parent's fields. No variables are bound, so the dirty flag only records that
 * a rebind was requested, and executeBindings clears it.
 */
package com.ai.artgenerator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdvanceSettingBindingImpl extends AdvanceSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These indexes decide the casts below: edt_seed at 2 becomes edtSeed and colorSeekBar_cfg
        // at 5 becomes colorSeekBarCfg, so both tables change together.
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_seed, 1);
        sViewsWithIds.put(com.ai.artgenerator.R.id.edt_seed, 2);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_cfg_scale, 3);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_cfg_scale_value, 4);
        sViewsWithIds.put(com.ai.artgenerator.R.id.colorSeekBar_cfg, 5);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_step, 6);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_step_value, 7);
        sViewsWithIds.put(com.ai.artgenerator.R.id.colorSeekBar_step, 8);
        sViewsWithIds.put(com.ai.artgenerator.R.id.edt_prompt, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AdvanceSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: the root plus nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdvanceSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root and has no entry in sViewsWithIds, so it is held here instead of in a
        // parent field; a layout with another root type would throw ClassCastException.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag under the lock is all the work there is.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
