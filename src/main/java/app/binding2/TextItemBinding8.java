/*
 * Holds one title text view for an ExhibitionDetailItem that the subclass receives through setItem
 * and binds. No observable slots are reserved, so no field of the item is listened to.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import exhibition.ExhibitionDetailItem;

public abstract class TextItemBinding8 extends ViewDataBinding {
   public ExhibitionDetailItem item;
   public final AppCompatTextView titleText;

   public TextItemBinding8(DataBindingComponent bindingComponent, View view, AppCompatTextView titleText) {
      super(bindingComponent, view, 0);
      this.titleText = titleText;
   }

   public abstract void setItem(ExhibitionDetailItem item);
}
