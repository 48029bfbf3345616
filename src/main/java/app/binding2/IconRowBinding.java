/*
 * Abstract base holding five image views and one title text view for an ItemKey model. The
 * constructor only stores the views and passes a local field count of 0 to ViewDataBinding, so no
 * observable fields are tracked at this level. Concrete subclasses supply setModel and all the
 * binding logic.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.data.model.ItemKey;

public abstract class IconRowBinding extends ViewDataBinding {
    public IconRowBinding(DataBindingComponent bindingComponent,
                          View view,
                          AppCompatImageView iconOne,
                          AppCompatImageView iconTwo,
                          AppCompatImageView iconThree,
                          AppCompatImageView iconFour,
                          AppCompatImageView iconFive,
                          AppCompatTextView titleView) {
        super(bindingComponent, view, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.titleView = titleView;
    }
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final AppCompatImageView iconThree;
    public final AppCompatImageView iconFour;
    public final AppCompatImageView iconFive;
    public final AppCompatTextView titleView;
    /**
     * Only declared here; nothing in this class reads or writes it, so filling it is left to
     * setModel implementations.
     */
    public ItemKey mModel;

    public abstract void setModel(ItemKey Model);
}
