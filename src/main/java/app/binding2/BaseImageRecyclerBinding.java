/*
 * Abstract data-binding base that keeps an image view and a RecyclerView as final references and
 * has no bound variable. DEFAULT_ID is a constant set to 0 in the static block.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseImageRecyclerBinding extends ViewDataBinding {
   public static final int DEFAULT_ID;
   public final AppCompatImageView imageView;
   public final RecyclerView recyclerView;

   static {
      DEFAULT_ID = 0;
   }

   public BaseImageRecyclerBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView imageView, RecyclerView recyclerView) {
      // Zero local fields, so nothing observable is registered for this layout.
      super(bindingComponent, view, 0);
      this.imageView = imageView;
      this.recyclerView = recyclerView;
   }
}
