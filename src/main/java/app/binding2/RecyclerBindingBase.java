/*
 * Abstract binding that holds a content view, a title text and a RecyclerView, with no observable
 * slots.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int NONE;

  static {
    NONE = 0;
  }

  /**
   * Unlike the other bases here, the binding component is the fourth argument, not the first, so
   * callers must pass arguments in this order.
   */
  public RecyclerBindingBase(View _root, View contentView, AppCompatTextView titleText,
      androidx.databinding.DataBindingComponent _bindingComponent, RecyclerView recyclerView) {
    // Zero local fields, so nothing can be registered for observation.
    super(_bindingComponent, _root, 0);
    this.contentView = contentView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  public final View contentView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;
}
