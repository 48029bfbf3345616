/*
 * Binds a shipping departure-date row to a CartShippingDepartureDateItem. The item's invalidate
 * message fills the first text and its title fills the third. Its invalid-date flag picks the
 * container background and decides whether the first two texts are visible. Setting the item sets
 * bit 1 and requests a rebind; executeBindings reads and clears the bits under the lock before it
 * touches any views. A tap sends a ShowShippingDate effect through the item's event listener.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.cart.shipping.CartShippingDepartureDateItem;
import drawables.DrawableUtils;
import app.cart2.CartEffect;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;

public final class ItemDetailBinding6 extends LabelsBinding2 {
    /**
     * Bit 1 marks a new item and bit 2 a full rebind. The initial all-ones value is replaced by
     * bit 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout container;

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // The arrow view carries no binding tag, so it is found by id and placed in slot 5 of the
        // 6 bindings.
        VIEW_ID_MAP.put(R.id.iv_arrow, 5);
    }

    public ItemDetailBinding6(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 6, null, VIEW_ID_MAP));
    }

    private ItemDetailBinding6(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        ((LinearLayoutCompat) bindings[0])
                .setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container
                .setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange(int n, Object o, int n2) {
        return false;
    }

    /**
     * Created on first use and reused afterwards; each rebind only swaps the item it holds.
     */
    public ClickAction clickAction;

    @Override
    public void setData(CartShippingDepartureDateItem cartShippingDepartureDateItem) {
        this.data = cartShippingDepartureDateItem;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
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
        CartShippingDepartureDateItem value = this.data;
        long bindingFlags = dirtyFlags & 0x3L;
        String title = null;
        Drawable background = null;
        SpannableStringBuilder description;
        ClickAction clickAction;
        boolean selected;

        if (bindingFlags != 0L) {
            if (value != null) {
                title = value.getInvalidateMessage();
                description = value.getTitle();
                clickAction = this.clickAction;
                if (clickAction == null) {
                    clickAction = new ClickAction();
                    this.clickAction = clickAction;
                }
                clickAction.value = value;
                selected = value.isInvalidDate();
            } else {
                clickAction = null;
                selected = false;
                description = null;
            }
            if (bindingFlags != 0L) {
                dirtyFlags |= selected ? 8L : 4L;
            }
            // For example, an invalid date (selected true) gets the f5f5f5 box with a 333 stroke,
            // while a valid date gets the f5f5f5 box with a 4dp radius. The drawable is resolved
            // even when the item is null.
            background = DrawableUtils.getDrawable(this.container.getContext(),
                    selected ? R.drawable.rectangle_solid_f5f5f5_stroke_333_corner_2dp
                    : R.drawable.rectangle_f5f5f5_radius_4dp);
        } else {
            title = null;
            clickAction = null;
            selected = false;
            description = null;
        }
        // Both branches reach this point, so clearing the item also resets the texts, the
        // visibility of the two labels and the click action.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.container.setBackground(background);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, clickAction);
            TextBindingAdapter.setText(this.firstText, title);
            ViewBindingsKt.setVisibleOrGone(this.firstText, selected);
            ViewBindingsKt.setVisibleOrGone(this.secondText, selected);
            TextBindingAdapter.setText(this.thirdText, description);
        }
    }

    public static final class ClickAction implements Function0 {
        public CartShippingDepartureDateItem value;

        @Override
        public Object invoke() {
            // Assumes value was set during a rebind, which holds because the action is attached
            // only when an item exists.
            final CartShippingDepartureDateItem value = this.value;
            value.getEventNotifier().onEntityUpdated(new CartEffect.ShowShippingDate(value));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the same id that setData reports through notifyPropertyChanged.
        if (115 == variableId) {
            setData((CartShippingDepartureDateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
