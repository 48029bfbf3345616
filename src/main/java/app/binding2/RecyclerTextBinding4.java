/*
 * Abstract binding for a recent keywords row: a RecyclerView with title and subtitle texts, bound
 * from a RecentKeywordsItem set through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.search.RecentKeywordsItem;

public abstract class RecyclerTextBinding4 extends ViewDataBinding {
    public RecentKeywordsItem item;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;

    public abstract void setItem( RecentKeywordsItem recentKeywordsItem);

    /**
     * After the list, the first text view becomes titleText and the second subtitleText; no
     * observed local fields are declared.
     */
    public RecyclerTextBinding4(DataBindingComponent bindingComponent, View view, final RecyclerView recyclerView, final AppCompatTextView appCompatTextView, final AppCompatTextView textView) {
        super(bindingComponent, view, 0);
        this.recyclerView = recyclerView;
        this.titleText = appCompatTextView;
        this.subtitleText = textView;
    }
}
