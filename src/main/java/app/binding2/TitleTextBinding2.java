package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.f_2;
import androidx.databinding.n_2;

import header.HeaderItem;

/**
 * Abstract binding for a single text title row.
 */
public abstract class TitleTextBinding2 extends n_2 {
    public final AppCompatTextView textView;
    public HeaderItem viewModel;

    public TitleTextBinding2(f_2 component, View view, AppCompatTextView textView) {
        // No local observable fields are tracked.
        super(component, view, 0);
        this.textView = textView;
    }

    /**
     * Stores the header item and requests a rebind.
     */
    public abstract void setViewModel(HeaderItem viewModel);
}
