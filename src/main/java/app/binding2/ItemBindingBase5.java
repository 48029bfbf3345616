/*
 * Abstract base holding an OptionSelectorState view model and one text view for a binding subclass
 * that implements setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import option.OptionSelectorState;

public abstract class ItemBindingBase5 extends ViewDataBinding {
    public static final int defaultFlag;
    public OptionSelectorState viewModel;
    public final AppCompatTextView textView;

    static {
        // defaultFlag is assigned 0 once here and cannot change afterwards.
        defaultFlag = 0;
    }

    public ItemBindingBase5(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
        // The 1 reserves one observable slot for the subclass.
        super(bindingComponent, root, 1);
        this.textView = textView;
    }

    public abstract void setViewModel(OptionSelectorState OptionSelectorState);
}
