/*
 * Abstract binding for a gift list summary: a RecyclerView plus title, subtitle, date and price
 * text views, bound to a GiftListModel through setSummary.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import gift.list.GiftListModel;

public abstract class ListHeaderBinding2 extends ViewDataBinding {

    public final RecyclerView listView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView dateView;

    public final AppCompatTextView priceView;

    public GiftListModel summary;

    public ListHeaderBinding2(DataBindingComponent bindingComponent,
            View root,
            RecyclerView listView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            AppCompatTextView dateView,
            AppCompatTextView priceView) {
        // Zero observable fields are passed to the base class, so no observable inside the summary
        // can be registered. Changed values reach the views only when setSummary is called again.
        super(bindingComponent, root, 0);
        this.listView = listView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.priceView = priceView;
    }

    public abstract void setSummary(GiftListModel summary);

}
