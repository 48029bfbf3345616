/*
 * Abstract binding for a scrolling page. A NestedScrollView holds a RecyclerView alongside a
 * Space, a divider view and a text view named emptyView, all bound to a BindingModel through
 * setPage.
 */
package app.binding2;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.BindingModel;

public abstract class ScrollBinding extends ViewDataBinding {

    public static final int layoutIndex;

    // views
    public final Space spacer;

    public final RecyclerView recyclerView;

    public final View divider;

    public final NestedScrollView scrollView;

    public final AppCompatTextView emptyView;

    /**
     * Writing this field directly bypasses setPage.
     */
    public BindingModel page;

    static {
        layoutIndex = 0;
    }

    public ScrollBinding(DataBindingComponent bindingComponent,
            View root,
            Space spacer,
            RecyclerView recyclerView,
            View divider,
            NestedScrollView scrollView,
            AppCompatTextView emptyView) {
        // With no observable fields tracked, the page reaches the views only when setPage is
        // called.
        super(bindingComponent, root, 0);
        this.spacer = spacer;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.scrollView = scrollView;
        this.emptyView = emptyView;
    }

    public abstract void setPage(BindingModel page);

}
