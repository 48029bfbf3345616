/*
 * Base binding that holds a container and a title view and leaves binding of a price-badges item
 * to its subclass through setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import app.product.price.PriceBadgesItem;

public abstract class ButtonTextBinding4 extends ViewDataBinding {
    public PriceBadgesItem data;
    public final LinearLayoutCompat container;
    public final AppCompatTextView titleText;

    public abstract void setData(PriceBadgesItem data);

    public ButtonTextBinding4(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayoutCompat container, AppCompatTextView titleText) {
        // No observable-field slots are reserved for this layout.
        super(bindingComponent, view, 0);
        this.container = container;
        this.titleText = titleText;
    }
}
