/*
 * Performs the same click wiring as ActStartBindingImpl for a layout variant that also contains
 * guideline2: six clickable views call StartActivity handler methods through listeners carrying
 * source ids 1 to 6. The constructor fills a nine-slot array, gives guideline2 its mapped view
 * instead of null, creates the listeners and calls invalidateAll, so the first executeBindings
 * pass attaches them. Replacing the handler later sets only flag 0x1, and clicks still reach the
 * new handler because _internalCallbackOnClick reads mHandler on each click. Reads and writes of
 * the flag word are synchronized on the binding.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActStartBindingLandImpl extends ActStartBinding implements com.solrivo.fex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two views are located by id: the buttons holder at slot 7 and guideline2 at slot 8; slot
        // 0 is the root, and slots 1 to 6 have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_start_buttons_holder, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ActStartBindingLandImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 9 is the array length, one more than in ActStartBindingImpl because of the guideline
        // slot.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }
    private ActStartBindingLandImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // The first four views come from the same slots as in ActStartBindingImpl, so both
        // subclasses fill the parent fields identically except for guideline2.
        super(_bindingComponent, _root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            );
        // Each mapped view's tag is cleared once mapBindings has already placed that view in the
        // array.
        this.actStartHaveAccountText.setTag(null);
        this.actStartLoginButton.setTag(null);
        this.actStartVkRegButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(_root);
        // listeners
        mCallback9 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 3);
        mCallback8 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 6);
        mCallback10 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 4);
        // Runs last, after every final field and listener is assigned, so the scheduled pass never
        // sees any of them unset.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with only flag 1 (0x2), the flag that
                // makes executeBindings attach the listeners.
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
        // Only variable id 1 is recognised; any other id returns false and leaves the binding
        // unchanged. A non-null value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setHandler((net.dravevio.android.ui.auth.StartActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable net.dravevio.android.ui.auth.StartActivity Handler) {
        // The field is assigned outside the lock and clicks read it directly, so the new handler
        // serves the next click even though executeBindings does nothing for flag 0x1.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding for property id 1, the same id setVariable accepts,
        // before scheduling a rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a flag set after the clear survives
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;

        // True after invalidateAll, e.g. flags 0x2 or 0x3. A handler-only change leaves 0x1, which
        // skips this block and keeps the listeners already attached.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback11 (id 5) and mCallback12 (id 6) both end in clickSignIn, mCallback10 (id
            // 4) in clickSignInWithVk, and mCallback7 to mCallback9 on mboundView1 to mboundView3
            // in clickSignUp, clickSignInWithGoogle and clickSignInWithFacebook.
            this.actStartHaveAccountText.setOnClickListener(mCallback11);
            this.actStartLoginButton.setOnClickListener(mCallback12);
            this.actStartVkRegButton.setOnClickListener(mCallback10);
            this.mboundView1.setOnClickListener(mCallback7);
            this.mboundView2.setOnClickListener(mCallback8);
            this.mboundView3.setOnClickListener(mCallback9);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.clickSignUp();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.clickSignInWithGoogle();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.clickSignInWithFacebook();
        }
        break;
        }
        case 4: {
        // localize variables for thread safety
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.clickSignInWithVk();
        }
        break;
        }
        case 5: {
        // localize variables for thread safety
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.clickSignIn();
        }
        break;
        }
        case 6: {
        // localize variables for thread safety
        net.dravevio.android.ui.auth.StartActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.clickSignIn();
        }
        break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
