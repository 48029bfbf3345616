/*
 * Abstract data binding for a layout that holds a button, an included FlowCardBinding header, an
 * icon, a RecyclerView, a text view and a divider. One
 * ProductDetailBundleDiscountContainerItemViewModel variable drives it, and subclasses receive
 * that variable through setListener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel;

public abstract class ButtonListBinding4 extends ViewDataBinding {

    public final AppCompatButton button;

    public final FlowCardBinding header;

    public final AppCompatImageView icon;

    public final RecyclerView list;

    public final AppCompatTextView label;

    public final View divider;

    public ProductDetailBundleDiscountContainerItemViewModel listener;

    public ButtonListBinding4(DataBindingComponent component, View view, AppCompatButton button, FlowCardBinding header, AppCompatImageView icon, RecyclerView list, AppCompatTextView subtitle, View divider) {
        // The third argument reserves one observable slot, which subclasses watch through
        // onFieldChange.
        super(component, view, 1);
        this.button = button;
        this.header = header;
        this.icon = icon;
        this.list = list;
        // The subtitle argument is stored in label.
        this.label = subtitle;
        this.divider = divider;
    }

    /**
     * Abstract here, so the concrete binding decides how the view model reaches the views.
     */
    public abstract void setListener(ProductDetailBundleDiscountContainerItemViewModel productDetailBundleDiscountContainerItemViewModel);
}
