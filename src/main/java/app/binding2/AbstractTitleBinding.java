/*
 * Holds a constraint layout container with a title and a subtitle text view, and the feed card
 * that a subclass binds to them through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feed.model.FeedCard;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    public FeedCard item;
    public final ConstraintLayout container;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;

    public AbstractTitleBinding(androidx.databinding.DataBindingComponent data, View view, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        // Reserves one observable local field; the view arguments map in order to container, title
        // and subtitle.
        super(data, view, 1);
        this.container = constraintLayout;
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
    }

    public abstract void setItem(FeedCard feedCard);
}
