/*
 * Binds an order-cancel product row from an OrderCancelInfo: setState stores it and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings refreshes all four views when either bit is set.
 * The icon loads the info's subtitle value as a rounded image, the title shows its message, the
 * subtitle view gets its badge through bindBadge, and the badge view shows its title. No
 * observable is watched, so only setState or invalidateAll refresh the row.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelBadge;
import app.ordercancel.OrderCancelInfo;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import views.ClickableKt;

public final class OrderCancelItemBinding extends StateItemBinding {

    public OrderCancelItemBinding(
        View root,
        AppCompatImageView icon,
        AppCompatTextView title,
        AppCompatTextView subtitle,
        AppCompatTextView badge,
        DataBindingComponent bindingComponent
    ) {
        super(root, icon, title, subtitle, badge, bindingComponent);
    }

    /**
     * The binder mapper's form (layout_order_cancel_request_product_item): slots 1 to 4 are the icon, title, subtitle
     * and badge views (tags binding_1 to binding_4).
     */
    public OrderCancelItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private OrderCancelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], bindingComponent);
        ((View) bindings[0]).setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.badge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 1 marks a new state and bit 2 a full invalidation; executeBindings clears both together.
     */
    public long mDirtyFlags;

    @Override
    public final void setState(OrderCancelInfo state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OrderCancelInfo vm = this.state;
        // Mask 3 covers both bits, so a new state and a full invalidation take the same path. With
        // a null state every value stays null and the views are bound to null, clearing the
        // previous row's content.
        long rebindFlags = dirtyFlags & 3L;

        String stateSubtitle = null;
        OrderCancelBadge stateBadge = null;
        String stateTitle = null;
        String stateMessage = null;

        if (rebindFlags != 0 && vm != null) {
            stateSubtitle = vm.getSubtitle();
            stateBadge = vm.getBadge();
            stateTitle = vm.getTitle();
            stateMessage = vm.getMessage();
        }
        if (rebindFlags != 0) {
            AppCompatImageView icon = this.icon;
            // The same ic_logo_empty drawable is resolved and passed twice, each time from the
            // icon's context.
            ViewBindingsKt.loadRoundedImage(icon, stateSubtitle, "center_crop", DrawableUtils.getDrawable(icon.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);

            TextBindingAdapter.setText(this.title, stateMessage);

            ClickableKt.bindBadge(this.subtitle, stateBadge);

            TextBindingAdapter.setText(this.badge, stateTitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; bit 2 alone still passes the mask-3 check in
            // executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((OrderCancelInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
