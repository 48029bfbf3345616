/*
 * Binds a price-badge row to a PriceBadgesItem. Setting the item sets a dirty bit and schedules a
 * rebind. executeBindings then writes the badge text, a formatted price, the badge container's
 * visibility and a click handler. The dirty bits are read and cleared together under the object's
 * lock at the start of each rebind. A tap runs an OpenItemAction, which reports either a
 * membership effect or a banner link to the item's event listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.event.banner.EventBannerItem;
import app.payment.PromotionInfo;
import app.product.price.PriceBadgesItem;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import compound.CompoundDrawableUtils;
import textutils.TextBindingAdapter;
import ui.event2.EventTextHolder;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class BadgeBinding7 extends ButtonTextBinding4 {
    /**
     * Starts with all bits set, and the constructor's invalidateAll narrows it to bit 2. Bit 1
     * means a new item; bit 2 means a full rebind.
     */
    public long dirtyFlags = -1L;
    public final LinearLayoutCompat badgeContainer;
    public final AppCompatTextView countView;

    /**
     * Views without a binding tag are found by id and placed in slots 5 to 8 of the 9 that
     * mapBindings fills.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.cl_badge, 5);
        VIEW_ID_MAP.put(R.id.iv_icon_image, 6);
        VIEW_ID_MAP.put(R.id.tv_badge, 7);
        VIEW_ID_MAP.put(R.id.iv_d_plus, 8);
    }

    public BadgeBinding7(DataBindingComponent comp, View view) {
        this(comp, view, mapBindings(comp, view, 9, null, VIEW_ID_MAP));
    }

    private BadgeBinding7(DataBindingComponent comp, View view, Object[] bindings) {
        super(comp, view, (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[4]);
        // Removes the binding tags the layout put on the bound views, now that mapBindings has
        // collected them.
        container.setTag(null);
        ((LinearLayoutCompat) bindings[0])
                .setTag(null);
        this.badgeContainer = (LinearLayoutCompat) bindings[1];
        this.badgeContainer
                .setTag(null);
        this.countView = (AppCompatTextView) bindings[2];
        this.countView
                .setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    /**
     * Created once and reused across rebinds; each rebind with an item only replaces its value.
     */
    public OpenItemAction openItemAction;

    @Override
    public void setData(PriceBadgesItem priceBadgesItem) {
        this.data = priceBadgesItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 115 must match the id that setVariable accepts, so that direct and generic setters
        // report the same property.
        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PriceBadgesItem priceBadgesItem = this.data;
        long bindingFlags = dirtyFlags & 0x3L;
        boolean hasImageInfo = false;
        OpenItemAction openItemAction = null;
        String priceText;
        CharSequence badgeText;

        if (bindingFlags != 0L) {
            EventTextHolder badge;
            PromotionInfo imageInfo;
            if (priceBadgesItem != null) {
                badge = priceBadgesItem.getBadge();
                imageInfo = priceBadgesItem.getImageInfo();
                openItemAction = this.openItemAction;
                if (openItemAction == null) {
                    openItemAction = new OpenItemAction();
                    this.openItemAction = openItemAction;
                }
                openItemAction.value = priceBadgesItem;
            } else {
                badge = null;
                imageInfo = null;
                openItemAction = null;
            }
            badgeText = badge != null ? badge.getText() : null;
            hasImageInfo = imageInfo != null;
            // Without image info the price is 0, so a price string is still produced. For example,
            // 12000 from getPriceInfo is passed as a Long into the format_number_with_comma_won
            // pattern.
            long correctPrice = imageInfo != null ? imageInfo.getPriceInfo() : 0L;
            priceText = String.format(this.countView.getResources().getString(R.string.format_number_with_comma_won), Long.valueOf(correctPrice));
        } else {
            priceText = null;
            badgeText = null;
        }
        if (bindingFlags != 0L) {
            // This also runs after the null-item branch, so the views then get null text, a false
            // visibility flag and a null action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, container, openItemAction);
            ViewBindingsKt.bindVisibility(badgeContainer, hasImageInfo);
            TextBindingAdapter.setText(this.countView, priceText);
            TextBindingAdapter.setText(this.titleText, badgeText);
        }
        // The end arrow does not depend on the item, so it is set only on a full rebind and not on
        // every new item.
        if ((dirtyFlags & 0x2L) != 0L) {
            AppCompatTextView linkText = this.titleText;
            CompoundDrawableUtils.setEndDrawable(linkText, DrawableUtils.getDrawable(linkText.getContext(), R.drawable.arrow_right_p5), 20);
        }
    }

    public static final class OpenItemAction implements Function0 {
        public PriceBadgesItem value;

        @Override
        public Object invoke() {
            // Relies on value having been assigned in executeBindings; the action is attached only
            // when an item is present.
            final PriceBadgesItem value = this.value;
            final EntityEventListener eventNotifier = value.getEventNotifier();
            final PromotionInfo imageInfo = value.getImageInfo();
            // Image info takes priority: when it is present, the membership effect is sent and the
            // badge link is never read.
            if (imageInfo != null) {
                eventNotifier.onEntityUpdated(new CartEffect.ShowMembership(imageInfo));
                return null;
            }
            // Falls back to an empty string when the badge or its URL is null, so this branch
            // always sends a banner link.
            String str = "";
            final EventTextHolder badge = value.getBadge();
            String link = null;
            if (badge != null) {
                link = badge.getUrl();
            }
            if (link != null) {
                str = link;
            }
            eventNotifier.onEntityUpdated(new EventBannerItem.EventBannerLink(str));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 115 returns false and leaves the data unchanged.
        if (115 == variableId) {
            setData((PriceBadgesItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
