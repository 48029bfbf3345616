/*
 * Holds the views of a detail screen bound to a SolveViaDetailUi: an action button, a content
 * ConstraintLayout, a RecyclerView, a nested AbstractTitleBinding header, a divider and a
 * NestedScrollView. The constructor only stores the views it is given.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.solvevia.detail.SolveViaDetailUi;

public abstract class ScrollableListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    /**
     * Public and non-final, so code can read or replace it without calling setViewModel.
     */
    public SolveViaDetailUi viewModel;

    public final AppCompatButton actionButton;
    public final ConstraintLayout contentLayout;
    public final RecyclerView itemList;
    /**
     * The header arrives as its own binding, so its inner views are reached through headerView.
     */
    public final AbstractTitleBinding headerView;
    public final View dividerView;
    public final NestedScrollView scrollView;

    static {
        DEFAULT_INDEX = 0;
    }

    public ScrollableListBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatButton actionButton,
            ConstraintLayout contentLayout,
            RecyclerView itemList,
            AbstractTitleBinding headerView,
            View dividerView,
            NestedScrollView scrollView
    ) {
        // The base class tracks one observable local field for this binding; DEFAULT_INDEX plays
        // no part in this count.
        super(bindingComponent, root, 1);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(SolveViaDetailUi viewModel);
}
