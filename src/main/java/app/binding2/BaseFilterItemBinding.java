package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import filter.FilterItem2;

/**
 * Base binding of a filter item: its frame and label, plus the bound filter item.
 */
public abstract class BaseFilterItemBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final AppCompatTextView label;

    protected FilterItem2 viewModel;

    protected BaseFilterItemBinding(DataBindingComponent component, View view, FrameLayout frame, AppCompatTextView label) {
        super(component, view, 2);
        this.frame = frame;
        this.label = label;
    }

    public abstract void setViewModel(FilterItem2 viewModel);
}
