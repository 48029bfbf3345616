/*
 * Abstract data-binding holder exposing a title, subtitle and price text view plus two bindable
 * inputs, a ProfileSummary item and a highlighted flag. Subclasses implement the two setters,
 * which decide how those inputs reach the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileSummary;

public abstract class HighlightBinding extends ViewDataBinding {
    public boolean highlighted;
    public ProfileSummary item;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView priceView;

    public HighlightBinding(DataBindingComponent bindingComponent, View root, AppCompatTextView titleView,
                            AppCompatTextView subtitleView, AppCompatTextView priceView) {
        // Passing 0 local field slots means this holder registers no observable fields of its own.
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setItem(ProfileSummary item);
}
