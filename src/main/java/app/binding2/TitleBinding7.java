/*
 * Shows a product description item's text in one text view; setItem marks bit 0x1, invalidateAll
 * bit 0x2, and executeBindings writes the text when either bit is set.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.product.description.ProductDescriptionItem;
import textutils.TextBindingAdapter;

public final class TitleBinding7 extends SingleTextBinding7 {
  /**
   * Starts at 0; the public constructor that takes the view directly never invalidates, while the
   * mapping constructor calls invalidateAll at its end.
   */
  public long mDirtyFlags;

  public TitleBinding7(DataBindingComponent bindingComponent, View root, AppCompatTextView textView) {
    super(bindingComponent, root, textView);
  }

  /** The binder mapper's constructor: item_product_detail_description's root (slot 0) and its text (slot 1). */
  public TitleBinding7(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TitleBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Delegates to the view-taking constructor first, then clears the slot tags and schedules the
    // first bind.
    this(bindingComponent, root, (AppCompatTextView) bindings[1]);
    ((View) bindings[0]).setTag(null);
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public final void setItem(ProductDescriptionItem Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    ProductDescriptionItem item = this.item;
    long changed = dirtyFlags & 0x3L;
    // A null item still sets the text, passing null instead of skipping the call.
    String description = ((changed != 0) && (item != null)) ? item.getProductInfoDesc() : null;

    if (changed != 0) {
        TextBindingAdapter.setText(this.textView, description);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is routed to setItem; other ids report false.
        if (115 == variableId) {
            setItem((ProductDescriptionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
