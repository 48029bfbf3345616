/*
 * Abstract binding for a profile header that holds references to the header's layouts, images,
 * text views, a RatingView and four included TextBaseBinding action slots. The constructor only
 * stores the references. Binding a QuickProfileHeaderViewModel to them is left to the subclass's
 * setViewModel, which can use the six observable local fields reserved here.
 */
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

public abstract class ProfileHeaderBinding5 extends ViewDataBinding {
  public final ConstraintLayout actionLayout;

  /**
   * actionOne to actionFour are nested bindings, not plain views, so each carries its own binding
   * state. actionFour is declared last, apart from the other three.
   */
  public final TextBaseBinding actionOne;

  public final TextBaseBinding actionThree;

  public final TextBaseBinding actionTwo;

  public final AppCompatImageView avatarImage;

  public final FrameLayout badgeLayout;

  public final AppCompatImageView coverImage;

  public final AppCompatTextView countText;

  public final AppCompatTextView descText;

  public final AppCompatTextView followerText;

  public final AppCompatTextView followingText;

  public final AppCompatTextView locationText;

  public final AppCompatTextView nameText;

  public final ConstraintLayout profileLayout;

  public final AppCompatTextView roleText;

  /**
   * RatingView is an app widget, unlike the AppCompat and layout views around it.
   */
  public final RatingView ratingView;

  /**
   * This is a ConstraintLayout from the layout, separate from the View passed as _root, which is
   * what getRoot() returns.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout statsLayout;

  public final TextBaseBinding actionFour;

  /**
   * Backing field for the view model. setViewModel is abstract, so the subclass decides how it is
   * stored and bound.
   */
  public QuickProfileHeaderViewModel mViewModel;

  public ProfileHeaderBinding5(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout actionLayout, ConstraintLayout profileLayout, ConstraintLayout root,
      ConstraintLayout statsLayout, FrameLayout badgeLayout, AppCompatImageView avatarImage,
      AppCompatImageView coverImage, TextBaseBinding actionOne, TextBaseBinding actionTwo,
      TextBaseBinding actionThree, TextBaseBinding actionFour, RatingView ratingView,
      AppCompatTextView countText, AppCompatTextView descText, AppCompatTextView followerText,
      AppCompatTextView followingText, AppCompatTextView locationText, AppCompatTextView nameText,
      AppCompatTextView roleText) {
    // 6 is the number of observable local fields; the base constructor sizes its observer slots
    // from it.
    super(_bindingComponent, _root, 6);
    this.actionLayout = actionLayout;
    this.profileLayout = profileLayout;
    this.root = root;
    this.statsLayout = statsLayout;
    this.badgeLayout = badgeLayout;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.actionFour = actionFour;
    this.ratingView = ratingView;
    this.countText = countText;
    this.descText = descText;
    this.followerText = followerText;
    this.followingText = followingText;
    this.locationText = locationText;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  public abstract void setViewModel(QuickProfileHeaderViewModel viewModel);
}
