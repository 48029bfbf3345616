/*
 * Abstract data binding holding a DiscoveryTab value; the subclass chooses the observable slot
 * count and implements setValueState.
 */
package app.binding2;

import android.view.View;

abstract public class SingleValueBinding extends androidx.databinding.ViewDataBinding {

  public app.discovery.tab.DiscoveryTab mValueState;

  public SingleValueBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setValueState(app.discovery.tab.DiscoveryTab value);
}
