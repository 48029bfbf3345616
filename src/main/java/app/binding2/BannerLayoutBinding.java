/*
 * Declares an abstract data binding for a layout with a ConstraintLayout root and one image view,
 * bound to an EventRecord through setBanner, which a concrete subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.EventRecord;

public abstract class BannerLayoutBinding extends ViewDataBinding {

    public EventRecord banner;

    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconView;

    public BannerLayoutBinding(final DataBindingComponent component, final View rootView, final ConstraintLayout rootLayout, final AppCompatImageView iconView) {
        // Passes 0 as the observable field count, so the base binding reserves no slots for
        // observed fields.
        super(component, rootView, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
    }

    public abstract void setBanner(EventRecord banner);

}
