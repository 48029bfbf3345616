/*
 * Abstract data-binding base that holds a badge layout, two ConstraintLayout containers, two image
 * views, an included banner binding and three text views as final fields. It also keeps a
 * MembershipViewModel slot. The constructor only stores these references, and concrete subclasses
 * supply bindViewModel to get the model onto the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout;

import membership.MembershipViewModel;

public abstract class BadgeItemBinding3 extends ViewDataBinding {
    public final BadgeLayout badgeLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout benefitLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView arrowImage;
    /**
     * This field holds a nested binding for an included layout, not a plain view, so its own views
     * are reached through this object.
     */
    public final LayoutMembershipBannerBinding membershipBanner;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView descriptionText;
    public MembershipViewModel viewModel;

    public BadgeItemBinding3(DataBindingComponent dataBindingComponent, View root, BadgeLayout badgeLayout, ConstraintLayout contentLayout, ConstraintLayout benefitLayout, AppCompatImageView iconImage, AppCompatImageView arrowImage, LayoutMembershipBannerBinding membershipBanner, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView descriptionText) {
        // The last argument tells ViewDataBinding how many local observable fields to track, and
        // this base reserves one.
        super(dataBindingComponent, root, 1);
        this.badgeLayout = badgeLayout;
        this.contentLayout = contentLayout;
        this.benefitLayout = benefitLayout;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.membershipBanner = membershipBanner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    /**
     * This method is abstract, so how a model reaches the views, and whether viewModel is
     * assigned, is left to each subclass.
     */
    public abstract void bindViewModel(MembershipViewModel membershipViewModel);
}
