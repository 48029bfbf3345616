/*
 * Declares the view handles for a layout with a button, a constraint container and a recycler
 * list, plus an item view model that setItem is meant to fill and getItem reads back.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.product.section2.OtherProductsContainerItemViewModel;

public abstract class ButtonRecyclerBinding3 extends ViewDataBinding {

    public final AppCompatButton button;
    public final ConstraintLayout container;
    public final RecyclerView list;
    public OtherProductsContainerItemViewModel mItem;

    public ButtonRecyclerBinding3(DataBindingComponent _bindingComponent, View _root, AppCompatButton button, ConstraintLayout container, RecyclerView list) {
        // Zero local observable slots are reserved, so nothing at this level watches any field of
        // the item.
        super(_bindingComponent, _root, 0x0);
        this.button = button;
        this.container = container;
        this.list = list;
    }

    public abstract void setItem(@Nullable OtherProductsContainerItemViewModel item);

    @Nullable
    public OtherProductsContainerItemViewModel getItem() {
        // Returns mItem as it stands, which is null until something assigns it.
        return mItem;
    }

}
