package app.binding2;

import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import presentation.order.cancel.OrderCancelProductViewModel;

/**
 * Base binding of the order-cancel selection's bottom bar: the button, the two side layouts with their divider, a caption, and the product view model variable.
 */
public abstract class CancelSelectionCtaBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final LinearLayoutCompat leftLayout;
    public final View divider;
    public final LinearLayoutCompat rightLayout;
    public final AppCompatTextView textView;
    protected OrderCancelProductViewModel mItem;

    public CancelSelectionCtaBinding(DataBindingComponent bindingComponent, View root, AppCompatButton button, LinearLayoutCompat leftLayout, View divider, LinearLayoutCompat rightLayout, AppCompatTextView textView) {
        // 2 observable slots: the subclass registers the view model's fields in slots 0 and 1.
        super(bindingComponent, root, 2);
        this.button = button;
        this.leftLayout = leftLayout;
        this.divider = divider;
        this.rightLayout = rightLayout;
        this.textView = textView;
    }

    public OrderCancelProductViewModel getItem() {
        return mItem;
    }

    public abstract void setItem(OrderCancelProductViewModel item);
}
