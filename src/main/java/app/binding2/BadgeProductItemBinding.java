/*
 * Abstract data binding for an item view made of two image views, a badge layout and a title text.
 * It keeps the views that a subclass passes in, and leaves storing and binding a BadgeItem to the
 * subclass's setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.badge.BadgeItem;
import kr.zalnobex.me.idus.common.widget.chipgroup.badge.BadgeLayout;

public abstract class BadgeProductItemBinding extends ViewDataBinding {
    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    public final BadgeLayout badgeLayout;
    public final AppCompatTextView titleText;

    /**
     * Starts as null; nothing in this class assigns it, so its value comes only from subclasses
     * through setViewModel.
     */
    public BadgeItem viewModel;

    public BadgeProductItemBinding(DataBindingComponent dataBindingComponent, View view, AppCompatImageView primaryImage, AppCompatImageView secondaryImage, BadgeLayout badgeLayout, AppCompatTextView titleText) {
        // The trailing 0 is the count of observable slots, so this base reserves no slot for
        // watching observable fields through updateRegistration.
        super(dataBindingComponent, view, 0);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.badgeLayout = badgeLayout;
        this.titleText = titleText;
    }

    public abstract void setViewModel(BadgeItem badgeItem);
}
