package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import android.widget.TextView;
import kr.jalveren.clazz.offline.client.api.model.order.Order;

/**
 * Binding of layout/item_ordered_class, created by kr.jalveren.clazz.offline.client.DataBinderMapperImpl. An offline class order row
 * (variable 122, which the order list's adapter sets): its status label, class title, day and hours with the persons, and price.
 */
public class ItemOrderedClassBinding extends ViewDataBinding {
    private long mDirtyFlags = -1L;

    public ItemOrderedClassBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /** The layout's one variable is the order (122, which the order adapter sets). */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 122) return false;
        mOrder = (Order) variable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
        return true;
    }

    @Nullable
    private Order mOrder;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The order's status label, class title, day and hours with the persons, and its price. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        Order order = mOrder;
        TextView status = getRoot().findViewById(R.id.text_ordered_class_status);
        TextView title = getRoot().findViewById(R.id.text_ordered_class_title);
        TextView schedule = getRoot().findViewById(R.id.text_ordered_class_schedule);
        TextView price = getRoot().findViewById(R.id.text_ordered_class_price);
        status.setText(order == null ? null : order.getStatusLabel());
        title.setText(order == null ? null : order.getEduTitle());
        schedule.setText(order == null ? null : schedule.getResources().getString(R.string.offline_class_order_schedule,
                order.getScheduleDate(), order.getStartTime(), order.getEndTime(),
                order.getReservedPerson() == null ? 0 : order.getReservedPerson()));
        price.setText(order == null || order.getTotalPrice() == null ? null
                : price.getResources().getString(R.string.offline_class_order_price, order.getTotalPrice()));
    }

    @NonNull
    public static ItemOrderedClassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderedClassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_ordered_class, root, attachToRoot);
    }

    @NonNull
    public static ItemOrderedClassBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
