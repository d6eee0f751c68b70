/*
 * Wires six clickable views of act_start to a StartActivity handler through numbered click
 * callbacks. The constructor maps the root and seven other views into an eight-slot array, builds
 * six listeners that each carry a source id from 1 to 6, and calls invalidateAll. The first
 * executeBindings pass sees flag 0x2 and attaches the listeners. Later handler changes set only
 * flag 0x1, which executeBindings ignores, because every click goes through
 * _internalCallbackOnClick and reads mHandler afresh. Access to mDirtyFlags is synchronized on the
 * binding, so flag updates cannot interleave with the read-and-clear in executeBindings.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public class ActStartBindingImpl extends ActStartBinding implements com.solrivo.fex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the buttons holder is located by id, at slot 7; slots 0 to 6 are filled by
        // mapBindings without an id entry here.
        sViewsWithIds.put(R.id.act_start_buttons_holder, 7);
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
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActStartBindingImpl(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // 8 is the array length, covering slots 0 to 7.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 8, sIncludes, sViewsWithIds));
    }
    private ActStartBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // guideline2 is passed as null, so the parent field is always null for this binding.
        super(_bindingComponent, _root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) null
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
        mCallback2 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.solrivo.fex_android.generated.callback.OnClickListener(this, 3);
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
        // skips this block and keeps the existing listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids decide the handler method in _internalCallbackOnClick: 5 and 6 both call
            // clickSignIn, 4 calls clickSignInWithVk, and 1 to 3 on mboundView1 to mboundView3
            // call clickSignUp, clickSignInWithGoogle and clickSignInWithFacebook.
            this.actStartHaveAccountText.setOnClickListener(mCallback5);
            this.actStartLoginButton.setOnClickListener(mCallback6);
            this.actStartVkRegButton.setOnClickListener(mCallback4);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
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
