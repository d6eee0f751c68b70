/*
 * Concrete binding for act_share_qr_code that locates its views once and keeps a dirty-flag word,
 * but binds no variables or expressions. The constructor maps the root and four id-bearing views
 * into a five-slot array and hands four of them to the parent fields. It then calls invalidateAll
 * so a rebind is scheduled, and executeBindings only clears the flags.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActShareQrCodeBindingImpl extends ActShareQrCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings; slot 0 holds the root,
        // so the ids take slots 1 to 4, e.g. the toolbar lands in bindings[1].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_qr_code_toolbar, 1);
        sViewsWithIds.put(R.id.act_qr_code_image_holder,2);
        sViewsWithIds.put(R.id.act_qr_code_image,3);
        sViewsWithIds.put(R.id.act_qr_code_text,4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActShareQrCodeBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 5 is the array length: the root plus the four mapped views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private ActShareQrCodeBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange returning false.
        super(_bindingComponent, _root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once mapBindings has already placed the root in slot 0.
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single flag used here;
                // hasPendingBindings reports true until executeBindings resets the word to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
