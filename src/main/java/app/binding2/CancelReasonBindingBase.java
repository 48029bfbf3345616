package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.order.change.OrderChangeViewModel;

/**
 * Base binding of the order-cancel reason screen: the views that carry expressions or ids, and
 * the order-change view model variable.
 */
public abstract class CancelReasonBindingBase extends ViewDataBinding {
    public final AppCompatImageView expandIcon;
    public final ConstraintLayout toggleView;
    public final LinearLayoutCompat detailContainer;
    public final RecyclerView checkIcon;
    public final NestedScrollView contentContainer;
    public final Toolbar toolbar;
    public final View divider;
    public final AppCompatTextView titleLabel;
    public final AppCompatTextView orderInfoText;
    public final AppCompatEditText reasonInput;
    public final AppCompatTextView submitButton;
    public final AppCompatTextView notice;
    protected OrderChangeViewModel mItem;

    public CancelReasonBindingBase(DataBindingComponent bindingComponent, View root, AppCompatImageView expandIcon,
            ConstraintLayout toggleView, LinearLayoutCompat detailContainer, RecyclerView checkIcon,
            NestedScrollView contentContainer, Toolbar toolbar, View divider, AppCompatTextView titleLabel,
            AppCompatTextView orderInfoText, AppCompatEditText reasonInput, AppCompatTextView submitButton,
            AppCompatTextView notice) {
        // 13 observable slots: the subclass registers the ui state's fields in slots 0 to 12.
        super(bindingComponent, root, 13);
        this.expandIcon = expandIcon;
        this.toggleView = toggleView;
        this.detailContainer = detailContainer;
        this.checkIcon = checkIcon;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
        this.divider = divider;
        this.titleLabel = titleLabel;
        this.orderInfoText = orderInfoText;
        this.reasonInput = reasonInput;
        this.submitButton = submitButton;
        this.notice = notice;
    }

    public OrderChangeViewModel getItem() {
        return mItem;
    }

    public abstract void setItem(OrderChangeViewModel item);
}
