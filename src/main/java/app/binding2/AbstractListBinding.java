/*
 * Abstract data binding for a product tag list layout. It keeps the views mapped out of the
 * inflated layout: two dividers, a title and a subtitle, a container, an extra text, a nested
 * RecyclerView and a count text. It also holds a ProductTagItem, which subclasses bind through
 * setListItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.productlist2.ProductTagItem;

public abstract class AbstractListBinding extends androidx.databinding.ViewDataBinding {

    public ProductTagItem mListItem;

    public final View firstDivider;

    public final View secondDivider;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final ConstraintLayout container;

    public final AppCompatTextView extraText;

    public final RecyclerView recycler;

    public final AppCompatTextView countText;

    public AbstractListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, View firstDivider,
        View secondDivider, AppCompatTextView titleView, AppCompatTextView subtitleView,
        ConstraintLayout container, AppCompatTextView extraText, RecyclerView recycler,
        AppCompatTextView countText) {
        // The third argument tells ViewDataBinding how many observable local fields subclasses may
        // register; here one slot is reserved for their change listeners.
        super(_bindingComponent, _root, 1);
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.container = container;
        this.extraText = extraText;
        this.recycler = recycler;
        this.countText = countText;
    }

    public abstract void setListItem(ProductTagItem listItem);
}
