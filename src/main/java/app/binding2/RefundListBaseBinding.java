package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model.BundleDiscountListItem;

/**
 * Abstract base holding the views of a titled list with a recycler; subclasses bind the
 * BundleDiscountListItem given to setItem.
 */
public abstract class RefundListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final View lineView;
    public final View dividerView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public BundleDiscountListItem listener;

    public abstract void setItem(BundleDiscountListItem listener);

    public RefundListBaseBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView,
            AppCompatTextView titleText, AppCompatTextView subtitleText, View dividerView, View lineView) {
        // Zero observable slots, so field changes never trigger rebinds on their own; only setItem
        // and invalidateAll do.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.lineView = lineView;
    }
}
