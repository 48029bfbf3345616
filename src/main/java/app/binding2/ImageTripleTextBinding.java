/*
 * Declares a row with two images and three text views for an ImageTripleTextItem, which the
 * subclass receives through setItem and binds. One observable slot is reserved, so the subclass
 * can listen to one observable.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.holder.ImageTripleTextItem;

public abstract class ImageTripleTextBinding extends ViewDataBinding {
   public final AppCompatImageView leftImage;
   public ImageTripleTextItem item;
   public final AppCompatImageView rightImage;
   public final AppCompatTextView firstText;
   public final AppCompatTextView secondText;
   public final AppCompatTextView thirdText;

   public ImageTripleTextBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView leftImage, AppCompatImageView rightImage, AppCompatTextView firstText, AppCompatTextView secondText, AppCompatTextView thirdText) {
      super(bindingComponent, view, 1);
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }

   public abstract void setItem(ImageTripleTextItem item);
}
