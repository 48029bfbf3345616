/*
 * Abstract data-binding base for a delivery details block. The block has four ConstraintLayout
 * sections (delivery, packaging, feature and graph), a ComposeView and an outer content layout. It
 * also holds two icons, a feature container, two RecyclerViews, eight text views, a packaging
 * image row and three dividers. The constructor only stores each reference and asks
 * ViewDataBinding to reserve four observed fields. Binding a ProductDeliveryContainerItemViewModel
 * onto the views, and any use of those fields, is left to subclasses through bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import product.detail.delivery.ProductDeliveryContainerItemViewModel;

public abstract class FragmentBindingBase extends ViewDataBinding {
    public final ConstraintLayout deliveryLayout;
    public final ConstraintLayout packagingLayout;
    public final ConstraintLayout featureLayout;
    public final ConstraintLayout graphLayout;
    public final ComposeView composeView;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView deliveryIcon;
    public final AppCompatImageView packagingIcon;
    /**
     * This is a LinearLayoutCompat, not a ConstraintLayout, and it sits inside the feature section
     * next to featureText.
     */
    public final LinearLayoutCompat featureContainer;
    public final RecyclerView graphRecycler;
    public final RecyclerView imageRecycler;
    public final AppCompatTextView deliveryFeeText;
    public final AppCompatTextView deliveryMessageText;
    public final AppCompatTextView deliveryFeeDetailText;
    public final AppCompatTextView onDemandText;
    public final AppCompatTextView packagingTitleText;
    public final AppCompatTextView packagingDescriptionText;
    public final AppCompatTextView featureText;
    public final AppCompatTextView graphTitleText;
    /**
     * This field is assigned after the text views even though its type matches featureContainer,
     * so callers must keep the parameter order exact.
     */
    public final LinearLayoutCompat packagingImagesLayout;
    public final View topDivider;
    public final View middleDivider;
    public final View bottomDivider;
    public ProductDeliveryContainerItemViewModel viewModel;

    /**
     * The order of this long parameter list must match what the concrete subclass passes. Swapping
     * two views of the same type, such as two RecyclerViews or two dividers, would compile but
     * bind the wrong view.
     */
    public FragmentBindingBase(DataBindingComponent dataBindingComponent, View root, ConstraintLayout deliveryLayout, ConstraintLayout packagingLayout, ConstraintLayout featureLayout, ConstraintLayout graphLayout, ComposeView composeView, ConstraintLayout contentLayout, AppCompatImageView deliveryIcon, AppCompatImageView packagingIcon, LinearLayoutCompat featureContainer, RecyclerView graphRecycler, RecyclerView imageRecycler, AppCompatTextView deliveryFeeText, AppCompatTextView deliveryMessageText, AppCompatTextView deliveryFeeDetailText, AppCompatTextView onDemandText, AppCompatTextView packagingTitleText, AppCompatTextView packagingDescriptionText, AppCompatTextView featureText, AppCompatTextView graphTitleText, LinearLayoutCompat packagingImagesLayout, View topDivider, View middleDivider, View bottomDivider) {
        // Four local observable fields are reserved here for subclasses to register.
        super(dataBindingComponent, root, 4);
        this.deliveryLayout = deliveryLayout;
        this.packagingLayout = packagingLayout;
        this.featureLayout = featureLayout;
        this.graphLayout = graphLayout;
        this.composeView = composeView;
        this.contentLayout = contentLayout;
        this.deliveryIcon = deliveryIcon;
        this.packagingIcon = packagingIcon;
        this.featureContainer = featureContainer;
        this.graphRecycler = graphRecycler;
        this.imageRecycler = imageRecycler;
        this.deliveryFeeText = deliveryFeeText;
        this.deliveryMessageText = deliveryMessageText;
        this.deliveryFeeDetailText = deliveryFeeDetailText;
        this.onDemandText = onDemandText;
        this.packagingTitleText = packagingTitleText;
        this.packagingDescriptionText = packagingDescriptionText;
        this.featureText = featureText;
        this.graphTitleText = graphTitleText;
        this.packagingImagesLayout = packagingImagesLayout;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void bindViewModel(ProductDeliveryContainerItemViewModel productDeliveryContainerItemViewModel);
}
