package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatButton;
import app.product.review.ReviewMoreItem;

/**
 * Base binding of the review more-button item: the button, plus the bound item.
 */
public abstract class BaseButtonTextBinding extends ViewDataBinding {
    public final AppCompatButton button;

    protected ReviewMoreItem item;

    protected BaseButtonTextBinding(DataBindingComponent component, View view, AppCompatButton button) {
        super(component, view, 0);
        this.button = button;
    }

    public abstract void setItem(ReviewMoreItem reviewMoreItem);
}
