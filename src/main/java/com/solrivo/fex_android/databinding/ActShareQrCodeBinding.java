/*
 * Exposes the four views of the act_share_qr_code layout as final fields and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every inflate
 * overload ends in DataBindingUtil.inflate with R.layout.act_share_qr_code, and both bind
 * overloads end in ViewDataBinding.bind with the same layout id, so the data binding library picks
 * the concrete instance rather than this class. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

public abstract class ActShareQrCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actQrCodeImage;

    @NonNull
    public final CardView actQrCodeImageHolder;

    @NonNull
    public final TextView actQrCodeText;

    @NonNull
    public final Toolbar actQrCodeToolbar;

    /**
     * Subclasses pass in views they have already located in the layout; the fields are final, so
     * each view reference stays fixed for the life of the binding.
     */
    protected ActShareQrCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView actQrCodeImage, CardView actQrCodeImageHolder, TextView actQrCodeText,
        Toolbar actQrCodeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actQrCodeImage = actQrCodeImage;
        this.actQrCodeImageHolder = actQrCodeImageHolder;
        this.actQrCodeText = actQrCodeText;
        this.actQrCodeToolbar = actQrCodeToolbar;
    }

    @NonNull
    public static ActShareQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActShareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent
        _bindingComponent) {
        // Uses a null parent with attachToRoot false, so the returned root view is detached and
        // the caller decides where to place it.
        return (ActShareQrCodeBinding) DataBindingUtil.inflate(inflater, R.layout.act_share_qr_code, null, false,
            _bindingComponent);
    }

    @NonNull
    public static ActShareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActShareQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent _bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with a null root it is
        // inflated without any parent layout params.
        return (ActShareQrCodeBinding) DataBindingUtil.inflate(inflater, R.layout.act_share_qr_code, root,
            attachToRoot, _bindingComponent);
    }

    public static ActShareQrCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view inflated from act_share_qr_code; the result is cast to this type, so the view
     * must come from that layout.
     */
    public static ActShareQrCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
        return (ActShareQrCodeBinding) bind(_bindingComponent, view, R.layout.act_share_qr_code);
    }
}
