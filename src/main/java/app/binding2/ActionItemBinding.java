/*
 * Holds the views of a row with an icon and a label, plus two nullable variables, a click callback
 * and an engraving style item. A concrete subclass assigns them through the two abstract setters
 * and binds them to the views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import engraving.EngravingStyle;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public abstract class ActionItemBinding extends ViewDataBinding {

  @NonNull public final AppCompatImageView iconView;
  @NonNull public final AppCompatTextView labelView;
  @Nullable public Function0<Unit> clickAction;
  @Nullable public EngravingStyle item;

  public ActionItemBinding(@NonNull final View root, @NonNull final AppCompatImageView iconView, @NonNull final AppCompatTextView labelView, final DataBindingComponent bindingComponent) {
    // The 1 tells the data binding base class to reserve one slot for observing a field.
    super(bindingComponent, root, 1);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setOnClick(@Nullable Function0<Unit> clickAction);

  public abstract void setItem(@Nullable EngravingStyle item);
}
