/*
 * Abstract binding for a single text view, meant to be driven by an ObservableItem passed to
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.item.ObservableItem;

public abstract class TextLabelBinding extends ViewDataBinding {

    public final AppCompatTextView textView;
    public ObservableItem mItem;

    public TextLabelBinding(DataBindingComponent _bindingComponent, View _root, AppCompatTextView textView) {
        // Two local observable slots are reserved for a subclass to register watched values from
        // the item.
        super(_bindingComponent, _root, 0x2);
        this.textView = textView;
    }

    public abstract void setItem(@Nullable ObservableItem item);

}
