/*
 * Abstract base that pairs one text view with a ProductItemViewModel; it tracks no observable
 * fields and leaves setModel and all binding work to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import recommend.category.ProductItemViewModel;

public abstract class LabelBinding7 extends ViewDataBinding {
    public LabelBinding7(DataBindingComponent bindingComponent,
                         View view,
                         AppCompatTextView labelView) {
        super(bindingComponent, view, 0);
        this.labelView = labelView;
    }
    public final AppCompatTextView labelView;
    public ProductItemViewModel mModel;

    public abstract void setModel(ProductItemViewModel Model);
}
