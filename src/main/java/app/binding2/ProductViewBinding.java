/*
 * Abstract base for bindings that expose a BannerItemViewModel, leaving it to subclasses how
 * setting that model marks and rebinds their views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.banner2.BannerItemViewModel;

public abstract class ProductViewBinding extends ViewDataBinding
{
    public BannerItemViewModel viewModel;

    public ProductViewBinding(final Object bindingComponent, final View view, final int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(BannerItemViewModel viewModel);
}
