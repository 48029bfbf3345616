/*
 * Binds a title string and a selected flag to a check row. Each setter records which input changed
 * as a bit in dirtyFlags and requests a rebind. executeBindings then consumes the bits and updates
 * only the affected views. Bit 0x1 marks the title, 0x2 the selection and 0x4 a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import kr.zalnobex.me.idus.R;

public final class CheckItemBinding extends ActionButtonBinding7 {

  /**
   * Maps the ib_check id to slot 3 of the bindings array, so mapBindings places that view by id
   * rather than by tag.
   */
  public static final SparseIntArray sparseIds = new SparseIntArray();

  public final AppCompatTextView labelView2;

  /**
   * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 0x4.
   * Every read and write happens under this binding's monitor.
   */
  public long dirtyFlags = -1L;

  static {
    sparseIds.put(R.id.ib_check, 3);
  }

  public CheckItemBinding(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root,
        ViewDataBinding.mapBindings(dataBindingComponent, root, 4, null, sparseIds));
  }

  private CheckItemBinding(DataBindingComponent dataBindingComponent,
      View root, Object[] bindings) {
    super(dataBindingComponent, root,
        (AppCompatImageButton) bindings[3],
        (AppCompatTextView) bindings[1]
    );

    ((ConstraintLayout) bindings[0]).setTag(null);
    this.labelView2 = (AppCompatTextView) bindings[2];
    this.labelView2.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setTitle(String title) {
    this.titleText = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    requestRebind();
  }

  @Override
  public final void setSelected(Boolean selected) {
    this.selectedState = selected;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(89);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a setter running meanwhile leaves its
      // bit for the next pass instead of losing it.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String title = this.titleText;
    Boolean selected = this.selectedState;
    // Mask 0x5 is the title bit 0x1 plus the invalidate bit 0x4, and 0x6 is the selection bit plus
    // the invalidate bit. For example, setSelected alone (flags 0x2) updates the visibility of
    // labelView2 but leaves the label text untouched.
    long titleChanged = 0x5L & dirtyFlags;
    if ((dirtyFlags & 0x6L) != 0L) {
      ViewBindingsKt.bindVisibility(this.labelView2, selected);
    }
    if (titleChanged != 0L) {
      textutils.TextBindingAdapter.setText(this.labelView, title);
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 9 goes to the title and 89 to the selection. Any other id returns false,
        // telling the caller this layout does not hold that variable.
        if (9 == variableId) {
            setTitle((String) variable);
        } else if (89 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
