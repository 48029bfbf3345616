/*
 * Abstract binding for a layout with a single text view, bound to a DescriptionSubjectItem through
 * a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.product.description.DescriptionSubjectItem;

public abstract class SingleTextBinding8 extends ViewDataBinding {

    public final AppCompatTextView text;

    @Nullable
    public DescriptionSubjectItem item;

    public SingleTextBinding8(
            DataBindingComponent bindingComponent,
            View rootView,
            AppCompatTextView text
    ) {
        // Zero observable local fields are reserved.
        super(bindingComponent, rootView, 0);
        this.text = text;
    }

    public abstract void setItem(@Nullable DescriptionSubjectItem item);

}
