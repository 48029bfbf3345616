/*
 * Binds an OrderTotalAmountItemViewModel to two text views from PairTextBinding: the order info
 * goes to titleView and the amount to descView. setItem, or setVariable with id 115, stores the
 * item, marks bit 0 and schedules a rebind, while invalidateAll marks bit 1. executeBindings
 * copies and clears the flags under the object's lock, then writes both texts whenever either bit
 * is set, so a null item clears both views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.order3.OrderTotalAmountItemViewModel;
import textutils.TextBindingAdapter;

import kr.zalnobex.me.idus.R;

public final class AmountTitleBinding extends PairTextBinding {
  /**
   * Maps tv_amount_title to slot 3 of the 4-slot array that mapBindings fills; the constructor
   * reads only slots 0 to 2.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // bit 0: item, bit 1: full rebind
  public long mDirtyFlags;

  static {
    sViewsWithIds.put(R.id.tv_amount_title, 3);
  }

  @Override
  public final void setItem(OrderTotalAmountItemViewModel item) {
    this.mItem = item;
    // The flag update is locked because executeBindings reads and clears mDirtyFlags on the same
    // monitor, so a set made during a bind is kept for the next pass.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    OrderTotalAmountItemViewModel item = this.mItem;
    // Mask 0x3 covers both bits, so a full rebind (0x2) with no new item still rewrites the texts.
    long itemFlags = dirtyFlags & 0x3L;
    String desc;
    String title;

    if (itemFlags != 0L && item != null) {
      desc = item.getAmount();
      title = item.getOrderInfo();
    } else {
      desc = null;
      title = null;
    }
    if (itemFlags != 0L) {
        TextBindingAdapter.setText(this.titleView, title);
        TextBindingAdapter.setText(this.descView, desc);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public AmountTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatTextView descView) {
    super(bindingComponent, root, titleView, descView);
  }

  /** The binder mapper's constructor: binding_1 is the title, binding_2 the amount, tv_amount_title slot 3. */
  public AmountTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AmountTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only this path ends with invalidateAll, so a binding built through the public four-view
    // constructor has no pending work until setItem or invalidateAll is called.
    this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    titleView.setTag(null);
    descView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false so the caller knows the variable was not taken.
        if (115 == variableId) {
            setItem((OrderTotalAmountItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
