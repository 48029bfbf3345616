/*
 * Abstract binding for a banner made of a LinearLayoutCompat container and one text label,
 * carrying an EventTextHolder item. A subclass implements setItem, and the 0 passed up means no
 * observable fields are watched.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.event2.EventTextHolder;

public abstract class LayoutMembershipBannerBinding extends ViewDataBinding {

    public EventTextHolder item;

    public final LinearLayoutCompat container;

    public final AppCompatTextView label;

    public LayoutMembershipBannerBinding(DataBindingComponent component, View root, LinearLayoutCompat container,
            AppCompatTextView label) {
        super(component, root, 0);
        this.container = container;
        this.label = label;
    }

    public abstract void setItem(EventTextHolder item);
}
