/*
 * Fills three labels with price strings, each formatted from the constant 0.0. labelOne uses the
 * minus-price format, and the other two labels use the price-and-currency format. setInfo and
 * invalidateAll only set dirty bits and request a rebind, so the text shown depends on the
 * resources alone.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding.ViewTypeItem;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class PriceLabelBinding extends LabelsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_label_product_price, 4);
        sViewsWithIds.put(R.id.tv_label_artist_discount, 5);
        sViewsWithIds.put(R.id.tv_label_delivery_fee, 6);
    }

    public PriceLabelBinding(androidx.databinding.DataBindingComponent component, View root, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree) {
        super(component, root, labelOne, labelTwo, labelThree);
        
    }
    /**
     * Starts at 0 and the constructor does not invalidate, so the labels stay unset until setInfo
     * or invalidateAll runs.
     */
    public long dirtyFlags;
    @Override
    public final void executeBindings() {
        long dirtyFlagsOrigin;
        synchronized(this) {
            dirtyFlagsOrigin = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String labelOneValue = null;
        String labelTwoValue = null;
        String labelThreeValue = null;
        // 0x3 covers setInfo (0x1) and invalidateAll (0x2); the three strings are rebuilt
        // together.
        if ((dirtyFlagsOrigin & 0x3L) != 0) {
            // read labelTwo.getResources().getString(R.string.format_price_and_currency_unit, 0.0)
            labelTwoValue = labelTwo.getResources().getString(R.string.format_price_and_currency_unit, 0.0);
            // read labelThree.getResources().getString(R.string.format_price_and_currency_unit, 0.0)
            labelThreeValue = labelThree.getResources().getString(R.string.format_price_and_currency_unit, 0.0);
            // read labelOne.getResources().getString(R.string.format_minus_price, 0.0)
            labelOneValue = labelOne.getResources().getString(R.string.format_minus_price, 0.0);
        }
        if ((dirtyFlagsOrigin & 0x3L) != 0) {
            // read TextBindingAdapter.setText(labelOne, labelOneValue)
            TextBindingAdapter.setText(this.labelOne, labelOneValue);
            // read TextBindingAdapter.setText(labelTwo, labelTwoValue)
            TextBindingAdapter.setText(this.labelTwo, labelTwoValue);
            // read TextBindingAdapter.setText(labelThree, labelThreeValue)
            TextBindingAdapter.setText(this.labelThree, labelThreeValue);
        }
    }
    @Override
    public final void setInfo(ViewTypeItem Info) {
        // The bit is set under the lock so it does not race the snapshot-and-clear in
        // executeBindings.
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone satisfies both masks in executeBindings.
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observables are registered, so no field can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted; any other id returns false.
        if (115 == variableId) {
            setInfo((ViewTypeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
