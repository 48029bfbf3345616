/*
 * Binds an order model to five value texts and four companion texts in a constraint layout.
 * setOrder or invalidateAll sets a dirty bit and schedules a rebind. executeBindings then reads
 * memo, amount, date, price and status from the current model, writes each value to its text, and
 * passes bindVisibility whether that value is non-empty. The companion texts follow the same
 * tests. A divider is looked up by id but never bound.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import order.OrderModel;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class ProductInfoBinding7 extends ProfileHeaderBinding3 {

    /**
     * Maps the divider id to slot 10 so that mapBindings can find that view even though no
     * expression names it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 10);
    }
    public final AppCompatTextView mboundView1;
    public final AppCompatTextView mboundView2;
    public final AppCompatTextView mboundView3;
    public final AppCompatTextView mboundView4;
    public long dirtyFlags;

    public ProductInfoBinding7(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root; 1, 3, 5 and 7 are the four texts kept in this class; 10 is
        // the divider; and 2, 4, 6, 8 and 9 go to the parent's views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ProductInfoBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (View)bindings[10], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[4], bindingComponent);
        // -1 marks every bit dirty; the invalidateAll call that closes the constructor then sets
        // it to exactly 0x2.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);

        mboundView1 = (AppCompatTextView)bindings[1];
        mboundView1.setTag(null);

        mboundView2 = (AppCompatTextView)bindings[3];
        mboundView2.setTag(null);

        mboundView3 = (AppCompatTextView)bindings[5];
        mboundView3.setTag(null);

        mboundView4 = (AppCompatTextView)bindings[7];
        mboundView4.setTag(null);

        dateText.setTag(null);
        priceText.setTag(null);
        statusText.setTag(null);
        memoText.setTag(null);
        amountText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void setOrder(OrderModel orderModel) {
        this.order = orderModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }


    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any pending 0x1 is folded into the full-rebind bit,
            // which the 0x3 mask in executeBindings covers anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setOrder that arrives mid-pass
        // dirties the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OrderModel viewModel = this.order;
        String viewModelValueMemo = null;
        String viewModelValueAmount = null;
        String viewModelValueDate = null;
        String viewModelValuePrice = null;
        String viewModelValueStatus = null;
        boolean hasMemo = false;
        boolean hasAmount = false;
        boolean hasDate = false;
        boolean hasPrice = false;
        boolean hasStatus = false;

        // Either bit (0x1 from setOrder, 0x2 from invalidateAll) refreshes all views. A null model
        // leaves every value null and every flag false.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelValueMemo = viewModel.memo;
                viewModelValueAmount = viewModel.amount;
                viewModelValueDate = viewModel.date;
                viewModelValuePrice = viewModel.price;
                viewModelValueStatus = viewModel.status;
            }
            int memoLength = viewModelValueMemo != null ? viewModelValueMemo.length() : 0;
            int amountLength = viewModelValueAmount != null ? viewModelValueAmount.length() : 0;
            int dateLength = viewModelValueDate != null ? viewModelValueDate.length() : 0;
            int priceLength = viewModelValuePrice != null ? viewModelValuePrice.length() : 0;
            int statusLength = viewModelValueStatus != null ? viewModelValueStatus.length() : 0;

            // A value counts as present only if it is non-null and non-empty. For example, a memo
            // of "" gives length 0, so hasMemo is false, and both the memo text and its companion
            // text get false from bindVisibility.
            hasMemo = memoLength > 0;
            hasAmount = amountLength > 0;
            hasDate = dateLength > 0;
            hasPrice = priceLength > 0;
            hasStatus = statusLength > 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The texts from slots 1, 3, 5 and 7 follow memo, amount, date and status
            // respectively; price has no companion text here.
            ViewBindingsKt.bindVisibility(this.mboundView1, hasMemo);
            ViewBindingsKt.bindVisibility(this.mboundView2, hasAmount);
            ViewBindingsKt.bindVisibility(this.mboundView3, hasDate);
            ViewBindingsKt.bindVisibility(this.mboundView4, hasStatus);
            TextBindingAdapter.setText(this.dateText, viewModelValueDate);
            ViewBindingsKt.bindVisibility(this.dateText, hasDate);
            TextBindingAdapter.setText(this.priceText, viewModelValuePrice);
            ViewBindingsKt.bindVisibility(this.priceText, hasPrice);
            TextBindingAdapter.setText(this.statusText, viewModelValueStatus);
            ViewBindingsKt.bindVisibility(this.statusText, hasStatus);
            TextBindingAdapter.setText(this.memoText, viewModelValueMemo);
            ViewBindingsKt.bindVisibility(this.memoText, hasMemo);
            TextBindingAdapter.setText(this.amountText, viewModelValueAmount);
            ViewBindingsKt.bindVisibility(this.amountText, hasAmount);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted, and a value that is not an OrderModel fails the cast
        // with ClassCastException.
        if (115 == variableId) {
            setOrder((OrderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
