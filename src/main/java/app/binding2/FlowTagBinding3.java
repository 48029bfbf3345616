/*
 * Abstract data-binding base for a product title and price item. It keeps a frame for tags, four
 * icons, four FlowLayouts (two of them inside ConstraintLayout containers), a divider and four
 * text views, plus a ProductTitlePriceItemViewModel slot. The constructor only stores these
 * references and reserves one observed field in the super call. The binding logic lives in
 * subclasses through bindViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import product.price.ProductTitlePriceItemViewModel;

public abstract class FlowTagBinding3 extends ViewDataBinding {
    public final FrameLayout tagContainer;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final AppCompatImageView fourthIcon;
    public final FlowLayout firstFlow;
    public final FlowLayout secondFlow;
    public final ConstraintLayout firstFlowContainer;
    public final FlowLayout thirdFlow;
    public final ConstraintLayout secondFlowContainer;
    public final FlowLayout fourthFlow;
    public final View divider;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView descriptionText;
    /**
     * This field is not final, unlike the view fields, so a subclass can replace the bound model
     * on each bind.
     */
    public ProductTitlePriceItemViewModel viewModel;

    /**
     * Many parameters share a type, so swapping two icons or two FlowLayouts in a caller would
     * still compile but would bind the wrong view.
     */
    public FlowTagBinding3(DataBindingComponent dataBindingComponent, View root, FrameLayout tagContainer, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, FlowLayout firstFlow, FlowLayout secondFlow, ConstraintLayout firstFlowContainer, FlowLayout thirdFlow, ConstraintLayout secondFlowContainer, FlowLayout fourthFlow, View divider, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView descriptionText) {
        // One local observable field is reserved for subclasses to register.
        super(dataBindingComponent, root, 1);
        this.tagContainer = tagContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstFlow = firstFlow;
        this.secondFlow = secondFlow;
        this.firstFlowContainer = firstFlowContainer;
        this.thirdFlow = thirdFlow;
        this.secondFlowContainer = secondFlowContainer;
        this.fourthFlow = fourthFlow;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.descriptionText = descriptionText;
    }

    public abstract void bindViewModel(ProductTitlePriceItemViewModel productTitlePriceItemViewModel);
}
