package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import title.TitleItem;

/**
 * Abstract binding for a constraint root holding one title text.
 */
public abstract class ConstraintTextBinding extends n_2 {
    public final ConstraintLayout root;
    public final AppCompatTextView titleText;
    public TitleItem viewModel;

    public ConstraintTextBinding(f_2 component, View view, ConstraintLayout root, AppCompatTextView titleText) {
        // No local observable fields are tracked.
        super(component, view, 0);
        this.root = root;
        this.titleText = titleText;
    }

    /**
     * Stores the title item and requests a rebind.
     */
    public abstract void setViewModel(TitleItem viewModel);
}
