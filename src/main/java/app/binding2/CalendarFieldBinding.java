/*
 * Renders a shipping departure-date field: the date as styled text, a warning message and subtitle
 * that appear only when the date is invalid, and a background that switches shape in that case.
 * Tapping the field sends a CartEffect.ShowShippingDate for the bound item through the item's own
 * event notifier. setItem and invalidateAll flag dirtyFlags and request a rebind. executeBindings
 * then reads the item, reuses one CalendarClickHandler across passes and writes all values
 * together.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.cart2.CartEffect;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.cart.shipping.CartShippingDepartureDateItem;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CalendarFieldBinding extends ItemSummaryBinding {

    public static final SparseIntArray VIEW_IDS;
    /**
     * Created on the first bind that has a non-null item and kept for later passes. Only its value
     * is swapped, so the root layout keeps receiving the same handler instance.
     */
    public CalendarClickHandler clickHandler;
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        // Slots 5 and 6 hold the calendar icon and arrow images.
        VIEW_IDS.put(R.id.ic_calendar, 5);
        VIEW_IDS.put(R.id.iv_arrow, 6);
    }

    public CalendarFieldBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 7, null, VIEW_IDS));
    }

    private CalendarFieldBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        super(bindingComponent, rootView, (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2]);
        AppCompatImageView dateTimeView = (AppCompatImageView) bindings[5];
        AppCompatImageView timeTimeView = (AppCompatImageView) bindings[6];
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void setItem(CartShippingDepartureDateItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CartShippingDepartureDateItem viewModel = this.item;
        long itemFlags = dirtyFlags & 3L;
        String invalidateMessage = null;
        Drawable background = null;
        SpannableStringBuilder title;
        CalendarClickHandler calendarClick;
        boolean isInvalidDate;
        if (itemFlags != 0L) {
            if (viewModel != null) {
                invalidateMessage = viewModel.getInvalidateMessage();
                title = viewModel.getTitle();
                calendarClick = this.clickHandler;
                if (calendarClick == null) {
                    calendarClick = new CalendarClickHandler();
                    this.clickHandler = calendarClick;
                }
                // The handler reads value only when tapped, so updating it here makes an existing
                // listener act on the newly bound item.
                calendarClick.value = viewModel;
                isInvalidDate = viewModel.isInvalidDate();
            } else {
                // With no item there is no handler and isInvalidDate is false, so the warning
                // views are hidden.
                calendarClick = null;
                isInvalidDate = false;
                title = null;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= isInvalidDate ? 8L : 4L;
            }
            // The background is resolved on every item pass, even for a null item. In that case
            // isInvalidDate is false, so the valid-date shape is chosen.
            background = DrawableUtils.getDrawable(this.rootLayout.getContext(),
                    isInvalidDate ? R.drawable.rectangle_solid_f5f5f5_stroke_333_corner_2dp
                    : R.drawable.rectangle_f5f5f5_radius_4dp);
        } else {
            invalidateMessage = null;
            calendarClick = null;
            isInvalidDate = false;
            title = null;
        }
        if ((3L & dirtyFlags) != 0) {
            this.rootLayout.setBackground(background);
            // The call passes a delay of 0, the root layout and the handler. The handler is null
            // when no item is bound.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, calendarClick);
            // titleView carries the invalid-date message, while valueView further down carries the
            // item's title. The title and subtitle views are shown only when the date is invalid.
            TextBindingAdapter.setText(this.titleView, invalidateMessage);
            ViewBindingsKt.setVisibleOrGone(this.titleView, isInvalidDate);
            ViewBindingsKt.setVisibleOrGone(this.subtitleView, isInvalidDate);
            TextBindingAdapter.setText(this.valueView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Turns a tap into a cart effect. invoke reads value at call time, so executeBindings must
     * have assigned it before the first tap.
     */
    public static final class CalendarClickHandler implements Function0 {

        public CartShippingDepartureDateItem value;

        @Override
        public final Object invoke() {
            CartShippingDepartureDateItem cartShippingDepartureDateItem = this.value;
            cartShippingDepartureDateItem.getEventNotifier().onEntityUpdated(new CartEffect.ShowShippingDate(cartShippingDepartureDateItem));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CartShippingDepartureDateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
