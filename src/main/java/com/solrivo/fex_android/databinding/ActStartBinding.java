/*
 * Declares the common shape of the act_start bindings: five view fields, a bindable StartActivity
 * handler, and static factories that inflate or bind the act_start layout. ActStartBindingImpl and
 * ActStartBindingLandImpl both extend it. The first passes null for guideline2 while the second
 * supplies a mapped view, so any use of guideline2 must handle null. The handler is stored through
 * the abstract setHandler, and the subclasses' click listeners read it when a click happens.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.auth.StartActivity;

public abstract class ActStartBinding extends ViewDataBinding {

    /**
     * Current click target; subclasses read it on every click, so it can be replaced or cleared at
     * any time without re-attaching listeners.
     */
    @Bindable
    protected StartActivity mHandler;
    @NonNull
    public final LinearLayout actStartButtonsHolder;

    @NonNull
    public final TextView actStartHaveAccountText;

    @NonNull
    public final TextView actStartLoginButton;

    @NonNull
    public final LinearLayout actStartVkRegButton;

    /**
     * Null when the binding is an ActStartBindingImpl, which passes no view for this slot.
     */
    @Nullable
    public final Guideline guideline2;

    protected ActStartBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout actStartButtonsHolder, TextView actStartHaveAccountText, TextView
        actStartLoginButton, LinearLayout actStartVkRegButton, Guideline guideline2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actStartButtonsHolder = actStartButtonsHolder;
        this.actStartHaveAccountText = actStartHaveAccountText;
        this.actStartLoginButton = actStartLoginButton;
        this.actStartVkRegButton = actStartVkRegButton;
        this.guideline2 = guideline2;
    }

    /**
     * Implementations store the handler, flag property id 1 as changed and schedule a rebind; with
     * a null handler every click does nothing.
     */
    public abstract void setHandler(@Nullable StartActivity handler);

    @Nullable
    public StartActivity getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent
        _bindingComponent) {
        // Inflated with no parent and not attached, so the caller must place the returned root
        // view.
        return (ActStartBinding) DataBindingUtil.inflate(inflater, R.layout.act_start, null, false,
            _bindingComponent);
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
        root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup
        root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
        // With a null root the layout is inflated without parent layout params; with attachToRoot
        // true it is added to root.
        return (ActStartBinding) DataBindingUtil.inflate(inflater, R.layout.act_start, root, attachToRoot,
            _bindingComponent);
    }

    public static ActStartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActStartBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
        // Returns the binding for a view already inflated from act_start; which subclass comes
        // back depends on the library's mapping for that layout.
        return (ActStartBinding) bind(_bindingComponent, view, R.layout.act_start);
    }
}
