/*
 * Holds a single text view and the HeaderItem it shows; subclasses implement setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import header.HeaderItem;

public abstract class TitleTextBinding2 extends ViewDataBinding {
    public final AppCompatTextView textView;
    public HeaderItem viewModel;

    public TitleTextBinding2(DataBindingComponent component, View view, AppCompatTextView textView) {
        // No observable slots are reserved for subclasses.
        super(component, view, 0);
        this.textView = textView;
    }

    public abstract void setViewModel(HeaderItem viewModel);
}
