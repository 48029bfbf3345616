/*
 * Holds an icon view and title and subtitle text views with a SearchDataItem slot for a bound
 * search row; subclasses implement setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.search.ui.SearchDataItem;

public abstract class SummaryItemBinding extends androidx.databinding.ViewDataBinding {

    public SearchDataItem item;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    /**
     * Takes the binding component as the last argument, unlike the other bases here, and reserves
     * no observable-field slots.
     */
    public SummaryItemBinding(View view, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, androidx.databinding.DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setItem(SearchDataItem item);
}
