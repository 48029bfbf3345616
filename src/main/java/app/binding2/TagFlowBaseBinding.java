/*
 * Abstract data binding for a layout with a title text and a flow layout of tags inside a frame
 * container; it holds a BundleDiscountBannerItemViewModel that subclasses set through
 * setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.nex3z.flowlayout.FlowLayout;

import app.productdetail.BundleDiscountBannerItemViewModel;

public abstract class TagFlowBaseBinding extends androidx.databinding.ViewDataBinding {
    public final View layoutRoot;
    public final FrameLayout tagContainer;
    public final FlowLayout flowLayout;
    public final AppCompatTextView titleText;

    public BundleDiscountBannerItemViewModel viewModel;

    public TagFlowBaseBinding(final androidx.databinding.DataBindingComponent component, final View root, final View layoutRoot, final FrameLayout tagContainer, final FlowLayout flowLayout, final AppCompatTextView titleText) {
        // Passing zero local fields means the base binding tracks no observables, so no observable
        // field change reaches this binding; the four views are stored as given.
        super(component, root, 0);
        this.layoutRoot = layoutRoot;
        this.tagContainer = tagContainer;
        this.flowLayout = flowLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(final BundleDiscountBannerItemViewModel viewModel);
}
