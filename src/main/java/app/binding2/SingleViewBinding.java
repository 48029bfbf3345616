/*
 * Abstract binding that holds one nested TextSelectBinding and a NewProductAdItem model, and
 * tracks one local observable field. Subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import it0.NewProductAdItem;

public abstract class SingleViewBinding extends ViewDataBinding {


    public NewProductAdItem item;

    public final TextSelectBinding contentView;

    public SingleViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, TextSelectBinding contentView) {
        super(bindingComponent, view, 1);
        this.contentView = contentView;
    }

    public abstract void setItem(NewProductAdItem item);
}
