/*
 * Binds one product card to a card view. setItem stores the card and marks bit 0x1 dirty, and
 * invalidateAll marks bit 0x2. On the next rebind, executeBindings reads and clears those bits
 * under the object's lock, then writes the image, a formatted rating and the title into the views.
 * The mapping constructor takes four views from the inflated layout, clears their tags and forces
 * a first full bind. One CardItemCallback is created on the first bind that has an item and is
 * reused afterwards: its model field is repointed at each new card, and it is set on the card as a
 * throttled click listener.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import app.cart.action.CartEvent;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.product.card.ProductCard;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CardItemBinding5 extends CardItemBinding4 {

    /**
     * Created lazily in executeBindings and kept across rebinds; only its model field changes, so
     * the card keeps receiving the same listener instance.
     */
    public CardItemCallback callback;
    /**
     * Bit 0x1 means the item changed and 0x2 means a full rebind was requested; it starts at zero,
     * so only the mapping constructor's invalidateAll schedules the first bind.
     */
    public long mDirtyFlags;

    /**
     * Only hands the views to the superclass; unlike the mapping path, it neither clears tags nor
     * calls invalidateAll.
     */
    public CardItemBinding5(DataBindingComponent bindingComponent, View root, CardView card, AppCompatImageView image, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, card, image, titleView, subtitleView);
    }

    /**
     * The mapper's constructor (layout_limited_coupon_product_item and its vertical twin): the card is the root, the
     * image, the price (title view) and the name (subtitle view) are tagged binding_1 to binding_3.
     */
    public CardItemBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CardItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CardView) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        // Tags are cleared once the views have been mapped, and invalidateAll comes last so that
        // every view field is already set when the first bind is requested.
        this.card.setTag(null);
        this.image.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(ProductCard Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and zeroed in one synchronized block, so a setItem that races with
        // this bind sets its bit afterwards and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductCard item = this.item;
        // Either bit leads to the same work: after an item change (0x1) or invalidateAll (0x2)
        // every view is rewritten, and with neither bit set no view is touched.
        long itemDirty = dirtyFlags & 0x3L;
        String itemImageUrl = null;
        CardItemCallback modelCallback = null;
        String viewBindingsStringFormatTitleViewGetResourcesGetStringTitleViewAn;
        String itemTitle;

        if (itemDirty != 0) {
            float itemRating;
            if (item != null) {
                // The card's thumbnail (ProductCard's fifth argument, which DorveZoViewModel fills with the product's image).
                itemImageUrl = item.getSubtitle();
                modelCallback = this.callback;
                if (modelCallback == null) {
                    modelCallback = new CardItemCallback();
                    this.callback = modelCallback;
                }
                modelCallback.model = item;
                itemTitle = item.getTitle();
                itemRating = item.getRating();
            } else {
                // A null item still yields a rating string because 0.0f is formatted, while the
                // image URL and title stay null and a null callback is passed for the click.
                itemRating = 0.0f;
                modelCallback = null;
                itemTitle = null;
            }

            // The rating is boxed and passed as the single argument to a format string from the
            // title view's resources; for example, 4.5f becomes Float 4.5, and the pattern decides
            // the digits and separators.
            viewBindingsStringFormatTitleViewGetResourcesGetStringTitleViewAn = String.format(this.titleView.getResources().getString(R.string.format_float_number_with_comma), Float.valueOf(itemRating));
        } else {
            itemImageUrl = null;
            viewBindingsStringFormatTitleViewGetResourcesGetStringTitleViewAn = null;
            itemTitle = null;
        }
        if (itemDirty != 0) {
            // A delay of 0 is passed to the throttled click helper; when the item is null, the
            // callback passed is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.card, modelCallback);
            AppCompatImageView image = this.image;
            // Both drawable arguments are separate loads of the same empty-logo resource, taken
            // from the image view's context, with center_crop as the scale mode.
            ViewBindingsKt.loadRoundedImage(image, itemImageUrl, "center_crop", DrawableUtils.loadDrawable(image.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.loadDrawable(this.image.getContext(), R.drawable.ic_logo_empty_small), 2, null, null, null);
            TextBindingAdapter.setText(this.titleView, viewBindingsStringFormatTitleViewGetResourcesGetStringTitleViewAn);
            ViewBindingsKt.setNonBreakingText(this.subtitleView, itemTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work means any dirty bit is set; there is no included binding to check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x2 alone is enough because executeBindings treats
                // it the same as an item change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final class CardItemCallback implements Function0<kotlin.Unit> {
        public ProductCard model;

        @Override
        public final kotlin.Unit invoke() {
            ProductCard model = this.model;
            // The event carries key, section, index and extra; the callback assumes a non-null
            // model.
            // (The coupon's row, the product's place in it, the coupon id and the product: the tracker logs them and
            // UiEventObserver kind 22 opens the product.)
            model.getSeller().onEntityUpdated(new CartEvent.ProductEvent(model.getPosition(), model.getQuantity(), model.getThumbnailUrl(), model.getProductUuid()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115, the id setItem notifies, is accepted; any other id returns false and leaves
        // the binding unchanged, and a value that is not a ProductCard throws ClassCastException.
        if (115 == variableId) {
            setItem((ProductCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
