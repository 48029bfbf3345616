/*
 * Abstract pass-through base that hands its three constructor arguments straight to
 * ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding2 extends ViewDataBinding {
   public BaseBinding2(Object obj, View view,  int i) {
      super(obj, view, i);
   }
}
