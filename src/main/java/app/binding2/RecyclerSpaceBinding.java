/*
 * Abstract binding for a filter section with an icon, label, list, spacer and footer, meant to be
 * driven by a FilterItemState passed to setState.
 */
package app.binding2;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterItemState;

public abstract class RecyclerSpaceBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final AppCompatImageView icon;
    public final AppCompatTextView label;
    public final RecyclerView list;
    public final Space spacer;
    public final ConstraintLayout footer;
    public FilterItemState mState;

    /**
     * Arguments come in layout order, which differs from field order. The container and footer
     * parameters share a type, so swapping them would compile but wire the wrong views.
     */
    public RecyclerSpaceBinding(DataBindingComponent _bindingComponent, View _root, Space spacer, ConstraintLayout container, RecyclerView list, AppCompatImageView icon, ConstraintLayout footer, AppCompatTextView label) {
        // One local observable slot is reserved for a subclass to register a watched value.
        super(_bindingComponent, _root, 0x1);
        this.spacer = spacer;
        this.container = container;
        this.list = list;
        this.icon = icon;
        this.footer = footer;
        this.label = label;
    }
    public static final int DEFAULT_FLAGS = 0;

    public abstract void setState(FilterItemState state);

}
