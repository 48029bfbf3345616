/*
 * Holds a single text view for a HomeItem that the subclass binds through setItem, with two
 * observable slots reserved for its field listeners.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.model.HomeItem;

public abstract class ProductImageBinding5 extends ViewDataBinding {
   public HomeItem item;
   public final AppCompatTextView textView;

   public ProductImageBinding5(DataBindingComponent bindingComponent, View view, AppCompatTextView textView) {
      super(bindingComponent, view, 2);
      this.textView = textView;
   }

   public abstract void setItem(HomeItem item);
}
