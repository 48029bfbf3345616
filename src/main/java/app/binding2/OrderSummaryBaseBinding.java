package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.model.CartListState;

/**
 * Base binding of the cart order summary: the handler icon, the available product list and the title
 * and count texts, plus the bound cart list state.
 */
public abstract class OrderSummaryBaseBinding extends ViewDataBinding {
    public final AppCompatImageView ivHandler;
    public final RecyclerView productAvailableList;
    public final AppCompatTextView titleView;
    public final AppCompatTextView countView;

    protected CartListState callback;

    protected OrderSummaryBaseBinding(DataBindingComponent dataBindingComponent, View root, AppCompatImageView ivHandler, RecyclerView productAvailableList, AppCompatTextView titleView, AppCompatTextView countView) {
        super(dataBindingComponent, root, 0);
        this.ivHandler = ivHandler;
        this.productAvailableList = productAvailableList;
        this.titleView = titleView;
        this.countView = countView;
    }

    public abstract void setItem(CartListState item);
}
