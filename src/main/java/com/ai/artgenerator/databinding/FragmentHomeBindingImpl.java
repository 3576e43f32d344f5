/*
 * Concrete binding for fragment_home. A static table gives each view that has an id, and also the
 * included toolbar layout, a slot in a 30-entry array, and the constructor casts those slots into
 * the typed fields of FragmentHomeBinding. The root LinearLayout is kept in a private field. State
 * is a single mDirtyFlags word under this object's lock. The toolbar binding is the only observed
 * field, and every refresh, pending check, lifecycle change and binding pass is passed on to it;
 * no layout variables are bound.
 */
package com.ai.artgenerator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 30 slots: 0 for the root LinearLayout, 1 for the included toolbar, and 2 to 29
        // for the 28 ids in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The included toolbar is a child of slot 0 and its binding is stored at slot 1, which the
        // constructor later casts to HomeCustomToolbarLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"home_custom_toolbar_layout"},
            new int[] {1},
            new int[] {com.ai.artgenerator.R.layout.home_custom_toolbar_layout});
        // Slot numbers here must agree with the indices the constructor reads; for example,
        // btn_clear maps to 7 and bindings[7] becomes btnClear, the first view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_prompt, 2);
        sViewsWithIds.put(com.ai.artgenerator.R.id.tvt_generatePrompt, 3);
        sViewsWithIds.put(com.ai.artgenerator.R.id.edit_text_layout, 4);
        sViewsWithIds.put(com.ai.artgenerator.R.id.edt_prompt, 5);
        sViewsWithIds.put(com.ai.artgenerator.R.id.img_mack, 6);
        sViewsWithIds.put(com.ai.artgenerator.R.id.btn_clear, 7);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txv_counter, 8);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_model_style, 9);
        sViewsWithIds.put(com.ai.artgenerator.R.id.viewModel, 10);
        sViewsWithIds.put(com.ai.artgenerator.R.id.img_model, 11);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_inner_model, 12);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_model_value, 13);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_model_see_more, 14);
        sViewsWithIds.put(com.ai.artgenerator.R.id.viewStyle, 15);
        sViewsWithIds.put(com.ai.artgenerator.R.id.img_style, 16);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_inner_style, 17);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_style_value, 18);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_style_see_more, 19);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_advanced_setting, 20);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_see_more, 21);
        sViewsWithIds.put(com.ai.artgenerator.R.id.viewDevices, 22);
        sViewsWithIds.put(com.ai.artgenerator.R.id.txt_aspect_atio, 23);
        sViewsWithIds.put(com.ai.artgenerator.R.id.rcv_devices, 24);
        sViewsWithIds.put(com.ai.artgenerator.R.id.btn_generate, 25);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineLeft, 26);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineRight, 27);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineTop, 28);
        sViewsWithIds.put(com.ai.artgenerator.R.id.guidelineBottom, 29);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree once and fills a 30-element array using the two
        // tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentHomeBinding's constructor order, not slot order, so
        // bindings[25] for btn_generate comes second; the leading 1 is the count of observed local
        // fields.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.ImageView) bindings[6]
            , (com.appbroker.roundedimageview.RoundedImageView) bindings[11]
            , (com.appbroker.roundedimageview.RoundedImageView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag that inflation placed on the root so setRootTag can link this binding to
        // root.
        this.mboundView0.setTag(null);
        // After this the toolbar binding reports its changes through onFieldChange with local
        // field id 0.
        setContainedBinding(this.toolbarModel);
        setRootTag(root);
        // The initializer set mDirtyFlags to all ones once super returned; invalidateAll
        // overwrites it with 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // hasPendingBindings only checks whether the word is nonzero, and executeBindings
                // clears it without reading individual bits.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well keeps the toolbar from missing this binding's refresh.
        toolbarModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns early on local flags, so the toolbar is only queried when this binding
            // itself is clean.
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
        // Returns true for every id without storing the value, so setVariable has no effect on
        // later binding passes.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar binding on the same lifecycle owner as this one.
        toolbarModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar, is observed; any other id returns false and requests
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModel((com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarModel(com.ai.artgenerator.databinding.HomeCustomToolbarLayoutBinding ToolbarModel, int fieldId) {
        // Field id 0 means the whole child changed; for example, fieldId 0 turns flags 0x0 into
        // 0x1 and returns true, while any other fieldId returns false and leaves them alone.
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
            // Clearing before running the child means a change reported mid-pass sets a new bit
            // instead of being erased afterwards.
            mDirtyFlags = 0;
        }
        // No views of this layout are set from data, so the pass only runs the toolbar binding's
        // pending work.
        executeBindingsOn(toolbarModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): null
    flag mapping end*/
}
