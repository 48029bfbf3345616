/*
 * Abstract binding for the activity_input_shipping_address layout: a divider, a label, a scroll
 * view, a toolbar and a linear container. It carries one AddressInputViewModel variable, set
 * through setListener.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.address2.AddressInputViewModel;

public abstract class ScrollContentBinding2 extends ViewDataBinding {

    public final View divider;
    public final AppCompatTextView label;

    public final NestedScrollView scroll;

    public final Toolbar toolbar;

    public final LinearLayoutCompat container;

    public AddressInputViewModel listener;

    public ScrollContentBinding2(DataBindingComponent component, View view, View view2, LinearLayoutCompat linearLayoutCompat, NestedScrollView nestedScrollView, Toolbar toolbar, AppCompatTextView appCompatTextView) {
        // Four observable slots are reserved. Arguments arrive in the order divider, container,
        // scroll view, toolbar, label.
        super(component, view, 4);
        this.divider = view2;
        this.container = linearLayoutCompat;
        this.scroll = nestedScrollView;
        this.toolbar = toolbar;
        this.label = appCompatTextView;
    }

    public abstract void setListener(AddressInputViewModel addressInputViewModel);

    /**
     * Inflates the form layout; the binder mapper makes it a ShippingAddressBinding.
     */
    public static ScrollContentBinding2 inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not added to any hierarchy, so
        // the caller must attach the binding's root itself.
        return ViewDataBinding.<ScrollContentBinding2>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_input_shipping_address, null, false, DataBindingUtil.getDefaultComponent());
    }
}
