/*
 * Abstract data-binding base that keeps a ShowMoreItem in mState and leaves storing and binding it
 * to setChatState in subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cart.related.ShowMoreItem;

public abstract class ChatBindingBase extends ViewDataBinding {
  public ShowMoreItem mState;

  public abstract void setChatState(ShowMoreItem state);

  public ChatBindingBase(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
