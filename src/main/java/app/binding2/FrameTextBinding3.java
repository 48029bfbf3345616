/*
 * Abstract binding for a filter item shown as a text label inside a frame. It keeps both views and
 * a FilterItem2, which a subclass sets through setViewModel, and it reserves 2 local field ids for
 * observables.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import filter.FilterItem2;

public abstract class FrameTextBinding3 extends ViewDataBinding {
    public final FrameLayout frame;
    public final AppCompatTextView label;
    /**
     * Null until the subclass's setViewModel assigns it.
     */
    public FilterItem2 viewModel;

    public FrameTextBinding3(DataBindingComponent f_2Var, View view, FrameLayout frameLayout, AppCompatTextView appCompatTextView) {
        super(f_2Var, view, 2);
        this.frame = frameLayout;
        this.label = appCompatTextView;
    }

    public abstract void setViewModel(FilterItem2 filterItem2);
}
