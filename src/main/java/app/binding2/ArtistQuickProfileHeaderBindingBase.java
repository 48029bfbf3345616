package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

/**
 * Base binding of the artist quick-profile header: the profile, name, notice and count areas, the four included action buttons, the images and texts, and the header view model variable.
 */
public abstract class ArtistQuickProfileHeaderBindingBase extends ViewDataBinding {
    public final ConstraintLayout countContainer;
    public final ConstraintLayout noticeLayout;
    public final ConstraintLayout profileLayout;
    public final ConstraintLayout nameLayout;
    public final FrameLayout noticeFrame;
    public final AppCompatImageView avatarImage;
    public final AppCompatImageView coverImage;
    public final TextBaseBinding actionOne;
    public final TextBaseBinding actionTwo;
    public final TextBaseBinding actionThree;
    public final TextBaseBinding actionFour;
    public final RatingView ratingView;
    public final AppCompatTextView nameText;
    public final AppCompatTextView descText;
    public final AppCompatTextView descTextWithoutImage;
    public final AppCompatTextView followerText;
    public final AppCompatTextView followingText;
    public final AppCompatTextView roleText;
    public final AppCompatTextView countText;
    protected QuickProfileHeaderViewModel mViewModel;

    public ArtistQuickProfileHeaderBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout countContainer, ConstraintLayout noticeLayout, ConstraintLayout profileLayout, ConstraintLayout nameLayout, FrameLayout noticeFrame, AppCompatImageView avatarImage, AppCompatImageView coverImage, TextBaseBinding actionOne, TextBaseBinding actionTwo, TextBaseBinding actionThree, TextBaseBinding actionFour, RatingView ratingView, AppCompatTextView nameText, AppCompatTextView descText, AppCompatTextView descTextWithoutImage, AppCompatTextView followerText, AppCompatTextView followingText, AppCompatTextView roleText, AppCompatTextView countText) {
        // 3 observable slots: the subclass registers the view model's fields in slots 0 to 2.
        super(bindingComponent, root, 3);
        this.countContainer = countContainer;
        this.noticeLayout = noticeLayout;
        this.profileLayout = profileLayout;
        this.nameLayout = nameLayout;
        this.noticeFrame = noticeFrame;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.actionOne = actionOne;
        this.actionTwo = actionTwo;
        this.actionThree = actionThree;
        this.actionFour = actionFour;
        this.ratingView = ratingView;
        this.nameText = nameText;
        this.descText = descText;
        this.descTextWithoutImage = descTextWithoutImage;
        this.followerText = followerText;
        this.followingText = followingText;
        this.roleText = roleText;
        this.countText = countText;
    }

    public QuickProfileHeaderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(QuickProfileHeaderViewModel viewModel);
}
