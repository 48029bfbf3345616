/*
 * Binds a RelatedProductItem to a FrameLayout root that includes a rating/review layout: the
 * item's resources go to the included binding, and a tap on the root sends an add-to-cart action
 * through the item's event notifier. setData and invalidateAll set bits 0x1 and 0x2, both inside
 * the 0x3 mask, and executeBindings always ends by running the included binding's pending work.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.product.ui.ProductItemState;
import cart.related.RelatedProductItem;
import app.model.ViewClickExtensionsKt;

public final class HorizontalProductBinding extends BaseDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        String[] includeeNames = {"layout_horizontal_product_item"};
        int[] includeeLayoutIds = {
            R.layout.layout_horizontal_product_item};
        // The included layout sits inside root slot 0 and becomes slot 1 of the two-slot array.
        sIncludes.setIncludes(0, includeeNames, new int[] {1}, includeeLayoutIds);
    }

    @Override
    public final void setData(RelatedProductItem data) {
        this.data = data;
        synchronized(this) {
            // Bit 0x1 falls in mask 0x3, so a new item rebinds both the review include and the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelatedProductItem data = this.data;
        ClickAction androidViewViewOnClickListenerCallback = null;
        ProductItemState dataResources = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the resources and listener stay null, so setReview receives null
            // and the root gets a null listener.
            if (data != null) {
                dataResources = data.getResources();
                // The ClickAction is created once and reused with its data replaced on each bind,
                // so an attached listener always holds a non-null item.
                androidViewViewOnClickListenerCallback = mCallback;
                if (androidViewViewOnClickListenerCallback == null) {
                    androidViewViewOnClickListenerCallback = new ClickAction();
                    mCallback = androidViewViewOnClickListenerCallback;
                }
                androidViewViewOnClickListenerCallback.data = data;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            includedLayout.setReview(dataResources);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0, root, androidViewViewOnClickListenerCallback);
        }
        // Runs outside the mask check, so changes inside the include are flushed even when this
        // binding had no bits set.
        executeBindingsOn(includedLayout);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
         includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The constructor passes zero observable fields, so there is never a change to react to.
        return false;
    }
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    public ClickAction mCallback;
    /**
     * Starts at -1, then the constructor's invalidateAll overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;
    public final RatingReviewBinding includedLayout;
    public final FrameLayout root;
    public HorizontalProductBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null);
        this.includedLayout = (RatingReviewBinding) bindings[1];
        setContainedBinding(this.includedLayout);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Tap action: builds an AddToCartAction from the resources' position, the item's own position
     * and the product response, and hands it to the item's event notifier.
     */
    public static final class ClickAction implements Function0 {
        public RelatedProductItem data;

        @Override
        public final Object invoke() {
            RelatedProductItem dataObj = this.data;
            final ProductItemState localDataresources;
            final CartEffect.AddToCartAction javaLangObjectNewCartEffectAddToCartAction1;
            localDataresources = dataObj.getResources();
            javaLangObjectNewCartEffectAddToCartAction1 = new CartEffect.AddToCartAction(localDataresources.getPosition(), dataObj.getPosition(), localDataresources.getProductResponse());

            dataObj.getEventNotifier().onEntityUpdated(javaLangObjectNewCartEffectAddToCartAction1);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setData((RelatedProductItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
