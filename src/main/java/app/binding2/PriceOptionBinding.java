package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

/**
 * Shows an OptionHandlerCalculator's description, formatted price and title. Bit 1 marks a new
 * calculator and bit 2 a full rebind.
 */
public final class PriceOptionBinding extends AbstractOptionPriceBinding {
    public long mDirtyFlags;

    public PriceOptionBinding(DataBindingComponent dataBindingComponent, View view, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView) {
        super(dataBindingComponent, view, titleView, subtitleView, priceView);
    }

    @Override
    public final void setCalculator(OptionHandlerCalculator optionHandlerCalculator) {
        this.calculator = optionHandlerCalculator;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OptionHandlerCalculator optionHandlerCalculator = this.calculator;
        boolean hasDescription = false;
        String description = null;
        String title;
        String formattedPrice;
        if ((3 & dirtyFlags) != 0) {
            Double price;
            if (optionHandlerCalculator != null) {
                title = optionHandlerCalculator.getTitle();
                description = optionHandlerCalculator.getDescription();
                price = optionHandlerCalculator.getPrice();
            } else {
                title = null;
                price = null;
            }
            // Description stays null when the calculator is null, so titleView is hidden in that
            // case.
            hasDescription = description != null;
            // With a null price, String.format still runs and prints "null" through the currency
            // pattern.
            formattedPrice = String.format(this.subtitleView.getResources().getString(R.string.format_price_and_currency_unit), price);
        } else {
            formattedPrice = null;
            title = null;
        }
        if ((3 & dirtyFlags) != 0) {
            // The views are filled crosswise: titleView gets the description, subtitleView the
            // price and priceView the title.
            TextBindingAdapter.setText(this.titleView, description);
            ViewBindingsKt.bindVisibility(this.titleView, hasDescription);
            TextBindingAdapter.setText(this.subtitleView, formattedPrice);
            TextBindingAdapter.setText(this.priceView, title);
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
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setCalculator((OptionHandlerCalculator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
