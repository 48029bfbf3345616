/*
 * Base data binding that keeps a TextItem view model and leaves its binding to a subclass's
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import gifttext.TextItem;

public abstract class DetailBindingBase extends androidx.databinding.ViewDataBinding {
    public TextItem finalViewModel;

    public abstract void setViewModel(final TextItem p0);

    public DetailBindingBase(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
