/*
 * Abstract data-binding holder for a layout with one image view and two text views, exposing them
 * as final fields; a subclass binds an ArtistCommentData item, kept in nativeAd, through
 * setNativeAd.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import comment.ArtistCommentData;

public abstract class AdBinding extends ViewDataBinding {

  public AdBinding(View root, AppCompatImageView imageView, AppCompatTextView titleView,
      AppCompatTextView bodyView, DataBindingComponent bindingComponent) {
    // The final argument tells ViewDataBinding this binding tracks zero observable fields.
    super(bindingComponent, root, 0);
    this.imageView = imageView;
    this.titleView = titleView;
    this.bodyView = bodyView;
  }

  public final AppCompatImageView imageView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView bodyView;

  public ArtistCommentData nativeAd;

  public abstract void setNativeAd(ArtistCommentData nativeAd);
}
