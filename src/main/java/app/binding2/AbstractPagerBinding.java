/*
 * Abstract binding base for a product image pager. It keeps the indicator image, the infinite
 * pager view, the ProductImagesItem model and a nullable deal-badge flag, and leaves both setters
 * to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator;
import app.productimages.ProductImagesItem;

public abstract class AbstractPagerBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatImageView indicatorImage;
    public final InfiniteViewPagerWithPreviewIndicator viewPager;
    public ProductImagesItem mModel;

    public AbstractPagerBinding(androidx.databinding.DataBindingComponent component, View view, AppCompatImageView indicatorImage, InfiniteViewPagerWithPreviewIndicator viewPager) {
        // The 1 reserves one observable field slot that a subclass can register.
        super(component, view, 1);
        this.indicatorImage = indicatorImage;
        this.viewPager = viewPager;
    }

    public abstract void setModel(ProductImagesItem productImagesItem);

    /**
     * Whether the deal badge over the images is shown; the holder sets it on every page change.
     */
    public Boolean mIsDealBadgeHeaderVisibility;

    /**
     * Returns null until a value has been set, since the field is a boxed Boolean.
     */
    public Boolean getIsDealBadgeHeaderVisibility() {
        return mIsDealBadgeHeaderVisibility;
    }

    public abstract void setIsDealBadgeHeaderVisibility(Boolean isDealBadgeHeaderVisibility);
}
