/*
 * Abstract data-binding base that holds one RelatedProductItem in data and leaves setData to a
 * subclass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cart.related.RelatedProductItem;

public abstract class BaseDataBinding extends ViewDataBinding {
   public RelatedProductItem data;

   public abstract void setData(RelatedProductItem data);

   public BaseDataBinding(Object bindingComponent, View view, int localFieldCount) {
      super(bindingComponent, view, localFieldCount);
   }
}
