/*
 * Abstract binding for a row with an icon and two text labels, bound to a ProductItemUi that the
 * subclass sets; it reserves no local field ids.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import model.strings.ProductItemUi;

public abstract class TextTripleBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public ProductItemUi viewModel;

    /**
     * The views come before the binding component, and firstLabel and secondLabel follow the
     * parameter order.
     */
    public TextTripleBinding(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, DataBindingComponent f_2Var) {
        super(f_2Var, view, 0);
        this.icon = appCompatImageView;
        this.firstLabel = appCompatTextView;
        this.secondLabel = appCompatTextView2;
    }

    public abstract void setViewModel(ProductItemUi productItemUi);
}
