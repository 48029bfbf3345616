/*
 * Binds a BundleDiscountBannerItemViewModel to a product row with an image, a name and an included
 * banner binding held in header. setModel sets bit 2, invalidateAll sets bit 4, and a change
 * reported on observable slot 0 sets bit 1. executeBindings pushes the selection state into the
 * included binding, loads the image, sets the name and then runs the included binding's pending
 * work on every pass. hasPendingBindings and invalidateAll reach into that child as well.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bundlebanner.BundleDiscountBannerItemViewModel;
import app.productselection.ProductSelectionState;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductDetailBinding12 extends ProfileRowBinding {
    /**
     * 6 is the binding count; the static block maps the banner include to index 3 and two views
     * found by id to 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray rawBindings;
    public long dirtyFlags;

    static {
        String[] layouts = {"layout_product_detail_bundle_discount_banner"};
        includes.setIncludes(0, layouts, new int[]{3}, new int[]{R.layout.layout_product_detail_bundle_discount_banner});
        rawBindings = new SparseIntArray();
        rawBindings.put(R.id.ll_title, 4);
        rawBindings.put(R.id.cv_product_image, 5);
    }

    public ProductDetailBinding12(DataBindingComponent bindingComponent, View root, ProductDetailBundleDiscountBannerBinding bannerBinding,
            AppCompatImageView productImage, AppCompatTextView nameText) {
        super(bindingComponent, root, bannerBinding, productImage, nameText);
    }

    @Override
    public final void setModel(BundleDiscountBannerItemViewModel Model) {
        this.model = Model;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BundleDiscountBannerItemViewModel model = this.model;
        // Mask 6 = bits 2 and 4; bit 1 from onFieldChange is outside it, so that change alone only
        // re-runs the included binding below.
        long modelDirty = dirtyFlags & 6L;
        String imageUrl;
        CharSequence nameTextVal;
        ProductSelectionState state;
        // With a null model the state, image URL and name are all null but are still pushed when
        // the mask matches.
        if (modelDirty != 0L && model != null) {
            imageUrl = model.imageUrl;
            nameTextVal = model.name;
            state = model.selectionState;
        } else {
            nameTextVal = null;
            state = null;
            imageUrl = null;
        }

        if (modelDirty != 0L) {
            this.header.setState(state);
            AppCompatImageView productImage = this.bindingCheckout;
            // bindingCheckout is the image view here; the placeholder drawable fills one drawable
            // argument and null the other.
            ViewBindingsKt.loadImage(productImage, imageUrl, "center_crop", null, DrawableUtils.getDrawable(productImage.getContext(), R.drawable.placeholder), false);
            TextBindingAdapter.setText(this.bindingOption, nameTextVal);
        }

        // Runs whether or not this binding was dirty, so pending changes inside the included
        // layout are flushed together with this one.
        this.header.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Reached only when this binding's own flags are clear.
        return this.header.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4L;
        }

        // Invalidating the child too makes a full refresh cover the included banner.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object variableId, int childBindingId) {
        // Only slot 0 with childBindingId 0 counts; anything else returns false and requests no
        // rebind.
        if (fieldId == 0) {
            if (childBindingId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((BundleDiscountBannerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
