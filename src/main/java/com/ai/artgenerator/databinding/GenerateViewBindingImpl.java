/*
 * Concrete binding for generate_view that also owns the included toolbar binding. The constructor
 * maps the tree into five slots, hands the toolbar binding to the parent as its one local field,
 * and links it as a contained binding. From then on, each invalidate, pending check, lifecycle
 * owner and bind pass on this object is passed on to the toolbar binding. Dirty flags use bit 0x1
 * for a change reported by the toolbar and bit 0x2 for a full invalidation, all under the object's
 * lock.
 */
package com.ai.artgenerator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class GenerateViewBindingImpl extends GenerateViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Inside slot 0, the include tagged custom_toolbar_layout becomes a
        // CustomToolbarLayoutBinding stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_layout"},
            new int[] {1},
            new int[] {com.ai.artgenerator.R.layout.custom_toolbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ai.artgenerator.R.id.img_result, 2);
        sViewsWithIds.put(com.ai.artgenerator.R.id.img_watermark, 3);
        sViewsWithIds.put(com.ai.artgenerator.R.id.share_layout, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public GenerateViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root LinearLayout, 1 the toolbar binding, 2 to 4 the id-mapped views
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GenerateViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the toolbar binding is watched as local field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.ai.artgenerator.databinding.CustomToolbarLayoutBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the toolbar's container, so the toolbar's rebind requests are routed
        // through this one.
        setContainedBinding(this.toolbarModel);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so the next pass rebinds both rather than only this
        // binding.
        toolbarModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags can be clear while the toolbar alone still has work, so its state is checked
        // as well.
        if (toolbarModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((com.ai.artgenerator.databinding.CustomToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarModel(com.ai.artgenerator.databinding.CustomToolbarLayoutBinding ToolbarModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 means the toolbar reported a change as a whole; setting 0x1 and
                    // returning true lets a rebind follow, while other field ids are ignored.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared first, then the toolbar's pending bindings run in this same pass.
        executeBindingsOn(toolbarModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): null
    flag mapping end*/
}
