package app.binding2;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import reviewcomment.ReviewInfo;

/**
 * Base binding of a review info card: the favourite button, the thumbnail and the title and subtitle
 * texts, plus the bound review info.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
    public final AppCompatImageButton favoriteButton;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    protected ReviewInfo viewModel;

    protected ItemBindingBase(View paramView, AppCompatImageButton favoriteButton, AppCompatImageView thumbnailImage, AppCompatTextView titleText, AppCompatTextView subtitleText, DataBindingComponent paramComponent) {
        super(paramComponent, paramView, 0);
        this.favoriteButton = favoriteButton;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(ReviewInfo paramReviewInfo);
}
