/*
 * Holds the views of the order detail screen: a ComposeView, a nested toolbar binding and a
 * divider view, plus an OrderDetailViewModel slot. Its static inflate builds the
 * OrderDetailBinding subclass directly from an inflated view instead of going through
 * DataBindingUtil.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import order.detail.viewmodel2.OrderDetailViewModel;

public abstract class ComposeViewBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    public OrderDetailViewModel viewModel;

    public final ComposeView composeView;
    public final ToolbarBinding4 headerView;
    public final View dividerView;

    static {
        DEFAULT_INDEX = 0;
    }

    public ComposeViewBinding(
            DataBindingComponent bindingComponent,
            View root,
            ComposeView composeView,
            ToolbarBinding4 headerView,
            View dividerView
    ) {
        // The base class tracks two observable local fields for this binding.
        super(bindingComponent, root, 2);
        this.composeView = composeView;
        this.headerView = headerView;
        this.dividerView = dividerView;
    }

    public abstract void setViewModel(OrderDetailViewModel viewModel);

    /** Inflates activity_order_qualavik_detail into its OrderDetailBinding implementation. */
    public static ComposeViewBinding inflate(android.view.LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root to its window or container.
        return new OrderDetailBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_order_qualavik_detail, null, false));
    }
}
