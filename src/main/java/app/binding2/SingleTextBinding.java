/*
 * Holds one message text view and an OptionItem2 model from app.option, which is a different type
 * from the ui.option one in DualTextBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.option.OptionItem2;

public abstract class SingleTextBinding extends ViewDataBinding {
    public OptionItem2 viewModel;

    public final AppCompatTextView messageText;

    public SingleTextBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView messageText
    ) {
        // The base class tracks two observable local fields for this binding.
        super(bindingComponent, root, 2);
        this.messageText = messageText;
    }

    public abstract void setViewModel(OptionItem2 viewModel);
}
