package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.model.DecoratedTextUtils;
import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.v2.api.model.order.cancel.OrderCancelPriceItem;
import textutils.TextBindingAdapter;

/**
 * Binding of layout_order_cancel_price_item, a price row of the order cancel request (order price, subtraction,
 * estimation; OrderCancelPriceViewHolder): the row's left and right decorated texts, and its child rows one a line
 * under it (hidden when it has none).
 */
public final class OrderCancelPriceBinding extends ViewDataBinding {
    // 0x1: item, 0x2: full rebind
    private long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final AppCompatTextView leftText;
    public final AppCompatTextView rightText;
    public final AppCompatTextView childrenText;
    public OrderCancelPriceItem item;

    public OrderCancelPriceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private OrderCancelPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.leftText = (AppCompatTextView) bindings[1];
        this.leftText.setTag(null);
        this.rightText = (AppCompatTextView) bindings[2];
        this.rightText.setTag(null);
        this.childrenText = (AppCompatTextView) bindings[3];
        this.childrenText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(OrderCancelPriceItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 115) {
            setItem((OrderCancelPriceItem) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) == 0L) {
            return;
        }
        OrderCancelPriceItem row = this.item;
        TextBindingAdapter.setText(leftText, row != null ? DecoratedTextUtils.toCharSequence(row.getLeft()) : null);
        TextBindingAdapter.setText(rightText, row != null ? DecoratedTextUtils.toCharSequence(row.getRight()) : null);
        StringBuilder lines = new StringBuilder();
        List<OrderCancelPriceItem> children = row != null ? row.getChildren() : null;
        if (children != null) {
            for (OrderCancelPriceItem child : children) {
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(DecoratedTextUtils.toCharSequence(child.getLeft())).append("  ").append(DecoratedTextUtils.toCharSequence(child.getRight()));
            }
        }
        TextBindingAdapter.setText(childrenText, lines.length() > 0 ? lines.toString() : null);
        ViewBindingsKt.setVisible(childrenText, lines.length() > 0);
    }
}
