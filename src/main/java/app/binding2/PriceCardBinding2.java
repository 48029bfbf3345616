/*
 * Binds a ProductCard to a card view. A rounded image is loaded from getSubtitle, titleView shows
 * getRating formatted as a number, and subtitleView shows getTitle as non-breaking text. A card
 * click runs CardClickListener, which sends a CartEvent.ProductEvent through item.getSeller(). Bit
 * 1 marks a new item and bit 2 a full redraw; both lead to the same single update block, and with
 * no observed fields onFieldChange always returns false.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.product.card.ProductCard;
import app.cart.action.CartEvent;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class PriceCardBinding2 extends CardItemBinding2 {

    /**
     * Created on first use and then reused. Each pass with a non-null item only swaps its item
     * field.
     */
    public CardClickListener mCardClickListener;

    public long mDirtyFlags;

    /**
     * Adapts the click to a Kotlin Function0; invoke reads the item stored at the last bind.
     */
    public static final class CardClickListener implements Function0 {

        public ProductCard item;

        @Override
        public final Object invoke() {
            ProductCard item = this.item;
            // The event carries the card's position, quantity, thumbnail URL and product uuid.
            item.getSeller().onEntityUpdated(new CartEvent.ProductEvent(item.getPosition(), item.getQuantity(), item.getThumbnailUrl(), item.getProductUuid()));
            return null;
        }
    }

    public PriceCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, CardView cardView, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
        super(bindingComponent, root, cardView, imageView, titleView, subtitleView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 lies inside mask 3, so the next pass redraws everything.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int bit) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String formattedPrice;
        String title;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProductCard item = this.item;
        // Non-zero for a new item (1) or a full redraw (2).
        long dirtyFlags2 = dirtyFlags & 3;
        String imageUrl = null;
        CardClickListener listenerCard = null;
        if (dirtyFlags2 != 0) {
            float price;
            if (item != null) {
                imageUrl = item.getSubtitle();
                CardClickListener listenerCard2 = this.mCardClickListener;
                if (listenerCard2 == null) {
                    listenerCard2 = new CardClickListener();
                    this.mCardClickListener = listenerCard2;
                }
                listenerCard2.item = item;
                listenerCard = listenerCard2;
                title = item.getTitle();
                // The number shown comes from getRating; a null item falls back to 0.0f.
                price = item.getRating();
            } else {
                price = 0.0f;
                title = null;
            }
            // The float is boxed for String.format; for a null item this formats 0.0f rather than
            // leaving the text empty.
            formattedPrice = String.format(this.titleView.getResources().getString(R.string.format_float_number_with_comma), new Object[]{Float.valueOf(price)});
        } else {
            formattedPrice = null;
            title = null;
        }
        if (dirtyFlags2 != 0) {
            // With a null item, listenerCard is null here.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.cardView, listenerCard);
            ViewBindingsKt.loadRoundedImage(this.imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty_small), 2, null, null, null);
            // The formatted number goes into titleView and the item's title into subtitleView.
            TextBindingAdapter.setText(this.titleView, formattedPrice);
            ViewBindingsKt.setNonBreakingText(this.subtitleView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setItem(ProductCard item) {
        this.item = item;
        synchronized (this) {
            // Bit 1 falls inside mask 3, so the scheduled pass rebinds every view.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((ProductCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
