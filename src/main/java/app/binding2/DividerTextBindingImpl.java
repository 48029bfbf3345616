package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import textitem.TextItemModel;
import textutils.TextBindingAdapter;

/**
 * Binding of layout_sent_gift_detail_price (a payment row of the sent gift detail, textitem.TextItemModel as
 * PrilaRenViewModel builds it from the payment's sections): the row's label (binding_1) and amount ([text]), its top
 * and bottom spacing (the model's scale and alpha, in pixels) and, for every block after the first (the model's
 * enabled flag), the divider above it.
 */
public final class DividerTextBindingImpl extends DividerTextBinding {
    private final TextView labelView;
    private boolean dirty = true;

    public DividerTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private DividerTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, (View) views[3], (AppCompatTextView) views[2]);
        labelView = (TextView) views[1];
        labelView.setTag(null);
        text.setTag(null);
        divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setModel(TextItemModel model) {
        this.model = model;
        dirty = true;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        TextItemModel row = model;
        dirty = false;
        if (row == null) return;
        TextBindingAdapter.setText(labelView, row.getTitle());
        TextBindingAdapter.setText(text, row.getSubtitle());
        View root = getRoot();
        root.setPadding(root.getPaddingLeft(), (int) row.getScale(), root.getPaddingRight(), (int) row.getAlpha());
        ViewBindingsKt.bindVisibility(divider, row.getEnabled());
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
