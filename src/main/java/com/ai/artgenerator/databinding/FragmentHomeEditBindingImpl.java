/*
 * Connects the home edit screen's views to typed fields and keeps an included toolbar binding in
 * step with this one. The public constructor has mapBindings walk the root once and fill a 29-slot
 * array using sViewsWithIds and sIncludes. The private constructor then hands those slots to the
 * superclass. Rebinding is driven by mDirtyFlags: invalidateAll or a toolbar change notice sets
 * bits, requestRebind schedules executeBindings, and executeBindings clears the bits and runs the
 * toolbar's pending bindings. invalidateAll and setLifecycleOwner are forwarded to the toolbar so
 * both bindings move together.
 */
package com.ai.artgenerator.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.artgenerator.R;

public class FragmentHomeEditBindingImpl extends FragmentHomeEditBinding  {

    /**
     * Registers one include under index 0: a custom_toolbar_layout whose binding is stored in slot
     * 1 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot mapBindings stores that view in; the private constructor reads
     * the same slot numbers, so the two must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    static {
        // Sized 29 to match the slot count: slot 0 is the root LinearLayout, slot 1 the toolbar
        // binding, and slots 2 through 28 the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"custom_toolbar_layout"},
            new int[] {1},
            new int[] {R.layout.custom_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_prompt, 2);
        sViewsWithIds.put(R.id.edit_text_layout, 3);
        sViewsWithIds.put(R.id.edt_prompt, 4);
        sViewsWithIds.put(R.id.img_mack, 5);
        sViewsWithIds.put(R.id.btn_clear, 6);
        sViewsWithIds.put(R.id.txv_counter, 7);
        sViewsWithIds.put(R.id.txt_model_style, 8);
        sViewsWithIds.put(R.id.viewModel, 9);
        sViewsWithIds.put(R.id.img_model, 10);
        sViewsWithIds.put(R.id.txt_inner_model, 11);
        sViewsWithIds.put(R.id.txt_model_value, 12);
        sViewsWithIds.put(R.id.txt_model_see_more, 13);
        sViewsWithIds.put(R.id.viewStyle, 14);
        sViewsWithIds.put(R.id.img_style, 15);
        sViewsWithIds.put(R.id.txt_inner_style, 16);
        sViewsWithIds.put(R.id.txt_style_value, 17);
        sViewsWithIds.put(R.id.txt_style_see_more, 18);
        sViewsWithIds.put(R.id.txt_advanced_setting, 19);
        sViewsWithIds.put(R.id.txt_see_more, 20);
        sViewsWithIds.put(R.id.viewDevices, 21);
        sViewsWithIds.put(R.id.txt_aspect_atio, 22);
        sViewsWithIds.put(R.id.rcv_devices, 23);
        sViewsWithIds.put(R.id.btn_generate, 24);
        sViewsWithIds.put(R.id.guidelineLeft, 25);
        sViewsWithIds.put(R.id.guidelineRight, 26);
        sViewsWithIds.put(R.id.guidelineTop, 27);
        sViewsWithIds.put(R.id.guidelineBottom, 28);
    }
    
    
    /**
     * Finds the views in one pass and passes the filled array on; the 29 here must equal the
     * highest slot plus one (28 + 1).
     */
    public FragmentHomeEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type, so a layout edit that changes a view's type fails here
     * with a ClassCastException.
     */
    @SuppressLint("RestrictedApi")
    private FragmentHomeEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the toolbar binding alone, known
        // to onFieldChange as local field 0. Arguments follow the superclass parameter order, not
        // slot order: slot 6 (btn_clear) goes first and slot 24 (btn_generate) second.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (com.appbroker.roundedimageview.RoundedImageView) bindings[10]
            , (com.appbroker.roundedimageview.RoundedImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.ai.artgenerator.databinding.CustomToolbarLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag that the layout left on the root LinearLayout, so the view no
        // longer carries a binding tag.
        this.mboundView0.setTag(null);
        // Registers the toolbar binding as a child so that its change notices reach onFieldChange
        // here.
        setContainedBinding(this.toolbarModel);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Runs last so that every field, including toolbarModel, is set before the first rebind is
        // scheduled. It also replaces the all-ones start value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    /**
     * Sets flag 1, invalidates the toolbar and schedules a rebind. The flags are replaced rather
     * than OR-ed, so a pending bit 0 from a toolbar notice is dropped, but the rebind still runs
     * the toolbar's bindings.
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
     * Reports pending work when this binding's own flags are nonzero or the toolbar still has
     * work; the lock is released before the toolbar is asked.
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
     * Ignores both arguments and returns true for every id, so no variable is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner so the toolbar binding observes with the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarModel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Handles only local field 0, the toolbar; any other id returns false and sets no flag.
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
     * Field id 0 from the toolbar sets bit 0 (0x1) and returns true. Any other field id is ignored
     * and returns false.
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
     * Clears all flags under the lock before binding, so a notice that arrives during the rebind
     * sets a fresh bit instead of being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the only work is running the toolbar
        // binding's pending updates.
        executeBindingsOn(toolbarModel);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel
        flag 1 (0x2L): null
    flag mapping end*/
}
