/*
 * Binds a coupon row layout. The private constructor takes the views that mapBindings found,
 * passes five of them to the parent binding, keeps three as fields, and then calls invalidateAll.
 * executeBindings copies and clears dirtyFlags under the lock and derives extra bits from that
 * copy. When bit 1 or bit 4 is set, it writes fixed texts, visibilities and an enabled state into
 * the views, and bit 4 also attaches the click handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;

import callback.ClickHandler;
import textutils.TextBindingAdapter;
import app.util.DateFormatUtil;
import app.model.ViewBindingsKt;

public final class CouponDetailBindingImpl extends ProductInfoBinding5 implements ClickHandler.ClickListener {
    /**
     * Passes view clicks on to onClick with source id 1, the id it is given when the constructor
     * builds it.
     */
    public final ClickHandler clickListener;

    /**
     * Maps R.id.v_radio_button to slot 7 of the array that mapBindings fills; that slot is the
     * last view handed to the parent constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 4 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1L;

    public final AppCompatTextView dueDateText;

    public final Group couponGroup;

    static {
        sViewsWithIds.put(R.id.v_radio_button, 7);
    }

    public CouponDetailBindingImpl(DataBindingComponent component, View view) {
        // Asks mapBindings for an 8-slot array, indices 0 to 7, which the private constructor
        // casts slot by slot, so the layout must supply views of those types at those slots.
        this(component, view, mapBindings(component, view, 8, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CouponDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (View) bindings[7]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag drops the marker the view carried for mapBindings, as is done for the
        // other kept views below.
        this.rootLayout.setTag(null);
        this.dueDateText = (AppCompatTextView) bindings[1];
        this.dueDateText.setTag(null);
        this.couponGroup = (Group) bindings[6];
        this.couponGroup.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.imageView.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(view);
        this.clickListener = new ClickHandler(this, 1);
        // Sets dirtyFlags to 4 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override // androidx.databinding.n_2
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // clicklistener.ClickHandler.ClickListener
    public final void onClick(int sourceId) {
    }

    @Override // androidx.databinding.n_2
    public final void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means bits set by another thread during this pass
        // stay pending for the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bits 1 and 4 drive this pass. After invalidateAll, dirty is 4, so 4 & 5 is 4 and the
        // branch below adds 0x20, 0x110, 0x200 and 0x800. dueDateVisibility becomes 8 (View.GONE)
        // and dueDate holds the due-date string.
        long modelDirty = dirty & 5L;
        String dueDate;
        int dueDateVisibility;
        if (modelDirty != 0L) {
            if (modelDirty != 0L) {
                dirty |= 0x20L;
            }
            String formattedDate = DateFormatUtil.INSTANCE.formatDate(null);
            if ((dirty & 5L) != 0L) {
                dirty |= 0x110L;
            }
            // The format resource is read through priceView's resources, and priceView is the view
            // that later receives dueDate.
            dueDate = ((AppCompatTextView) this.priceView).getResources().getString(R.string.format_coupon_due_date, formattedDate);
            if ((dirty & 5L) != 0L) {
                dirty |= 0x200L;
            }
            dueDateVisibility = 8;
            if ((dirty & 5L) != 0L) {
                dirty |= 0x800L;
            }
        } else {
            dueDateVisibility = 0;
            dueDate = null;
        }
        String minPrice;
        String condition;
        // The mask 0x1e40 covers bits 0x40, 0x200, 0x400, 0x800 and 0x1000. In the pass after
        // invalidateAll, 0x200 and 0x800 are set, so 0x2000 is added. minPrice stays null because
        // 0x1000 is clear, and condition gets the coupon-condition string.
        if ((dirty & 0x1e40L) != 0L) {
            long conditionDirty = 0x200L & dirty;
            if (conditionDirty != 0L && conditionDirty != 0L) {
                dirty |= 0x2000L;
            }
            if ((0x1800L & dirty) != 0L) {
                minPrice = (dirty & 0x1000L) != 0L
                        ? this.titleView.getResources().getString(R.string.format_price_and_currency_unit, new Object[]{null}) : null;
                condition = (0x800L & dirty) != 0L
                        ? this.titleView.getResources().getString(R.string.format_coupon_condition, new Object[]{null}) : null;
            } else {
                minPrice = null;
                condition = null;
            }
            if ((0x400L & dirty) != 0L) {
                ((AppCompatTextView) this.imageView).getResources().getString(R.string.format_coupon_name_and_price, null, null);
            }
            if ((0x40L & dirty) != 0L) {
                this.subtitleView.getResources().getString(R.string.format_minus_price, new Object[]{null});
            }
        } else {
            minPrice = null;
            condition = null;
        }
        if ((dirty & 0x1000L) != 0L) {
            String maxDiscount = this.titleView.getResources().getString(R.string.format_price_and_currency_unit, new Object[]{null});
            this.titleView.getResources().getString(R.string.format_coupon_condition_with_max_discount, minPrice, maxDiscount);
        }
        // bindDirty decides whether the view writes below happen; when it is zero, condition is
        // reset to null as well.
        long bindDirty = dirty & 5L;
        String unsatisfied;
        if (bindDirty != 0L) {
            unsatisfied = this.subtitleView.getResources().getString(R.string.unsatisfactory_condition);
        } else {
            unsatisfied = null;
            condition = null;
        }
        if ((0x6000L & dirty) != 0L && (0x4000L & dirty) != 0L) {
            ((AppCompatTextView) this.imageView).getResources().getString(R.string.format_coupon_name_and_percent, null, null);
        }
        // The listener is attached only on a pass that sees bit 4, which invalidateAll sets.
        if ((dirty & 4L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        // Writes fixed values: rootLayout is disabled through bindEnabled, the due-date text takes
        // dueDateVisibility, and couponGroup is made visible (0). The title, subtitle and price
        // texts get the strings built above, and imageView's text is set to null.
        if (bindDirty != 0L) {
            ViewBindingsKt.bindEnabled(this.rootLayout, Boolean.FALSE, false);
            this.dueDateText.setVisibility(dueDateVisibility);
            this.couponGroup.setVisibility(0);
            TextBindingAdapter.setText(this.titleView, condition);
            TextBindingAdapter.setText(this.subtitleView, unsatisfied);
            TextBindingAdapter.setText((AppCompatTextView) this.priceView, dueDate);
            TextBindingAdapter.setText((AppCompatTextView) this.imageView, null);
        }
    }

    @Override // androidx.databinding.n_2
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it in, so any other pending bit is dropped;
            // executeBindings treats 4 as a full rebind that also attaches the click listener.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
