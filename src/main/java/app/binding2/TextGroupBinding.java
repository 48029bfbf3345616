/*
 * Holds an image and four text views for an ItemInfoItem that a subclass binds through
 * setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import iteminfo.ItemInfoItem;

public abstract class TextGroupBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatImageView imageView;
  @NonNull
  public final AppCompatTextView priceText;
  @NonNull
  public final AppCompatTextView ratingText;

  // variables
  @Nullable
  public ItemInfoItem viewModel;

  /**
   * The image comes before the texts in the parameter list, although it is the third field
   * declared, so callers must follow parameter order. The root comes first and the component last,
   * and no observed-field slots are reserved.
   */
  public TextGroupBinding(View root_, AppCompatImageView imageView,
        AppCompatTextView titleText, AppCompatTextView subtitleText,
        AppCompatTextView priceText, AppCompatTextView ratingText,
        DataBindingComponent bindingComponent) {
    super(bindingComponent,root_, 0);    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageView = imageView;
    this.priceText = priceText;
    this.ratingText = ratingText;
  }

  public abstract void setViewModel(@Nullable ItemInfoItem viewModel);
}
