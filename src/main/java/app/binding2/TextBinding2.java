/*
 * Abstract binding holding a single CharSequence that a subclass binds through setText; it
 * declares no views.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {

  public CharSequence text;

  public abstract void setText(final CharSequence text);

  public TextBinding2(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
