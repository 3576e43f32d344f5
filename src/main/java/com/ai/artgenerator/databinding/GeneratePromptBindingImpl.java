/*
 * Binds the generate-prompt screen: mapBindings walks the root once into an 18-slot array, and the
 * private constructor hands those slots to GeneratePromptBinding in that class's parameter order.
 * Two unnamed containers are kept here as well: a ConstraintLayout in slot 0 and a LinearLayout in
 * slot 1. The included toolbar binding in slot 2 is the only observed child. mDirtyFlags, guarded
 * by the instance lock, records what needs rebinding: invalidateAll and toolbar notices set bits,
 * and executeBindings clears them and runs the toolbar's bindings.
 */
package com.ai.artgenerator.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public class GeneratePromptBindingImpl extends GeneratePromptBinding  {

    /**
     * Registers one include under index 0: custom_toolbar_layout, whose binding is stored in slot
     * 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table that mapBindings fills from; the constructor's casts use the same slot
     * numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        // Sized 18: slots 0 and 1 are the unnamed containers, slot 2 the toolbar, and slots 3 to
        // 17 the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.custom_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 3);
        sViewsWithIds.put(R.id.txt_prompt, 4);
        sViewsWithIds.put(R.id.edit_text_layout, 5);
        sViewsWithIds.put(R.id.edt_generate_prompt, 6);
        sViewsWithIds.put(R.id.img_mack, 7);
        sViewsWithIds.put(R.id.btn_clear, 8);
        sViewsWithIds.put(R.id.txv_counter, 9);
        sViewsWithIds.put(R.id.txt_no_prompt, 10);
        sViewsWithIds.put(R.id.rcv_no_prompt, 11);
        sViewsWithIds.put(R.id.btn_generate, 12);
        sViewsWithIds.put(R.id.guideLineLeft, 13);
        sViewsWithIds.put(R.id.guideLineRight, 14);
        sViewsWithIds.put(R.id.guideLineTop, 15);
        sViewsWithIds.put(R.id.guideLineBottom, 16);
        sViewsWithIds.put(R.id.group_show, 17);
    }
    
    
    /**
     * Walks the view tree once; the 18 must be one more than the highest slot used, which is 17
     * (group_show).
     */
    public GeneratePromptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view type at that slot, or construction fails with a
     * ClassCastException.
     */
    @SuppressLint("RestrictedApi")
    private GeneratePromptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the toolbar as the single observed local field. Arguments follow
        // GeneratePromptBinding's order, so slot 8 (btn_clear) goes first and slot 3
        // (shimmer_view_container) comes twelfth.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (com.ai.artgenerator.databinding.CustomToolbarLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's marker tag on the root ConstraintLayout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The LinearLayout in slot 1 has no id in the table but is tagged by the layout, so it is
        // kept here and its tag is cleared too.
        this.mboundView1.setTag(null);
        // Makes toolbar change notices arrive at onFieldChange with local field 0.
        setContainedBinding(this.toolbarModel);
        // Links this binding to the root so that binding the same view again returns this
        // instance.
        setRootTag(root);
        // Called only after all fields are assigned, so toolbarModel is non-null when
        // invalidateAll reaches it.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2 rather than OR-ing, invalidates the toolbar, then schedules one
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        toolbarModel.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's flags under the lock, then asks the toolbar outside it; either side
     * being pending returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner to the toolbar so its observers follow this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarModel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0 is known; other ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((com.ai.artgenerator.databinding.CustomToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Toolbar field id 0 sets bit 0x1 under the lock and returns true; other ids return false.
     */
    private boolean onChangeToolbarModel(com.ai.artgenerator.databinding.CustomToolbarLayoutBinding ToolbarModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                        synchronized(this) {
                            mDirtyFlags |= 0x1L;
                        }
                    return true;
        }
        return false;
    }

    /**
     * Resets the flags before running the toolbar's bindings, so a notice arriving meanwhile
     * schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
