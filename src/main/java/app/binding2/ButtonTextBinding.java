/*
 * Pairs one action button with one message text view, backed by a ButtonViewModel that a concrete
 * subclass receives through the abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.inject2.ButtonViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public ButtonViewModel viewModel;

    public final AppCompatButton actionButton;
    public final AppCompatTextView messageText;

    public ButtonTextBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton actionButton,
            AppCompatTextView messageText
    ) {
        // The base class tracks one observable local field for this binding.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public abstract void setViewModel(ButtonViewModel viewModel);
}
