/*
 * Same shape as StateBinding, but for a FavoriteProductItem: the included TextSelectBinding is
 * kept in stateHolder, the bound item in model, and setModel is left to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favorite2.FavoriteProductItem;

public abstract class StateBindingAlt extends ViewDataBinding {
    public final TextSelectBinding stateHolder;
    public FavoriteProductItem model;

    public StateBindingAlt(DataBindingComponent bindingComponent, View view, TextSelectBinding productItemBinding) {
        // One observable slot is reserved for the subclass.
        super(bindingComponent, view, 1);
        this.stateHolder = productItemBinding;
    }

    public abstract void setModel(FavoriteProductItem favoriteProductItem);
}
