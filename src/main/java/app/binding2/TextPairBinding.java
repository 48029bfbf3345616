/*
 * Holds two text views for a CouponItem2 model that a concrete subclass receives through the
 * abstract setter.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon7.CouponItem2;

public abstract class TextPairBinding extends ViewDataBinding {
    public CouponItem2 viewModel;

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public TextPairBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatTextView firstText,
            AppCompatTextView secondText
    ) {
        // The base class tracks one observable local field for this binding.
        super(bindingComponent, root, 1);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(CouponItem2 viewModel);
}
