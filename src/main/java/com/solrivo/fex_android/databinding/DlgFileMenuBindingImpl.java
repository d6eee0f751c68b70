/*
 * Applies the file menu's click listener and five flags to its views, deciding which action rows
 * are visible and what the copy row says. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits, then
 * recomputes only the values whose inputs changed. Each value is written to its views under the
 * same bit mask it was computed under. invalidateAll sets a separate bit that makes every block
 * run, and the constructor uses it for the first pass. Every read and write of mDirtyFlags happens
 * inside synchronized(this).
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solrivo.fex_android.R;

public class DlgFileMenuBindingImpl extends DlgFileMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the item image and name are looked up by resource id, into slots 13 and 14. The other
     * slots read in the constructor, 0 to 12, are filled by mapBindings without an entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dlg_file_menu_item_image, 13);
        sViewsWithIds.put(R.id.dlg_file_menu_item_name, 14);
    }
    /**
     * One bit per input: 0x1 click, 0x2 shared, 0x4 isBin, 0x8 singleFile, 0x10 canEdit, 0x20
     * isFolder, plus 0x40 for a full refresh. The constructor replaces the initial all-ones value
     * with 0x40 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView11 takes the delete row's visibility, mboundView3 takes the share row's
     * visibility, and mboundView7 shows the copy row's text.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final android.widget.TextView mboundView7;

    public DlgFileMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the length of the bindings array. Every index the private constructor reads, 0
        // through 14, must fall inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DlgFileMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order must match the base constructor's parameter order; for example, bindings[6]
        // becomes the copy row and bindings[12] the delete row. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.dlgFileMenuCopy.setTag(null);
        this.dlgFileMenuDelete.setTag(null);
        this.dlgFileMenuDownload.setTag(null);
        this.dlgFileMenuItemInfo.setTag(null);
        this.dlgFileMenuMove.setTag(null);
        this.dlgFileMenuOpenWith.setTag(null);
        this.dlgFileMenuRename.setTag(null);
        this.dlgFileMenuRestore.setTag(null);
        this.dlgFileMenuShare.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // invalidateAll comes after every view field is assigned, so the first executeBindings it
        // schedules never finds an unset view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask tested in executeBindings
                // includes 0x40; this bit alone runs all blocks.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each id maps to one setter, and that setter passes the same id to notifyPropertyChanged.
        // An unknown id changes nothing and returns false. Passing null for a boolean variable
        // throws NullPointerException when the cast unboxes it.
        boolean variableSet = true;
        if (10 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else if (2 == variableId) {
            setShared((boolean) variable);
        }
        else if (3 == variableId) {
            setIsBin((boolean) variable);
        }
        else if (8 == variableId) {
            setSingleFile((boolean) variable);
        }
        else if (6 == variableId) {
            setCanEdit((boolean) variable);
        }
        else if (5 == variableId) {
            setIsFolder((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same steps: store the field, set its dirty bit under the lock,
     * notify property observers, then schedule a rebind. The views change only when
     * executeBindings runs, not inside the setter.
     */
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setShared(boolean Shared) {
        this.mShared = Shared;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setIsBin(boolean IsBin) {
        this.mIsBin = IsBin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSingleFile(boolean SingleFile) {
        this.mSingleFile = SingleFile;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setCanEdit(boolean CanEdit) {
        this.mCanEdit = CanEdit;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setIsFolder(boolean IsFolder) {
        this.mIsFolder = IsFolder;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Example after a full refresh with shared false, isBin false, singleFile true, canEdit true
     * and isFolder false: every row except restore is visible, and copy reads copy_file. With
     * isBin true instead, restore and delete show, while copy, share, move, rename, download and
     * open with are hidden.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during binding sets
        // its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals. The later overrides of canEdit and isFolder change only
        // these copies, so the getters keep returning what callers set.
        android.view.View.OnClickListener click = mClick;
        String copyText = null;
        boolean shared = mShared;
        boolean isBin = mIsBin;
        boolean singleFile = mSingleFile;
        boolean canEdit = mCanEdit;
        boolean isFolder = mIsFolder;
        // Stays true for folders, and for bin items because isFolder is forced true for them. Open
        // with therefore shows only for a single non-folder item.
        boolean openWithHidden = true;
        boolean notShared;
        int itemInfoVisibility;

        // Runs when shared, isBin or singleFile changed, or on a full refresh. It computes the
        // copy text, the info icon visibility, and notShared for the share rule.
        if ((dirtyFlags & 0x4eL) != 0) {
                if (((dirtyFlags & 0x42L) != 0)) {
                    if(shared) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if (((dirtyFlags & 0x48L) != 0)) {
                    if(singleFile) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // Shared items get add_to_storage as copy text; all others get copy_file.
                if (((dirtyFlags & 0x42L) != 0)) {
                        if(shared) {
                            copyText = mboundView7.getResources().getString(R.string.add_to_storage);
                        }
                        else {
                            copyText = mboundView7.getResources().getString(R.string.copy_file);
                        }
                }
                notShared = !shared;
                // 0 is View.VISIBLE and 8 is View.GONE throughout. The info icon shows only for a
                // single file. If only shared changed, this yields 0, but the value is not applied
                // because the icon is written only under 0x48.
                itemInfoVisibility = ((dirtyFlags & 0x48L) != 0) ? (singleFile) ? 0 : 8 : 0;
        }
        else {
                // Defaults in these else branches never reach a view. Each value is applied below
                // only under the mask that guards its computation, so a skipped computation is
                // also a skipped write.
                notShared = false;
                itemInfoVisibility = 0;
        }

        int restoreVisibility;
        boolean notBin;
        int copyVisibility;
        int shareVisibility;
        if ((dirtyFlags & 0x7eL) != 0) {
                if (((dirtyFlags & 0x54L) != 0)) {
                    if(isBin) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (((dirtyFlags & 0x44L) != 0)) {
                    if(isBin) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if (((dirtyFlags & 0x6cL) != 0)) {
                    if(isBin) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The restore row shows only for bin items. For example, isBin true with mask 0x44
                // set gives 0, and isBin false gives 8.
                restoreVisibility = ((dirtyFlags & 0x44L) != 0) ? (isBin) ? 0 : 8 : 0;
                if ((dirtyFlags & 0x5eL) != 0) {
                        notBin = !isBin;
                        if ((dirtyFlags & 0x44L) != 0) {
                            if(notBin) {
                                    dirtyFlags |= 0x400000000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000000L;
                            }
                        }
                        // The copy row is the mirror of restore: it shows only outside the bin.
                        copyVisibility = ((dirtyFlags & 0x44L) != 0) ? (notBin) ? 0 : 8 : 0;
                        if ((dirtyFlags & 0x4eL) != 0) {
                                // sharing needs a single, own file outside the bin
                                boolean shareAllowed = notBin & singleFile & notShared;
                                if(shareAllowed) {
                                        dirtyFlags |= 0x4000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000L;
                                }
                                // Example: notBin true, singleFile true and shared false give 0.
                                // Flipping any one of them, such as a shared file, gives 8.
                                shareVisibility = (shareAllowed) ? 0 : 8;
                        }
                        else {
                                shareVisibility = 0;
                        }
                }
                else {
                        copyVisibility = 0;
                        notBin = false;
                        shareVisibility = 0;
                }
        }
        else {
                copyVisibility = 0;
                restoreVisibility = 0;
                notBin = false;
                shareVisibility = 0;
        }

        boolean editable;
        int moveVisibility;
        if ((dirtyFlags & 0x5cL) != 0) {
                // editable uses canEdit as the caller set it, before the bin override below. Move
                // and rename both depend on it, and since notBin is false in the bin, bin items
                // never get either row.
                editable = notBin & canEdit;
                if(editable) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
                if (((dirtyFlags & 0x54L) != 0)) {
                    if(editable) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                // Example: isBin false with canEdit false gives editable false, so move is hidden
                // (8).
                moveVisibility = ((dirtyFlags & 0x54L) != 0) ? (editable) ? 0 : 8 : 0;
        }
        else {
                moveVisibility = 0;
                editable = false;
        }

        int deleteVisibility;
        if ((dirtyFlags & 0x54L) != 0) {
                // items in the bin can always be deleted
                if(isBin) {
                        // Only the local copy changes. The delete row and mboundView11 both take
                        // the resulting visibility.
                        canEdit = true;
                }
                if(canEdit) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                deleteVisibility = (canEdit) ? 0 : 8;
        }
        else {
                deleteVisibility = 0;
        }

        if ((dirtyFlags & 0x10000000L) != 0 && (dirtyFlags & 0x48L) != 0) {
            if(singleFile) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }

        int downloadVisibility;
        if ((dirtyFlags & 0x6cL) != 0) {
                // items in the bin are handled like folders: no download, no open with
                if(isBin) {
                        // This is a local override only. It also hides open with below, because
                        // openWithHidden keeps its initial true whenever isFolder is true.
                        isFolder = true;
                }
                if(isFolder) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                if (((dirtyFlags & 0x64L) != 0)) {
                    if(isFolder) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Download is hidden (8) for folders and for bin items, and shown otherwise.
                downloadVisibility = ((dirtyFlags & 0x64L) != 0) ? (isFolder) ? 8 : 0 : 0;
        }
        else {
                downloadVisibility = 0;
                isFolder = false;
        }

        int renameVisibility;
        if ((dirtyFlags & 0x5cL) != 0) {
                // Rename needs both editable and a single file. For example, editable true with
                // singleFile false gives 8.
                boolean renameAllowed = (editable) ? singleFile : false;
                if(renameAllowed) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
                renameVisibility = (renameAllowed) ? 0 : 8;
        }
        else {
                renameVisibility = 0;
        }

        boolean notSingleFile;
        // Bit 0x80000 is set above only when isFolder, after the bin override, is false. So
        // notSingleFile is computed only in the case where open with depends on it.
        if ((dirtyFlags & 0x80000L) != 0) {
                if (((dirtyFlags & 0x48L) != 0)) {
                    if(singleFile) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                notSingleFile = !singleFile;
        }
        else {
                notSingleFile = false;
        }

        int openWithVisibility;
        if ((dirtyFlags & 0x6cL) != 0) {
                // Example: a non-bin, non-folder item with singleFile false gets openWithHidden
                // true and visibility 8. With singleFile true, it gets 0.
                if(!isFolder) {
                        openWithHidden = notSingleFile;
                }
                if(openWithHidden) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                openWithVisibility = (openWithHidden) ? 8 : 0;
        }
        else {
                openWithVisibility = 0;
        }

        // The same listener goes to every row and the info icon. It is rewritten only when click
        // changed or on a full refresh.
        if ((dirtyFlags & 0x41L) != 0) {
            this.dlgFileMenuCopy.setOnClickListener(click);
            this.dlgFileMenuDelete.setOnClickListener(click);
            this.dlgFileMenuDownload.setOnClickListener(click);
            this.dlgFileMenuItemInfo.setOnClickListener(click);
            this.dlgFileMenuMove.setOnClickListener(click);
            this.dlgFileMenuOpenWith.setOnClickListener(click);
            this.dlgFileMenuRename.setOnClickListener(click);
            this.dlgFileMenuRestore.setOnClickListener(click);
            this.dlgFileMenuShare.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.dlgFileMenuCopy.setVisibility(copyVisibility);
            this.dlgFileMenuRestore.setVisibility(restoreVisibility);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.dlgFileMenuDelete.setVisibility(deleteVisibility);
            this.dlgFileMenuMove.setVisibility(moveVisibility);
            this.mboundView11.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.dlgFileMenuDownload.setVisibility(downloadVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.dlgFileMenuItemInfo.setVisibility(itemInfoVisibility);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            this.dlgFileMenuOpenWith.setVisibility(openWithVisibility);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            this.dlgFileMenuRename.setVisibility(renameVisibility);
        }
        if ((dirtyFlags & 0x4eL) != 0) {
            this.dlgFileMenuShare.setVisibility(shareVisibility);
            // mboundView3 is kept in step with the share row.
            this.mboundView3.setVisibility(shareVisibility);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // copyText is still null only when the 0x42 block was skipped, and in that case this
            // write is skipped too.
            TextViewBindingAdapter.setText(this.mboundView7, copyText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }
}
