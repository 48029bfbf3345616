/*
 * Abstract data binding for two tag texts inside a LinearLayoutCompat, holding an OrderViewModel
 * that subclasses bind through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import order.OrderViewModel;

public abstract class AbstractTagGroupBinding extends androidx.databinding.ViewDataBinding {

    public OrderViewModel mItem;

    public final LinearLayoutCompat tagLayout;

    public final AppCompatTextView firstTag;

    public final AppCompatTextView secondTag;

    public AbstractTagGroupBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, LinearLayoutCompat tagLayout,
        AppCompatTextView firstTag, AppCompatTextView secondTag) {
        // Six observable local field slots are reserved, so subclasses can register up to six
        // observables for change callbacks.
        super(_bindingComponent, _root, 6);
        this.tagLayout = tagLayout;
        this.firstTag = firstTag;
        this.secondTag = secondTag;
    }

    public abstract void setItem(OrderViewModel item);
}
