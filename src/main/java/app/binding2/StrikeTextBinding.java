/*
 * Binds a LabeledText to a row with a primary text and a struck-through secondary label. setItem
 * sets bit 0x2 and invalidateAll sets bit 0x4. executeBindings shows the label and the left icon
 * only when the label is non-empty, and the right icon only when the item is enabled. The strike
 * style does not depend on the item, so it is applied only on full invalidations.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import app.model.ViewBindingsKt;
import common.text.LabeledText;

public final class StrikeTextBinding extends ToolbarBinding7 {

  /**
   * Starts at 0, so a binding built through the public view constructor has nothing pending until
   * setItem or invalidateAll runs. The mapBindings constructor calls invalidateAll itself.
   */
  public long dirtyFlags;

  @Override
  public final void setItem(LabeledText item) {
    this.callback = item;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LabeledText item = this.callback;
    // Mask 0x6 is the item bit 0x2 plus the invalidate bit 0x4.
    long itemChanged = 0x6L & dirtyFlags;
    boolean hasLabel = false;
    String itemLabel;
    boolean itemEnabled;
    CharSequence itemText;
    if (itemChanged != 0L) {
      if (item != null) {
        itemLabel = item.getLabel();
        itemEnabled = item.getEnabled();
        itemText = item.getText();
      } else {
        itemText = null;
        itemLabel = null;
        itemEnabled = false;
      }
      // A null or empty label gives length 0, which hides both the label and the left icon. A
      // label "x" has length 1 and shows them.
      if ((itemLabel != null ? itemLabel.length() : 0) > 0) {
        hasLabel = true;
      }
    } else {
      itemText = null;
      itemLabel = null;
      itemEnabled = false;
    }
    if (itemChanged != 0L) {
      ViewBindingsKt.bindVisibility(this.leftIconView, hasLabel);
      ViewBindingsKt.bindVisibility(this.rightIconView, itemEnabled);
      textutils.TextBindingAdapter.setText(this.primaryText, itemText);
      textutils.TextBindingAdapter.setText(this.secondaryText, itemLabel);
      ViewBindingsKt.bindVisibility(this.secondaryText, hasLabel);
    }
    if ((dirtyFlags & 0x4L) != 0L) {
      // Runs only after invalidateAll, so the style is set once per full rebind rather than on
      // each item change.
      ViewBindingsKt.applyTextStyle(this.secondaryText, null, "strike");
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public StrikeTextBinding(DataBindingComponent dataBindingComponent, View root,
      AppCompatImageView leftView, AppCompatImageView rightView, LinearLayoutCompat actions,
      AppCompatTextView titleView, AppCompatTextView subtitleView) {
    super(dataBindingComponent, root, leftView, rightView, actions, titleView, subtitleView);
  }

  /**
   * Inflation through the binder mapper (layout_cart_delivery_info, the delivery row of the cart total info):
   * slot 0 the root, 1 and 2 the left and right icons, 3 the actions container, 4 the text, 5 the label.
   */
  public StrikeTextBinding(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, null, null));
  }

  /**
   * Clears the layout tags that mapBindings used to find each view, then tags the root and
   * schedules a full first bind.
   */
  private StrikeTextBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
    this(dataBindingComponent, root, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2],
        (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    this.leftIconView.setTag(null);
    this.rightIconView.setTag(null);
    this.actionsLayout.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is accepted.
        if (115 == variableId) {
            setItem((LabeledText) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
