/*
 * Abstract binding for a section with an icon, a RecyclerView and a ConstraintLayout. It holds a
 * ProductLogViewModel in sectionItem for subclasses that implement setSection.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetail.handler.ProductLogViewModel;

public abstract class ImageListBinding4 extends ViewDataBinding {
    public static final int idNone;

    public abstract void setSection(ProductLogViewModel viewModel);

    public final AppCompatImageView icon;

    public final RecyclerView list;

    public ProductLogViewModel sectionItem;

    /**
     * Separate from the View handed to ViewDataBinding as its root; this field is the layout
     * passed as its own constructor argument.
     */
    public final ConstraintLayout root;

    public ImageListBinding4(View root, AppCompatImageView vector8, ConstraintLayout layout, DataBindingComponent bindingComponent, RecyclerView listView) {
        // Reserves one local observable field slot.
        super(bindingComponent, root, 1);
        this.icon = vector8;
        this.list = listView;
        this.root = layout;
    }

    static {
        idNone = 0;
    }
}
