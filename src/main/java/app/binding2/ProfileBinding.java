/*
 * Declares an abstract data binding with avatar and badge images and a name text, bound to a
 * SearchQuery through setProfile. The constructor keeps the three views, and the binding logic
 * belongs to a concrete subclass.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.search.SearchQuery;

public abstract class ProfileBinding extends ViewDataBinding {

    public SearchQuery profile;

    public final AppCompatImageView avatarView;
    public final AppCompatImageView badgeView;
    public final AppCompatTextView nameView;

    public ProfileBinding(final DataBindingComponent component, final View rootView, final AppCompatImageView avatarView,
                          final AppCompatImageView badgeView, final AppCompatTextView nameView) {
        // No observable field slots are reserved.
        super(component, rootView, 0);
        this.avatarView = avatarView;
        this.badgeView = badgeView;
        this.nameView = nameView;
    }

    public abstract void setProfile(SearchQuery profile);

}
