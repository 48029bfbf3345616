/*
 * Abstract binding for a profile header with an image, an edit icon, a name and a subtitle.
 * Subclasses push a ProfileBadgeItem user variable into it through setUser. Three extra fields
 * refer to the same view objects under other names.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import profilebadge.ProfileBadgeItem;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    public ProfileBadgeItem user;

    public final AppCompatImageView profileImage;
    public final AppCompatImageView editImage;
    public final View headerView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subtitleText;

    // The badge row (BadgeBinding2) names the same three views by their role there.
    public final View container;
    public final AppCompatImageView badgeIcon;
    public final AppCompatTextView badgeText;

    /**
     * Unlike the other bindings here, this takes the root first and the binding component last, so
     * callers must follow this order.
     */
    public ProfileHeaderBinding(View root, View headerView,
                                AppCompatImageView profileImage, AppCompatImageView editImage,
                                AppCompatTextView nameText, AppCompatTextView subtitleText,
                                DataBindingComponent bindingComponent) {
        // Reserves no observable slots.
        super(bindingComponent, root, 0);
        this.profileImage = profileImage;
        this.editImage = editImage;
        this.headerView = headerView;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        // container is headerView, badgeIcon is editImage and badgeText is subtitleText, so a
        // change made through one name shows through the other.
        this.container = headerView;
        this.badgeIcon = editImage;
        this.badgeText = subtitleText;
    }

    public abstract void setUser(ProfileBadgeItem user);

}
