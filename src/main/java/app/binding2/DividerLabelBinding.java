/*
 * Abstract data-binding holder for a layout with a divider view and a text label, keeping the
 * DividerItemModel to show. A subclass implements setItem to write the item into these views, and
 * no observable slots are reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.DividerItemModel;

public abstract class DividerLabelBinding extends ViewDataBinding {
    public DividerItemModel item;
    public final View dividerView;
    public final AppCompatTextView labelView;

    public DividerLabelBinding(DataBindingComponent bindingComponent, View root, View dividerView,
                               AppCompatTextView labelView) {
        super(bindingComponent, root, 0);
        this.dividerView = dividerView;
        this.labelView = labelView;
    }

    public abstract void setItem(DividerItemModel item);
}
