/*
 * Abstract binding base for a layout with one image view and a nullable LogoImageItem, whose
 * setItem a subclass implements.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import logo.LogoImageItem;

public abstract class ImageOnlyBinding3 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageView imageView;

  // variables
  @Nullable
  public LogoImageItem item;

  public ImageOnlyBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull AppCompatImageView imageView) {
    // No observed local fields are registered with ViewDataBinding.
    super(bindingComponent, view, 0);
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable LogoImageItem item);
}
