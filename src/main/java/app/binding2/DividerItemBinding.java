/*
 * Abstract binding holding top and bottom divider views and a CancelStatusItem; a concrete
 * subclass implements setItem, and the 0 passed up means no observable fields are watched.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cancel.CancelStatusItem;

public abstract class DividerItemBinding extends ViewDataBinding {

    public CancelStatusItem item;

    public final View topDivider;

    public final View bottomDivider;

    public DividerItemBinding(DataBindingComponent component, View root, View topDivider, View bottomDivider) {
        super(component, root, 0);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public abstract void setItem(CancelStatusItem item);
}
