package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.ConfirmDialogItem;

public abstract class ProductInfoBinding9 extends ViewDataBinding {

    public ConfirmDialogItem item;

    public final AppCompatImageView icon;

    public final AppCompatTextView label;

    /**
     * The component comes last in this constructor, unlike its siblings; callers must pass
     * arguments in this order.
     */
    public ProductInfoBinding9(View root, AppCompatImageView icon, AppCompatTextView label,
            DataBindingComponent component) {
        // One local field is tracked for changes.
        super(component, root, 1);
        this.icon = icon;
        this.label = label;
    }

    public abstract void setItem(ConfirmDialogItem item);
}
