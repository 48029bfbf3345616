package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import app.option.OptionItem2;

/**
 * Abstract holder for a single message text bound to an option item.
 */
public abstract class SingleTextBinding extends n_2 {
    /**
     * Null until setViewModel is called.
     */
    public OptionItem2 viewModel;

    public final AppCompatTextView messageText;

    public SingleTextBinding(
            f_2 bindingComponent,
            View root,
            AppCompatTextView messageText
    ) {
        // The literal 2 is fixed for this layout.
        super(bindingComponent, root, 2);
        this.messageText = messageText;
    }

    /**
     * Implemented by the subclass.
     */
    public abstract void setViewModel(OptionItem2 viewModel);
}
