/*
 * Abstract binding whose root field is typed Object and is not final; it can be set by the first
 * constructor or later by the caller.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewHolderBinding extends ViewDataBinding {
  public Object root;
  public ViewHolderBinding(DataBindingComponent internalCoroutineExecutor, View component, View editIcon) {
    super(internalCoroutineExecutor,component,0);
    root = editIcon;
  }
  /**
   * This constructor leaves root null and passes the component object and slot count straight to
   * ViewDataBinding.
   */
  public ViewHolderBinding(Object counterOfPositionOfPage, View dataLoadJunction, int requestCounter) {
    super(counterOfPositionOfPage,dataLoadJunction,requestCounter);
  }
}
