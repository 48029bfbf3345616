/*
 * Holds the views of a FrameLayout feed-event carousel card, with left and right icons and title,
 * subtitle, value and hint texts, plus the FeedEventCarouselItem it shows. Binding logic lives in
 * subclasses through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.event.FeedEventCarouselItem;

public abstract class FrameImageTextBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView hintText;
    public FeedEventCarouselItem viewModel;

    public FrameImageTextBinding(DataBindingComponent component, View view, FrameLayout container, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView hintText) {
        // Four observable slots, 0 to 3, are reserved for subclasses to register with
        // updateRegistration.
        super(component, view, 4);
        this.container = container;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
    }

    public abstract void setViewModel(FeedEventCarouselItem viewModel);
}
