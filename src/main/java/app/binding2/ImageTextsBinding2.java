/*
 * Declares an abstract data binding for an icon, a title, a subtitle and a divider, bound to a
 * HighlightData through setState. The constructor only stores the views, and a concrete subclass
 * supplies the logic that reads the state into them.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import home.highlight.adapter.HighlightData;

public abstract class ImageTextsBinding2 extends ViewDataBinding {

    public HighlightData state;

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View divider;

    public ImageTextsBinding2(final DataBindingComponent component, final View rootView, final AppCompatImageView iconView,
                              final AppCompatTextView titleView, final AppCompatTextView subtitleView, final View divider) {
        // Zero observable field slots are reserved in the base binding.
        super(component, rootView, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
    }

    public abstract void setState(HighlightData state);

}
