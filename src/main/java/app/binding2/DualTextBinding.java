/*
 * Holds title and subtitle text views for an OptionItem2 from ui.option, which is a different type
 * from the app.option one used by SingleTextBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.option.OptionItem2;

public abstract class DualTextBinding extends ViewDataBinding {
    public OptionItem2 viewModel;

    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public DualTextBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText
    ) {
        // The base class tracks no observable local fields for this binding.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(OptionItem2 viewModel);
}
