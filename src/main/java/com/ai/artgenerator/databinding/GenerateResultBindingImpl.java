/*
 * Binds the generate-result screen: mapBindings walks the root once into an 18-slot array, and the
 * private constructor passes those slots to GenerateResultBinding in that class's parameter order.
 * Two unnamed LinearLayouts, in slots 0 and 1, are also kept here. The included toolbar binding in
 * slot 2 is the only observed child. mDirtyFlags, guarded by the instance lock, is set by
 * invalidateAll and toolbar notices and cleared by executeBindings, which then runs the toolbar's
 * bindings.
 */
package com.ai.artgenerator.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public class GenerateResultBindingImpl extends GenerateResultBinding  {

    /**
     * Registers one include under index 0: custom_toolbar_layout, whose binding is stored in slot
     * 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; the casts in the private constructor use the same
     * numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    static {
        // Sized 18: slots 0 and 1 are the unnamed LinearLayouts, slot 2 the toolbar, and slots 3
        // to 17 the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_layout"},
            new int[] {2},
            new int[] {R.layout.custom_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmer_view_container, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.img_result, 5);
        sViewsWithIds.put(R.id.txt_variation, 6);
        sViewsWithIds.put(R.id.rcv_variation, 7);
        sViewsWithIds.put(R.id.edit_text_layout, 8);
        sViewsWithIds.put(R.id.txt_Edit_heading, 9);
        sViewsWithIds.put(R.id.txt_Edit_icon, 10);
        sViewsWithIds.put(R.id.edt_keyword, 11);
        sViewsWithIds.put(R.id.btn_generate, 12);
        sViewsWithIds.put(R.id.guideLineLeft, 13);
        sViewsWithIds.put(R.id.guideLineRight, 14);
        sViewsWithIds.put(R.id.guideLineTop, 15);
        sViewsWithIds.put(R.id.guideLineBottom, 16);
        sViewsWithIds.put(R.id.group_show, 17);
    }
    
    
    /**
     * Fills the bindings array in one walk; 18 is the highest slot, 17 (group_show), plus one.
     */
    public GenerateResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * A view whose type differs from its cast causes a ClassCastException at construction.
     */
    @SuppressLint("RestrictedApi")
    private GenerateResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the toolbar. Arguments follow
        // GenerateResultBinding's order: slot 12 (btn_generate) goes first, and slot 4, the
        // guideline container, is ninth.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
            , (com.ai.artgenerator.databinding.CustomToolbarLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout's marker tag from the root LinearLayout.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The slot 1 LinearLayout has no id entry but is tagged by the layout, so it is stored and
        // its tag is cleared as well.
        this.mboundView1.setTag(null);
        // Routes toolbar change notices to onFieldChange as local field 0.
        setContainedBinding(this.toolbarModel);
        // Stores this binding on the root so later lookups on that view return it.
        setRootTag(root);
        // Must follow every field assignment so toolbarModel is set when invalidateAll uses it.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, also invalidates the toolbar, and schedules one rebind.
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
     * True when this binding's flags are nonzero or the toolbar has pending work; the toolbar is
     * queried after the lock is released.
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
     * Accepts any id by returning true but keeps no value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Gives the toolbar the same lifecycle owner so its observers start and stop with this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarModel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0, the toolbar, is the only one handled; any other id returns false.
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
     * Toolbar field id 0 sets bit 0x1 under the lock and returns true; other field ids return
     * false.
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
     * Clears the flags first so a notice raised while the toolbar binds sets a new bit and
     * triggers another pass.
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
