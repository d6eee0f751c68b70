/*
 * Implements the storage-explorer binding. It maps the inflated views into a 22-slot array and
 * pushes the bound user into two included layouts: the tariff label and the files drawer menu.
 * Changes are tracked as bits in mDirtyFlags, guarded by synchronized(this). setUser,
 * invalidateAll and observed-field callbacks set bits and request a rebind. executeBindings later
 * takes and clears those bits and applies only what they require. Work on included bindings is
 * forwarded to both children, so invalidation, pending checks, lifecycle owner and execution stay
 * in step across the three bindings.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.base.UserUiPresentation;

public class ActStorageExplorerBindingImpl extends ActStorageExplorerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 22 slots in total. Slot 0 is the root, slots 1–2 hold the containers of the
        // two includes, slots 3–4 hold the included bindings, and slots 5–21 hold the views with
        // ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The layout placed inside the container at slot 1 is bound into slot 3; this becomes
        // actObjectExplorerTariff.
        sIncludes.setIncludes(1, 
            new String[] {"view_tariff_label_bindable"},
            new int[] {3},
            new int[] {com.solrivo.fex_android.R.layout.view_tariff_label_bindable});
        // The layout inside the container at slot 2, which is the NavigationView, is bound into
        // slot 4; this becomes mboundView2.
        sIncludes.setIncludes(2, 
            new String[] {"view_files_drawer_menu"},
            new int[] {4},
            new int[] {com.solrivo.fex_android.R.layout.view_files_drawer_menu});
        // Each view id is mapped to a fixed slot. The constructor reads views back by these
        // indexes, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solrivo.fex_android.R.id.act_object_explorer_coordinator, 5);
        sViewsWithIds.put(R.id.act_object_explorer_appbar, 6);
        sViewsWithIds.put(R.id.act_object_explorer_collapsing_toolbar, 7);
        sViewsWithIds.put(R.id.act_object_explorer_toolbar, 8);
        sViewsWithIds.put(R.id.act_object_explorer__folder_fragment_container, 9);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.act_storage_explorer_maintenance, 10);
        sViewsWithIds.put(R.id.act_maintenance_image, 11);
        sViewsWithIds.put(R.id.guide_center, 12);
        sViewsWithIds.put(R.id.act_maintenance_title, 13);
        sViewsWithIds.put(R.id.guide_start, 14);
        sViewsWithIds.put(R.id.guide_end, 15);
        sViewsWithIds.put(R.id.act_object_explorer_fade_layout, 16);
        sViewsWithIds.put(com.solrivo.fex_android.R.id.act_object_explorer_fab_action, 17);
        sViewsWithIds.put(R.id.act_object_explorer_fab_upload_files, 18);
        sViewsWithIds.put(R.id.act_object_explorer_fab_create_folder, 19);
        sViewsWithIds.put(R.id.act_object_explorer_fex_player_holder, 20);
        sViewsWithIds.put(R.id.act_object_explorer_fex_player, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @Nullable
    private final com.solrivo.fex_android.databinding.ViewFilesDrawerMenuBinding mboundView2;

    public ActStorageExplorerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once, filling the array from the include and id tables. The private
        // constructor then picks views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActStorageExplorerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 reserves observable slot 0 for the tariff binding and slot 1
        // for the user, which onFieldChange dispatches on. Slot 0 of the array is the root
        // DrawerLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.navigation.NavigationView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (net.dravevio.android.ui.view.fab.FloatingActionsMenu) bindings[17]
            , (net.dravevio.android.ui.view.fab.FloatingActionButton) bindings[19]
            , (net.dravevio.android.ui.view.fab.FloatingActionButton) bindings[18]
            , (android.widget.FrameLayout) bindings[16]
            , (net.dravevio.android.ui.view.FexPlayerPortable) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.FrameLayout) bindings[9]
            , (com.solrivo.fex_android.databinding.ViewTariffLabelBindableBinding) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            );
        // Clears the binding tags left on views that are bound by position rather than by id.
        this.actMainNavView.setTag(null);
        this.actObjectExplorerDrawer.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.solrivo.fex_android.databinding.ViewFilesDrawerMenuBinding) bindings[4];
        setContainedBinding(this.mboundView2);
        // Tags the root so that a later bind call on the same view can find this binding.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pushes the initial null user into
        // both included layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh flag. executeBindings tests this
                // bit together with the user bit.
                mDirtyFlags = 0x4L;
        }
        // Included bindings keep their own flags, so each one has to be invalidated separately.
        actObjectExplorerTariff.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Own bits are checked first. The included bindings can still report pending work
                // even when this binding has none.
                return true;
            }
        }
        if (actObjectExplorerTariff.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the binding id of the "user" variable
        if (9 == variableId) {
            setUser((UserUiPresentation) variable);
        }
        else {
            // Any other id is left unset and reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserUiPresentation User) {
        // Watches the new user as observable slot 1, replacing any previously watched user, so
        // that its changes reach onChangeUser.
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners on this binding that the user property (id 9) changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to both included bindings, so their lifecycle-aware observations
        // follow this screen.
        actObjectExplorerTariff.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActObjectExplorerTariff((com.solrivo.fex_android.databinding.ViewTariffLabelBindableBinding) object, fieldId);
            case 1 :
                return onChangeUser((UserUiPresentation) object, fieldId);
        }
        // Slots other than 0 and 1 do not exist here, so they never trigger a rebind.
        return false;
    }
    private boolean onChangeActObjectExplorerTariff(com.solrivo.fex_android.databinding.ViewTariffLabelBindableBinding ActObjectExplorerTariff, int fieldId) {
        // field id 0 means every property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller that a rebind is needed; any other field id returns
            // false.
            return true;
        }
        return false;
    }
    private boolean onChangeUser(UserUiPresentation User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Any whole-object change on the user sets the user bit, the same bit that
                    // setUser sets.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset under the lock, so changes made while bindings run set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserUiPresentation user = mUser;

        // The mask 0x6 covers the user bit (0x2) and the full-refresh bit (0x4). After setUser,
        // 0x2 & 0x6 is non-zero and the user is pushed down. A tariff-only change sets 0x1, and
        // 0x1 & 0x6 is 0, so setUser is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                this.actObjectExplorerTariff.setUser(user);
                this.mboundView2.setUser(user);
        }
        // Each child runs its own pending bindings here, whether or not the user was pushed above.
        executeBindingsOn(actObjectExplorerTariff);
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actObjectExplorerTariff
        flag 1 (0x2L): user
        flag 2 (0x4L): null
    flag mapping end*/
}
