/*
 * Shows a RefundAccountInfo's bank name, account holder and account number in the three text views
 * held by the base binding. bindViewModel sets bit 1 and requests a rebind. executeBindings takes
 * and clears the bits under the lock and rewrites all three texts when bit 1 or 2 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import refund.RefundAccountInfo;
import textutils.TextBindingAdapter;

public final class RefundAccountBinding3 extends CardBinding7 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate.
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.divider1, 4);
        viewIds.put(R.id.tv_refund_account, 5);
        viewIds.put(R.id.divider2, 6);
        viewIds.put(R.id.tv_account_holder_text, 7);
    }

    public RefundAccountBinding3(DataBindingComponent bindingComponent, View root, View divider1, View divider2, AppCompatTextView bankNameText, AppCompatTextView holderNameText, AppCompatTextView accountNumberText) {
        super(bindingComponent, root, divider1, divider2, bankNameText, holderNameText, accountNumberText);
    }

    @Override
    public final void bindViewModel(RefundAccountInfo viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String viewModelBankName = null;
        String viewModelAccountNumber = null;
        String viewModelAccountHolder = null;
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RefundAccountInfo viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 3L;
        // A null view model leaves all three strings null, and each text is then set to null.
        if (viewModelDirty != 0L && viewModel != null) {
            viewModelBankName = viewModel.bankName;
            viewModelAccountNumber = viewModel.accountNumber;
            viewModelAccountHolder = viewModel.accountHolder;
        }

        if (viewModelDirty != 0L) {
            // firstText receives the bank name, secondText the account holder and thirdText the
            // account number.
            TextBindingAdapter.setText(this.firstText, viewModelBankName);
            TextBindingAdapter.setText(this.secondText, viewModelAccountHolder);
            TextBindingAdapter.setText(this.thirdText, viewModelAccountNumber);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets bit 2, which lies inside mask 3, so the next pass rewrites the texts from the
            // current view model.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
