/*
 * Holds the views of a ConstraintLayout row with one title text, plus the SimpleTextItem it shows;
 * subclasses implement setViewModel and do the actual binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.binding.SimpleTextItem;

public abstract class ConstraintTextBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public SimpleTextItem viewModel;

    public ConstraintTextBinding(DataBindingComponent component, View view, ConstraintLayout root, AppCompatTextView titleText) {
        // Passing 0 reserves no observable slots, so subclasses cannot register observables with
        // updateRegistration.
        super(component, view, 0);
        this.root = root;
        this.titleText = titleText;
    }

    public abstract void setViewModel(SimpleTextItem viewModel);
}
