/*
 * Binds the share file menu layout and wires one shared click listener onto six rows. It finds the
 * root, six rows that carry binding tags, and three views with ids. setVariable routes each
 * variable id to a setter. Only setClick marks the binding dirty and schedules a rebind; the three
 * boolean setters just store their value. executeBindings reads the dirty bits under a lock and,
 * when either the click bit or the whole-layout bit is set, hands the current listener to every
 * row.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

/**
 * Sets the click variable as the listener of the six rows; canEdit, isFolder and singleFile
 * are kept for the getters only.
 */
public class DlgShareFileMenuBindingImpl extends DlgShareFileMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without a binding expression are looked up by id. Slots 1 to 6 are filled
        // from the binding tags on the rows, and slot 0 from the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlg_share_file_menu_item_holder, 7);
        sViewsWithIds.put(R.id.dlg_share_file_menu_item_image, 8);
        sViewsWithIds.put(R.id.dlg_share_file_menu_item_name, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DlgShareFileMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the six tagged rows at 1 to 6, and the three ids at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DlgShareFileMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding tags that mapBindings matched on, so no bound view keeps a stale tag.
        this.dlgShareFileMenuCopyLink.setTag(null);
        this.dlgShareFileMenuDownload.setTag(null);
        this.dlgShareFileMenuItemInfo.setTag(null);
        this.dlgShareFileMenuOpenWith.setTag(null);
        this.dlgShareFileMenuShareLink.setTag(null);
        this.dlgShareFileMenuSort.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit and 0x1 is the click bit. Both fall under the 0x3
                // mask in executeBindings, so either one makes the listeners be set again.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, so a caller can tell the variable was not accepted. The
        // boolean casts unbox the Object: a null value throws NullPointerException, and a
        // non-Boolean throws ClassCastException.
        if (10 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setCanEdit((boolean) variable);
        }
        else if (5 == variableId) {
            setIsFolder((boolean) variable);
        }
        else if (8 == variableId) {
            setSingleFile((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only the click bit. The OR keeps any bit already pending, such as 0x2 before
            // the first pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks that variable 10 changed before the rebind is scheduled.
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setCanEdit(boolean CanEdit) {
        this.mCanEdit = CanEdit;
    }
    public void setIsFolder(boolean IsFolder) {
        this.mIsFolder = IsFolder;
    }
    public void setSingleFile(boolean SingleFile) {
        this.mSingleFile = SingleFile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all six rows get the same listener within one pass.
        android.view.View.OnClickListener click = mClick;

        // Example: right after construction the flags are 0x2, and setClick(l) makes them 0x3. The
        // next pass sees 0x3 & 0x3 != 0, sets l on all six rows and leaves the flags at 0. A null
        // listener is passed on as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.dlgShareFileMenuCopyLink.setOnClickListener(click);
            this.dlgShareFileMenuDownload.setOnClickListener(click);
            this.dlgShareFileMenuItemInfo.setOnClickListener(click);
            this.dlgShareFileMenuOpenWith.setOnClickListener(click);
            this.dlgShareFileMenuShareLink.setOnClickListener(click);
            this.dlgShareFileMenuSort.setOnClickListener(click);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
