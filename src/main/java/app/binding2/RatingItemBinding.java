/*
 * Abstract data-binding base for a product summary. It holds a FlowLayout for badges, a thumbnail,
 * a RatingView, and name and brand texts, with a ProductSummary slot filled by subclasses through
 * bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

import app.product.info.ProductSummary;

public abstract class RatingItemBinding extends ViewDataBinding {
    public final FlowLayout badgeContainer;
    public final AppCompatImageView thumbnailImage;
    public final RatingView ratingView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView brandText;
    public ProductSummary viewModel;

    public RatingItemBinding(DataBindingComponent dataBindingComponent, View root, FlowLayout badgeContainer, AppCompatImageView thumbnailImage, RatingView ratingView, AppCompatTextView nameText, AppCompatTextView brandText) {
        // No observed fields are reserved, so this base does not track changes inside the summary
        // object.
        super(dataBindingComponent, root, 0);
        this.badgeContainer = badgeContainer;
        this.thumbnailImage = thumbnailImage;
        this.ratingView = ratingView;
        this.nameText = nameText;
        this.brandText = brandText;
    }

    public abstract void bindViewModel(ProductSummary productSummary);
}
