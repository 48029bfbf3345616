/*
 * Abstract base for a row with an inner layout, an icon, and name, price and count texts, bound to
 * an ExpandablePropertyItemViewModel. Unlike the other bases, its super call reserves one local
 * observable field slot, so a subclass can register one observable under index 0. The constructor
 * only stores the views; setModel and the binding work belong to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import presentation.property.ExpandablePropertyItemViewModel;

public abstract class InfoRowBinding extends ViewDataBinding {
    public InfoRowBinding(DataBindingComponent bindingComponent,
                          View view,
                          ConstraintLayout root,
                          AppCompatImageView icon,
                          AppCompatTextView nameView,
                          AppCompatTextView priceView,
                          AppCompatTextView countView) {
        super(bindingComponent, view, 1);
        this.root = root;
        this.icon = icon;
        this.nameView = nameView;
        this.priceView = priceView;
        this.countView = countView;
    }
    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView nameView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView countView;
    public ExpandablePropertyItemViewModel mModel;

    public abstract void setModel(ExpandablePropertyItemViewModel Model);
}
