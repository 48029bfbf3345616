package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import app.product.info.ProductSummary;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;

/**
 * Base binding of a reviewed product's summary row: badges, image, rating, name and brand, and the
 * product summary variable.
 */
public abstract class RatingBindingBase extends ViewDataBinding {
    public final FlowLayout badgeLayout;
    public final AppCompatImageView productImage;
    public final RatingView ratingView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView brandText;
    protected ProductSummary viewModel;

    public RatingBindingBase(DataBindingComponent bindingComponent, View root, FlowLayout badgeLayout,
            AppCompatImageView productImage, RatingView ratingView, AppCompatTextView nameText,
            AppCompatTextView brandText) {
        // No observable slots: the summary is read only when it is set.
        super(bindingComponent, root, 0);
        this.badgeLayout = badgeLayout;
        this.productImage = productImage;
        this.ratingView = ratingView;
        this.nameText = nameText;
        this.brandText = brandText;
    }

    public ProductSummary getViewModel() {
        return viewModel;
    }

    public abstract void bindViewModel(ProductSummary data);
}
