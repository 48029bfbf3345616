/*
 * Holds the views of a bundle-discount summary row, a RatingView with title, subtitle, count,
 * price and date texts inside a ConstraintLayout, along with the BundleDiscountItemViewModel
 * shown. Subclasses implement setViewModel and the binding itself.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.productdetail.bundle.BundleDiscountItemViewModel;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class RatingSummaryBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final RatingView ratingView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView countText;
    public final AppCompatTextView priceText;
    public final AppCompatTextView dateText;
    public BundleDiscountItemViewModel viewModel;

    public RatingSummaryBinding(DataBindingComponent component, View view, ConstraintLayout root, RatingView ratingView, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText, AppCompatTextView priceText, AppCompatTextView dateText) {
        // One observable slot, 0, is reserved for subclasses to register with updateRegistration.
        super(component, view, 1);
        this.root = root;
        this.ratingView = ratingView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.priceText = priceText;
        this.dateText = dateText;
    }

    public abstract void setViewModel(BundleDiscountItemViewModel viewModel);
}
