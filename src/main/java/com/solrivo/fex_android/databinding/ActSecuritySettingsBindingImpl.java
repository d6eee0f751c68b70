/*
 * Connects the security settings screen to a SecuritySettingsActivity held as the "view" variable.
 * Clicks on three rows and changes to the fingerprint switch are sent to methods on that activity.
 * The switch's checked state, and the visibility of the switch and its label, follow two
 * observables the activity exposes. Setters and observable changes set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of the flags, clears them, and
 * reapplies only the parts whose bits are set: 0x1 for fingerprintEnabled, 0x2 for
 * fingerprintControlsVisibility, 0x4 for the view variable, 0x10 for the one-time listener setup.
 */
package com.solrivo.fex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;
import com.solrivo.fex_android.generated.callback.OnCheckedChangeListener;
import com.solrivo.fex_android.generated.callback.OnClickListener;

/**
 * Implements both callback Listener interfaces so that the four listener objects created in the
 * constructor can route their events back into _internalCallbackOnClick and
 * _internalCallbackOnCheckedChanged.
 */
public class ActSecuritySettingsBindingImpl extends ActSecuritySettingsBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array that mapBindings fills; slots 6–9 are
        // views found by id, while slots 0–5 are found through the binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_change_content, 6);
        sViewsWithIds.put(R.id.security_settings_toolbar, 7);
        sViewsWithIds.put(R.id.password_change_container, 8);
        sViewsWithIds.put(R.id.fingerprint_error, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    /**
     * All bits start set, until the constructor's invalidateAll replaces them with 0x10.
     */
    private long mDirtyFlags = -1;

    public ActSecuritySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots (indices 0–9) are needed because the highest slot mapped above is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActSecuritySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the two observable slots that executeBindings
        // registers with updateRegistration(0, …) and updateRegistration(1, …).
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.securityChangePin.setTag(null);
        this.securityPickTimeout.setTag(null);
        this.securityRemovePin.setTag(null);
        this.switchFingerprint.setTag(null);
        this.textAccessByFingerprint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 3);
        mCallback17 = new OnCheckedChangeListener(this, 1);
        mCallback20 = new OnClickListener(this, 4);
        mCallback18 = new OnClickListener(this, 2);
        // Marks the layout dirty so that the first executeBindings attaches the listeners and
        // reads both observables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The single 0x10 bit is still enough to refresh everything,
            // because the masks 0x15, 0x16 and 0x17 all include it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows the variable does not belong to this
        // layout; a value of the wrong type fails the cast.
        if (4 == variableId) {
            setView((net.dravevio.android.ui.settings.SecuritySettingsActivity) variable);
        } else if (1 == variableId) {
            setHandler((net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable net.dravevio.android.ui.settings.SecuritySettingsActivity View) {
        this.mView = View;
        synchronized (this) {
            // 0x4 is part of both the 0x15 and 0x16 masks, so a new activity causes both
            // observables to be read again and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity Handler) {
        // Only stores the handler: it sets no dirty bit and requests no rebind, and
        // executeBindings never reads mHandler.
        this.mHandler = Handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 holds fingerprintEnabled and 1
        // holds fingerprintControlsVisibility. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewFingerprintEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewFingerprintControlsVisibility((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewFingerprintEnabled(androidx.databinding.ObservableBoolean ViewFingerprintEnabled, int fieldId) {
        // Only a fieldId of 0 counts as a change. Returning true tells the caller that the binding
        // is now dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewFingerprintControlsVisibility(androidx.databinding.ObservableInt ViewFingerprintControlsVisibility, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under the same lock, so a change that arrives
            // while bindings run sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // view.fingerprintEnabled
        androidx.databinding.ObservableBoolean viewFingerprintEnabled = null;
        // view.fingerprintEnabled != null
        boolean viewFingerprintEnabledJavaLangObjectNull = false;
        // view
        net.dravevio.android.ui.settings.SecuritySettingsActivity view = mView;
        // view.fingerprintControlsVisibility
        androidx.databinding.ObservableInt viewFingerprintControlsVisibility = null;
        // view.fingerprintEnabled.get()
        boolean viewFingerprintEnabledGet = false;
        // view.fingerprintControlsVisibility.get()
        int viewFingerprintControlsVisibilityGet = 0;

        // 0x17 is the union of the two read masks below, which skips all reads when only unrelated
        // bits are set.
        if ((dirtyFlags & 0x17L) != 0) {


            // For example, a fingerprintEnabled change sets 0x1, which matches 0x15 but not 0x16,
            // so only the checked state is refreshed.
            if ((dirtyFlags & 0x15L) != 0) {

                if (view != null) {
                    // read view.fingerprintEnabled
                    viewFingerprintEnabled = view.getFingerprintEnabled();
                }
                // Moves the observer onto the current observable, or unregisters it when the value
                // is null. Without this, a later set() on the observable would never reach
                // onFieldChange. With no activity, viewFingerprintEnabledGet stays false and the
                // switch is unchecked.
                updateRegistration(0, viewFingerprintEnabled);


                if ((dirtyFlags & 0x15L) != 0) {
                    // read view.fingerprintEnabled != null
                    viewFingerprintEnabledJavaLangObjectNull = (viewFingerprintEnabled) != (null);
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    if (viewFingerprintEnabledJavaLangObjectNull) {
                        if (viewFingerprintEnabled != null) {
                            // read view.fingerprintEnabled.get()
                            viewFingerprintEnabledGet = viewFingerprintEnabled.get();
                        }
                    }
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (view != null) {
                    // read view.fingerprintControlsVisibility
                    viewFingerprintControlsVisibility = view.getFingerprintControlsVisibility();
                }
                // If the activity or its observable is null, the visibility stays 0, which is
                // View.VISIBLE.
                updateRegistration(1, viewFingerprintControlsVisibility);


                if ((dirtyFlags & 0x16L) != 0) {
                    if (viewFingerprintControlsVisibility != null) {
                        // read view.fingerprintControlsVisibility.get()
                        viewFingerprintControlsVisibilityGet = viewFingerprintControlsVisibility.get();
                    }
                }
            }
        }
        // Listeners are attached only after invalidateAll. They look up mView when an event fires,
        // so replacing the activity needs no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {

            this.securityChangePin.setOnClickListener(mCallback19);
            this.securityPickTimeout.setOnClickListener(mCallback18);
            this.securityRemovePin.setOnClickListener(mCallback20);
            // A null InverseBindingListener means the switch never writes back into
            // fingerprintEnabled; the activity learns of changes only through
            // onFingerprintCheckChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchFingerprint, (android.widget.CompoundButton.OnCheckedChangeListener) mCallback17, (androidx.databinding.InverseBindingListener) null);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The adapter calls setChecked only when the state differs. setChecked then fires the
            // switch listener, so a changed fingerprintEnabled value also reaches
            // onFingerprintCheckChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchFingerprint, viewFingerprintEnabledGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The switch and its label always share the same visibility value.
            this.switchFingerprint.setVisibility(viewFingerprintControlsVisibilityGet);
            this.textAccessByFingerprint.setVisibility(viewFingerprintControlsVisibilityGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.dravevio.android.ui.settings.SecuritySettingsActivity view = mView;


        // mView is read once per click; when it is null, the click is silently dropped. The
        // sourceId values match the ids given in the constructor.
        switch (sourceId) {
            case 2: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.setupPinCheckTimeout();
                }
                break;
            }
            case 3: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.changePinCode();
                }
                break;
            }
            case 4: {
                // view != null
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {

                    view.removePinCode();
                }
                break;
            }
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        net.dravevio.android.ui.settings.SecuritySettingsActivity view = mView;


        // view != null
        viewJavaLangObjectNull = (view) != (null);
        // Only the switch is registered with this callback, so sourceId is not checked; the new
        // checked state is passed through.
        if (viewJavaLangObjectNull) {

            view.onFingerprintCheckChanged(callbackArg_1);
        }
    }
}
