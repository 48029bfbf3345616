/*
 * Base data binding for a single text view with a SummaryModel view model, which a subclass binds
 * through setViewModel; it reserves no local observable fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import summary.SummaryModel;

public abstract class SummaryBindingBase extends androidx.databinding.ViewDataBinding {
    public final AppCompatTextView textView;
    public SummaryModel finalViewModel;

    public SummaryBindingBase(final androidx.databinding.DataBindingComponent bindingComponent, final View view, final AppCompatTextView textView) {
        super(bindingComponent, view, 0);
        this.textView = textView;
    }

    public abstract void setViewModel(final SummaryModel p0);
}
