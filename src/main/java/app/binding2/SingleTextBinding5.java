package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import product.option.OptionChildItemViewModel;

/**
 * Abstract binding of a single label to an option child view model.
 */
public abstract class SingleTextBinding5 extends n_2 {
    public final AppCompatTextView label;
    public OptionChildItemViewModel viewModel;

    public SingleTextBinding5(f_2 f_2Var, View view, AppCompatTextView appCompatTextView) {
        // Passes 0 for the observable count, so only setViewModel triggers a rebind.
        super(f_2Var, view, 0);
        this.label = appCompatTextView;
    }

    public abstract void setViewModel(OptionChildItemViewModel optionChildItemViewModel);
}
