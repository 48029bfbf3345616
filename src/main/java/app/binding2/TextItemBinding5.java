/*
 * Abstract binding base for a single text view bound from an ItemState through the abstract
 * setItem, with one observable slot left for the subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.model.ItemState;

public abstract class TextItemBinding5 extends ViewDataBinding {

    public TextItemBinding5(DataBindingComponent component, View root, AppCompatTextView textView) {
        super(component, root, 1);
        this.textView = textView;
    }

    public final AppCompatTextView textView;


    public ItemState item;

    public abstract void setItem(ItemState item);

    public static final int NO_FLAG = 0;
}
