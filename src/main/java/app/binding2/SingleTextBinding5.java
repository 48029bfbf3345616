/*
 * Abstract binding of one text label to an OptionChildItemViewModel that a subclass sets; it
 * reserves no local field ids.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import product.option.OptionChildItemViewModel;

public abstract class SingleTextBinding5 extends ViewDataBinding {
    public final AppCompatTextView label;
    public OptionChildItemViewModel viewModel;

    public SingleTextBinding5(DataBindingComponent f_2Var, View view, AppCompatTextView appCompatTextView) {
        super(f_2Var, view, 0);
        this.label = appCompatTextView;
    }

    public abstract void setViewModel(OptionChildItemViewModel optionChildItemViewModel);
}
