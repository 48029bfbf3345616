/*
 * Abstract binding for a layout with one text view, bound to a RelatedProductItem through a
 * subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import relatedproduct.RelatedProductItem;

public abstract class TextBinding5 extends ViewDataBinding {

    public final AppCompatTextView text;

    @Nullable
    public RelatedProductItem item;

    public TextBinding5(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatTextView text
    ) {
        // One observable local field is reserved for the subclass.
        super(bindingComponent, rootView, 1);
        this.text = text;
    }

    public abstract void setItem(@Nullable RelatedProductItem item);

}
