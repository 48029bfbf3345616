/*
 * Abstract data-binding holder showing a BackgroundModel in one label view; a subclass implements
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.giftcard.model.BackgroundModel;

public abstract class LabelItemBinding extends ViewDataBinding {
    public BackgroundModel item;
    public final AppCompatTextView labelView;

    public LabelItemBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView labelView) {
        // One observable slot is reserved for a subclass to register a field of the item.
        super(bindingComponent, root, 1);
        this.labelView = labelView;
    }

    public abstract void setItem(BackgroundModel item);
}
