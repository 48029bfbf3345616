/*
 * Abstract binding for a related-product row: a container with start and end icons, title and
 * subtitle text, and a nested list. It reserves one local field id, and a subclass implements
 * setItem for the RelatedProductItem field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.related.RelatedProductItem;

public abstract class ListItemBinding3 extends ViewDataBinding {
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    public final LinearLayoutCompat container;
    public RelatedProductItem item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;

    /**
     * The icons come first in the parameters, start before end, followed by the container, the
     * list and then title before subtitle.
     */
    public ListItemBinding3(DataBindingComponent f_2Var, View view, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, LinearLayoutCompat linearLayoutCompat, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(f_2Var, view, 1);
        this.iconStart = appCompatImageView;
        this.iconEnd = appCompatImageView2;
        this.container = linearLayoutCompat;
        this.recyclerView = recyclerView;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    public abstract void setItem(RelatedProductItem relatedProductItem);
}
