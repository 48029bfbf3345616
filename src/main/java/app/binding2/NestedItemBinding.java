/*
 * Abstract binding base whose bound child is itself an included ActionItemBinding, exposed as
 * listView; it is fed a ShowroomProductItem through setItem and has one observable slot.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.showroom.carousel2.ShowroomProductItem;

public abstract class NestedItemBinding extends ViewDataBinding {

    public NestedItemBinding(DataBindingComponent component, View root, ActionItemBinding listView) {
        super(component, root, 1);
        this.listView = listView;
    }

    public final ActionItemBinding listView;


    public ShowroomProductItem item;

    public abstract void setItem(ShowroomProductItem item);
}
