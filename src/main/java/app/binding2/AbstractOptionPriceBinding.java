/*
 * Holds three text views of an option price row and the calculator that feeds them. Subclasses
 * implement setCalculator and the binding steps that write the calculator's values into the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator;

public abstract class AbstractOptionPriceBinding extends ViewDataBinding {
    public OptionHandlerCalculator calculator;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;

    public AbstractOptionPriceBinding(androidx.databinding.DataBindingComponent data, View view, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        // Zero local fields are passed, so this binding registers no observables of its own.
        super(data, view, 0);
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.priceView = appCompatTextView3;
    }

    public abstract void setCalculator(OptionHandlerCalculator optionHandlerCalculator);
}
