/*
 * Abstract binding that only holds two generic View references and declares no variables or
 * setters.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TwoViewBinding extends ViewDataBinding {
  public final View first;
  public final View second;
  public TwoViewBinding(DataBindingComponent localFieldId, View root, View tabLayout, View coordinator) {
    super(localFieldId,root,0);
    first = tabLayout;
    second = coordinator;
  }
}
