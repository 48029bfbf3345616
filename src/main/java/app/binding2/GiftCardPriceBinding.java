/*
 * Binds a checkout summary to two price text views, showing the selected option's price twice in
 * one currency format. setItem and the change callback on the item's selectedItem observable each
 * set a bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the object lock, re-registers on the current observable, and writes both texts.
 * invalidateAll runs at the end of construction, so the first pass always binds.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import amountselect.CheckoutSummaryState;
import app.product.option3.LayoutStyle;
import textutils.TextBindingAdapter;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.util.IDusCommonUtil;

public final class GiftCardPriceBinding extends DividerBinding {

    /**
     * Maps the id-only views (title, price title, divider) to slots 3 to 5 of the six-slot array
     * that mapBindings fills. The root and the two price views take slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public final AppCompatTextView mFirstPriceView;
    /**
     * Bit 1 means the selectedItem observable changed, bit 2 means the item was replaced, and bit
     * 4 means a full invalidate. The -1 start is overwritten with 4 by the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatTextView mSecondPriceView;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_gift_card_price_title, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public GiftCardPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private GiftCardPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5, the divider, goes to the superclass constructor.
        super(bindingComponent, root, (View) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mFirstPriceView = (AppCompatTextView) bindings[1];
        mFirstPriceView.setTag(null);
        mSecondPriceView = (AppCompatTextView) bindings[2];
        mSecondPriceView.setTag(null);
        setRootTag(root);
        // Called last so that the first binding pass sees every final field already assigned.
        invalidateAll();
    }

    @Override
    public final void setItem(CheckoutSummaryState item) {
        this.item = item;
        synchronized (this) {
            // The lock matches the one executeBindings holds while it takes and clears the bits,
            // so this bit is never lost between its read and its reset.
            this.mDirtyFlags |= 2;
        }
        // 115 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String firstPrice;
        String secondPrice;
        long dirtyFlags;
        double price = 0.0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a change arriving during the pass sets fresh bits and
            // causes another pass.
            mDirtyFlags = 0;
        }
        CheckoutSummaryState item = this.item;
        // 7 = 1 | 2 | 4, so any of the three causes recomputes both strings.
        if ((dirtyFlags & 7) != 0) {
            ObservableField styleField;
            if (item != null) {
                styleField = item.selectedItem;
            } else {
                styleField = null;
            }
            // Points local field 0 at the current item's observable, or at nothing when it is
            // null. A later set() on it comes back through onFieldChange as bit 1.
            updateRegistration(0, styleField);
            LayoutStyle style = (LayoutStyle) (styleField != null ? styleField.get() : null);
            // A null item, field or style leaves price at 0.0, so both views show zero in the same
            // format.
            if (style != null) {
                price = style.getPrice();
            }

            // Both views use the same format and value, grouped as the app's other prices: 12000.0
            // gives "12,000원".
            firstPrice = String.format(mFirstPriceView.getResources().getString(R.string.format_price_and_currency_unit), IDusCommonUtil.formatPrice((long) price));
            // The cast to long truncates, so 1999.9 is formatted as 1999.
            secondPrice = String.format(mSecondPriceView.getResources().getString(R.string.format_price_and_currency_unit), IDusCommonUtil.formatPrice((long) price));
        } else {
            firstPrice = null;
            secondPrice = null;
        }
        if ((dirtyFlags & 7) != 0) {
            TextBindingAdapter.setText(mFirstPriceView, firstPrice);
            TextBindingAdapter.setText(mSecondPriceView, secondPrice);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits; 4 alone still passes the mask of 7.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                ObservableField observableField = (ObservableField) object;
                // Only field id 0, the id an ObservableField reports on set(), marks the binding
                // dirty.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                // Returning true tells the base class to schedule a rebind.
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CheckoutSummaryState) variable);
        } else {
            // Ids other than 115 are reported as not belonging to this binding.
            variableSet = false;
        }
        return variableSet;
    }
}
