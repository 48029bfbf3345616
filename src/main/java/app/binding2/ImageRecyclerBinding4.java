/*
 * Abstract binding base holding an image view and a RecyclerView from one layout, with no model
 * variable and no observed fields.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding4 extends ViewDataBinding {

    public static final int layoutId;

    public final AppCompatImageView iconView;

    public final RecyclerView recycler;

    static {
        layoutId = 0;
    }

    public ImageRecyclerBinding4(
        androidx.databinding.DataBindingComponent bindingComponent,
        View root,
        AppCompatImageView iconView,
        RecyclerView recycler
    ) {
        // Passing 0 means the base allocates no listener slots for observables.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.recycler = recycler;
    }
}
