/*
 * Declares a row with a left image, a right image and a label text, whose ImageItemViewModel is
 * set and bound through the subclass's setItem. The super call reserves no observable slots for
 * field listeners.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import imageitem.ImageItemViewModel;

public abstract class ImageTextBinding20 extends ViewDataBinding {
   public static final int viewIds = 0;
   public final AppCompatImageView leftImage;
   public final AppCompatTextView labelText;
   public ImageItemViewModel item;
   public final AppCompatImageView rightImage;

   public ImageTextBinding20(DataBindingComponent bindingComponent, View view, AppCompatImageView leftImage, AppCompatImageView rightImage, AppCompatTextView labelText) {
      super(bindingComponent, view, 0);
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.labelText = labelText;
   }

   public abstract void setItem(ImageItemViewModel item);
}
