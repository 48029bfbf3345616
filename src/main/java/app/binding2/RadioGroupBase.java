/*
 * Abstract data-binding base with a CartItemViewModel item and an abstract setItem; its
 * constructor forwards its arguments unchanged to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cart.item.CartItemViewModel;

public abstract class RadioGroupBase extends ViewDataBinding {

    public CartItemViewModel item;

    public RadioGroupBase(Object obj, View view, int i) {
        super(obj, view, i);
    }

    public abstract void setItem(CartItemViewModel cartItemViewModel);
}
