/*
 * Abstract binding base for an artist header layout. It keeps six view references that a subclass
 * passes in once through the constructor, and a PhoneVerificationViewModel handler that subclasses
 * store through setHandler. NONE is a constant zero.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.usecase.factory.PhoneVerificationViewModel;

public abstract class ArtistHeaderBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  public ArtistHeaderBindingBase(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
      AppCompatTextView nameText, AppCompatButton followButton, ButtonBinding3 profileInfo,
      AppCompatImageView profileImage, AppCompatTextView countText,
      AppCompatTextView descriptionText) {
    // Passes a local field count of five to ViewDataBinding, which sizes the table of observables
    // a subclass can later register.
    super(_bindingComponent, _root, 5);
    this.nameText = nameText;
    this.followButton = followButton;
    this.profileInfo = profileInfo;
    this.profileImage = profileImage;
    this.countText = countText;
    this.descriptionText = descriptionText;
  }

  public abstract void setHandler(PhoneVerificationViewModel handler);

  public final AppCompatTextView nameText;

  public final AppCompatButton followButton;

  public final ButtonBinding3 profileInfo;

  public final AppCompatImageView profileImage;

  public final AppCompatTextView countText;

  public final AppCompatTextView descriptionText;

  /**
   * Not final, unlike the view fields, so that a setHandler implementation can store the bound
   * handler here.
   */
  public PhoneVerificationViewModel handler;
}
