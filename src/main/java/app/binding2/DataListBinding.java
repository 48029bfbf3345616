/*
 * Abstract binding for a DataModel shown as a root layout, an image and a RecyclerView, with the
 * model set through setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.productdetail.state3.DataModel;

public abstract class DataListBinding extends ViewDataBinding {
    public DataModel data;
    public final ConstraintLayout root;
    public final AppCompatImageView image;
    public final RecyclerView recyclerView;

    /**
     * Parameter order differs from field order: the image comes before root, and the binding
     * component sits in the middle, so callers must match this signature exactly.
     */
    public DataListBinding(View view, AppCompatImageView image, ConstraintLayout root, DataBindingComponent f, RecyclerView recyclerView) {
        super(f, view, 1);
        this.root = root;
        this.image = image;
        this.recyclerView = recyclerView;
    }

    public abstract void setData(DataModel data);

}
