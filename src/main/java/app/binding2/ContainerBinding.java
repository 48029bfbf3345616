/*
 * Abstract binding whose only view reference is an included ContactsBindingBase, with a bindable
 * BrireToSendViewModel item set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import gift.send.BrireToSendViewModel;

public abstract class ContainerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @Bindable
    public BrireToSendViewModel item;

    public final ContactsBindingBase container;

    static {
        // Fixed at zero by the static initializer.
        DEFAULT_VALUE = 0;
    }

    public ContainerBinding(DataBindingComponent bindingComponent, View view, ContactsBindingBase container) {
        // Reserves four local observable field slots for subclasses.
        super(bindingComponent, view, 4);
        this.container = container;
    }

    public abstract void setItem(BrireToSendViewModel item);
}
