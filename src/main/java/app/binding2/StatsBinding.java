/*
 * Abstract binding for a row with two icons, three labels and a container, bound to an ItemModel
 * through a subclass's setItem.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.presentation.listitem.ItemModel;

public abstract class StatsBinding extends ViewDataBinding {

    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final LinearLayoutCompat container;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;

    @Nullable
    public ItemModel item;

    /**
     * The parameter order differs from the field order: the icons come first, then the labels,
     * then the container, with the component last. A subclass has to pass its mapped views in
     * exactly this order.
     */
    public StatsBinding(
            View rootView,
            AppCompatImageView icon1,
            AppCompatImageView icon2,
            AppCompatTextView label1,
            AppCompatTextView label2,
            AppCompatTextView label3, LinearLayoutCompat container, DataBindingComponent bindingComponent
    ) {
        // One observable local field is reserved for the subclass.
        super(bindingComponent, rootView, 1);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.container = container;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    public abstract void setItem(@Nullable ItemModel item);

}
