/*
 * Abstract data binding base that stores three image views and two text views in final fields. It
 * keeps the ProductCardItem in the listener field for a subclass's setItem to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import productcard.ProductCardItem;

/**
 * Three images and two text views bound from a ProductCardItem.
 */
public abstract class ThreeImageBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageView firstImage;
  @NonNull
  public final AppCompatImageView secondImage;
  @NonNull
  public final AppCompatImageView thirdImage;
  @NonNull
  public final AppCompatTextView firstText;
  @NonNull
  public final AppCompatTextView secondText;

  // variables
  @Nullable
  public ProductCardItem listener;

  public ThreeImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText) {
    // Reserves one observed local field slot, so a subclass can track one observable value and
    // rebind when it changes.
    super(bindingComponent, view, 1);
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  /**
   * Null is accepted, as the annotation allows.
   */
  public abstract void setItem(@Nullable ProductCardItem item);
}
