/*
 * Abstract data-binding base that holds three text views and two divider views, plus a
 * RefundAccountInfo slot that subclasses fill through bindViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import refund.RefundAccountInfo;

public abstract class CardBinding7 extends ViewDataBinding {
    public final View leftDivider;
    public final View rightDivider;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public RefundAccountInfo viewModel;

    public CardBinding7(DataBindingComponent dataBindingComponent, View root, View leftDivider, View rightDivider, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
        // Zero local observable fields are reserved, so this base itself registers no observed
        // object and tracks no change inside the account info.
        super(dataBindingComponent, root, 0);
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void bindViewModel(RefundAccountInfo refundAccountInfo);
}
