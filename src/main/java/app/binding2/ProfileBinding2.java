/*
 * Abstract binding for a user profile header. It holds an included avatar binding, four images and
 * three texts, plus a ProductItem2 view model that subclasses store through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import js0.ProductItem2;

public abstract class ProfileBinding2 extends androidx.databinding.ViewDataBinding {
  public ProfileBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      HighlightBinding avatar, AppCompatImageView badge, AppCompatImageView coverImage, AppCompatImageView iconLogo,
      AppCompatImageView iconShare, AppCompatTextView userName, AppCompatTextView userFollowers,
      AppCompatTextView userInfo) {
    // A local field count of two gives subclasses two observable slots.
    super(_bindingComponent, _root, 2);
    this.avatar = avatar;
    this.badge = badge;
    this.coverImage = coverImage;
    this.iconLogo = iconLogo;
    this.iconShare = iconShare;
    this.userName = userName;
    this.userFollowers = userFollowers;
    this.userInfo = userInfo;
  }

  public abstract void setViewModel(ProductItem2 viewModel);

  /**
   * The avatar is an included layout's own binding rather than a plain view, so its views are
   * reached through that binding.
   */
  public final HighlightBinding avatar;

  public final AppCompatImageView badge;

  public final AppCompatImageView coverImage;

  public final AppCompatImageView iconLogo;

  public final AppCompatImageView iconShare;

  public final AppCompatTextView userName;

  public final AppCompatTextView userFollowers;

  public final AppCompatTextView userInfo;

  /**
   * Not final, so that a setViewModel implementation can store the model.
   */
  public ProductItem2 viewModel;
}
