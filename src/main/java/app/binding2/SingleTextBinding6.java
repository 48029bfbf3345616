/*
 * Keeps the single text view of a layout whose concrete binding takes a DescriptionMoreItem
 * through setItem. One observable local field slot, id 0, is reserved.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.description.DescriptionMoreItem;

public abstract class SingleTextBinding6 extends ViewDataBinding {

    public final AppCompatTextView text;
    public DescriptionMoreItem mItem;

    public SingleTextBinding6(DataBindingComponent _bindingComponent, View _root
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, 1);
        this.text = text;
    }

    public abstract void setItem(DescriptionMoreItem item);
}
