/*
 * Binds a ProductImagesItem's deal badge onto the indicator image shown with a product image
 * pager. Four dirty bits drive executeBindings: 1 for the observed hasDealBadge flag, 2 for
 * setModel, 4 for invalidateAll and 8 for setIsDealBadgeHeaderVisibility. The model's
 * ObservableBoolean is registered in slot 0, so flipping it reaches onFieldChange. That triggers a
 * pass that only re-evaluates visibility and does not reload the image.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;

import app.productimages.ProductImagesItem;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.product.detail.view.preview.view.InfiniteViewPagerWithPreviewIndicator;

import app.model.ViewBindingsKt;

public final class ProductImagePagerBinding extends AbstractPagerBinding {
    /**
     * Gives vp_images slot 2, so mapBindings returns the pager there.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.vp_images, 2);
    }

    public ProductImagePagerBinding(DataBindingComponent component, View view, AppCompatImageView indicatorImage, InfiniteViewPagerWithPreviewIndicator pager) {
        // This constructor neither clears tags nor calls invalidateAll; the mapper path below does
        // both.
        super(component, view, indicatorImage, pager);
    }

    /** The binder mapper's constructor: item_product_detail_images' root (slot 0), the deal badge image (slot 1), the pager (vp_images, slot 2). */
    public ProductImagePagerBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ProductImagePagerBinding(DataBindingComponent component, View view, Object[] bindings) {
        this(component, view, (AppCompatImageView) bindings[1], (InfiniteViewPagerWithPreviewIndicator) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.indicatorImage.setTag(null);
        setRootTag(view);
        // invalidateAll ORs bit 4 onto the initial 0, so the first pass loads the badge image and
        // sets visibility from the model.
        invalidateAll();
    }

    @Override
    public final void setModel(ProductImagesItem model) {
        this.mModel = model;
        synchronized(this) {
            // Bit 2 asks for both a visibility update and a badge image reload.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void setIsDealBadgeHeaderVisibility(Boolean isDealBadgeHeaderVisibility) {
        this.mIsDealBadgeHeaderVisibility = isDealBadgeHeaderVisibility;
        synchronized(this) {
            // Bit 8 marks the badge header visibility changed.
            this.dirtyFlags |= 8L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ProductImagesItem model = this.mModel;
        // Mask 7 covers bits 1, 2 and 4, but the URL is read only for 2 or 4. A hasDealBadge flip
        // (dirty 1) therefore leaves badgeImageUrl null and skips loadImage.
        long modelDirty = 7L & dirty;
        ObservableBoolean hasDealBadge = null;
        boolean showBadge = false;
        String badgeImageUrl;
        if(modelDirty != 0L) {
            badgeImageUrl = (dirty & 6L) != 0L && model != null ? model.getDealBadgeImageUrl() : null;
            if(model != null) {
                hasDealBadge = model.getHasDealBadge();
            }

            // Registering on every model pass points slot 0 at the current model's flag, or clears
            // it when the model is null; in that case showBadge stays false.
            this.updateRegistration(0, hasDealBadge);
            if(hasDealBadge != null) {
                showBadge = hasDealBadge.get();
            }
        }
        else {
            badgeImageUrl = null;
        }

        if(modelDirty != 0L) {
            ViewBindingsKt.setShown(this.indicatorImage, showBadge);
        }

        if((dirty & 6L) != 0L) {
            ViewBindingsKt.loadImage(this.indicatorImage, badgeImageUrl, null, null, null, false);
        }

        // The page-driven header visibility is applied last, so it wins over the model's flag in
        // the same pass.
        if((dirty & 8L) != 0L) {
            ViewBindingsKt.setShown(this.indicatorImage, this.mIsDealBadgeHeaderVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // ORs instead of assigning, so a pending bit 8 survives. Bit 8 itself is not added, so
            // a full rebind reapplies header visibility only if it changed since the last pass.
            this.dirtyFlags |= 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 is handled: it sets bit 1 and returns true so the library
        // schedules a rebind. Anything else returns false.
        if(localFieldId == 0) {
            if(fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 maps to setModel; header visibility cannot be set through setVariable.
        if (115 == variableId) {
            setModel((ProductImagesItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
