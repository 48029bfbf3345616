/*
 * Abstract binding base with no view fields. It holds a nullable DescriptionQuoteItem in
 * dataHolder and leaves setItem to subclasses.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.product.description.DescriptionQuoteItem;

public abstract class ItemBaseBinding5 extends ViewDataBinding {

  // variables
  @Nullable
  public DescriptionQuoteItem dataHolder;

  /**
   * The caller chooses the observed-field count, and the component is passed as a plain Object.
   */
  public ItemBaseBinding5(@NonNull Object bindingComponent, @NonNull View view, int dirtyIndex) {
    super(bindingComponent, view, dirtyIndex);
  }

  public abstract void setItem(@Nullable DescriptionQuoteItem item);
}
