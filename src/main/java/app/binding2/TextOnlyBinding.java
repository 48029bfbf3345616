/*
 * Abstract binding for a single title text bound from a ViewItem that subclasses set through
 * setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gift.viewholder.ViewItem;

public abstract class TextOnlyBinding extends ViewDataBinding {
    public ViewItem item;
    public final AppCompatTextView titleText;

    public abstract void setItem( ViewItem viewItem);

    public TextOnlyBinding(DataBindingComponent bindingComponent, View view, final AppCompatTextView textView) {
        // Declares one observed local field to ViewDataBinding.
        super(bindingComponent, view, 1);
        this.titleText = textView;
    }
}
