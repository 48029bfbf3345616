/*
 * Binds a CarouselItem onto an image with a title and a subtitle. A tap on the image becomes a
 * ShopHeaderEvent posted to the item's event listener. setItem marks bit 0x1 and requests a
 * rebind. executeBindings then loads the image URL, sets both texts, and installs a throttled
 * click listener. That listener reuses one ItemEventDispatcher per binding and updates its item on
 * each pass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import carousel.CarouselItem;
import app.event3.EntityEventListener;
import category.shop.action.ShopEvent;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;

public final class ImageTitleBinding2 extends ProfileHeaderBinding4 {

    public ImageTitleBinding2(View root, AppCompatImageView image, AppCompatTextView subtitle, AppCompatTextView title, androidx.databinding.DataBindingComponent root2) {
        // The constructor marks nothing dirty, so the views stay unbound until setItem or
        // invalidateAll sets a flag.
        super(root, image, subtitle, title, root2);
    }
    /**
     * Bit 0x1 means item set and 0x2 means invalidate all; the 0x3 mask in executeBindings covers
     * both.
     */
    public long mDirtyFlags;

    @Override
    public final void setItem(CarouselItem item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final CarouselItem item = this.item;
        String itemImageUrl = null;
        ItemEventDispatcher itemImageLoadAction = null;
        String itemSubtitle = null;
        String itemTitle = null;

        // With a null item every value stays null, including the dispatcher, so the image gets a
        // null URL and a null click action.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemImageUrl = item.imageUrl;
            itemTitle = item.title;
            // reuse one click listener per binding
            itemImageLoadAction = imageLoadAction;
            if (itemImageLoadAction == null) {
                itemImageLoadAction = new ItemEventDispatcher();
                imageLoadAction = itemImageLoadAction;
            }
            // The dispatcher reads this item only when invoked, so updating it here redirects
            // later taps to the new item without replacing the listener.
            itemImageLoadAction.item = item;
            itemSubtitle = item.subtitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppCompatImageView image = this.image;
            // Loads with the "center_crop" option and passes the same empty-logo drawable for both
            // drawable arguments.
            ViewBindingsKt.loadImage(image, itemImageUrl, "center_crop", DrawableUtils.getDrawable(image.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.image, itemImageLoadAction);
            ViewBindingsKt.setNonBreakingText(this.subtitle, itemSubtitle);
            ViewBindingsKt.setNonBreakingText(this.title, itemTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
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
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemEventDispatcher imageLoadAction;

    /**
     * Function0 run on tap. It needs item to be set, which executeBindings does before attaching
     * it to the image.
     */
    public static final class ItemEventDispatcher implements Function0 {
        public CarouselItem item;

        @Override
        public final Object invoke() {
            CarouselItem item = this.item;
            EntityEventListener eventBus = item.eventBus;
            String id = item.id;
            String link = item.link;
            String label = item.label;
            int position = item.position;

            // The event is built from id, position, link and label in that order. The method
            // returns null because only the side effect is used.
            eventBus.onEntityUpdated(new ShopEvent.ShopHeaderEvent(id, position, link, label));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CarouselItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
