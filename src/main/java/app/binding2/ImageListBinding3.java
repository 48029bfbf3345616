/*
 * Abstract binding base bound from an OccasionTreeItem. Its layout has three image views, a
 * recycler view, and title and subtitle text views; the subclass supplies the views and implements
 * setData.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dornebex.OccasionTreeItem;

public abstract class ImageListBinding3 extends ViewDataBinding {

    public ImageListBinding3(DataBindingComponent component, View root, AppCompatImageView firstImageView,
                             AppCompatImageView secondImageView, AppCompatImageView thirdImageView,
                             RecyclerView recyclerView, AppCompatTextView titleView,
                             AppCompatTextView subTitleView) {
        // Reserves two local observable slots for the subclass to register into.
        super(component, root, 2);
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subTitleView = subTitleView;
    }

    public final RecyclerView recyclerView;

    public final AppCompatTextView subTitleView;

    public final AppCompatTextView titleView;

    public final AppCompatImageView firstImageView;

    public final AppCompatImageView secondImageView;

    public final AppCompatImageView thirdImageView;

    /**
     * Field for the bound item. The abstract setData is the entry point that supplies it to the
     * subclass.
     */
    public OccasionTreeItem data;

    public abstract void setData(OccasionTreeItem data);
}
