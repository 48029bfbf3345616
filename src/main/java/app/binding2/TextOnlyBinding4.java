/*
 * Binds the text of a TextItemViewModel to a single text view that is also the layout root.
 * setViewModel sets bit 1 and invalidateAll sets bit 2, and executeBindings writes the text when
 * either bit is set. A null view model clears the text. The view model is not observable, so
 * onFieldChange never schedules work.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import textitem.TextItemViewModel;
import textutils.TextBindingAdapter;

public final class TextOnlyBinding4 extends ItemBindingBase4 {

  /**
   * Bit 1 means the view model was replaced and bit 2 means a full invalidation; the constructor's
   * invalidateAll replaces the initial -1 with 2.
   */
  public long dirtyFlags = -1L;

  public final AppCompatTextView textView;

  public TextOnlyBinding4(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map, because the root itself is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private TextOnlyBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.textView = (AppCompatTextView) bindings[0];
    textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(TextItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 1L;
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
    TextItemViewModel viewModel = this.viewModel;
    long viewModelDirty = dirtyFlags & 3L;
    // Null when nothing is dirty or there is no view model. The write below is guarded by the same
    // mask, so a null reaches the view only when there is no view model.
    String viewModelText = viewModelDirty != 0L && viewModel != null ? viewModel.text : null;
    if (viewModelDirty != 0L) {
      TextBindingAdapter.setText(this.textView, viewModelText);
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
      // Bit 2 lies inside mask 3, so the next pass rewrites the text.
      dirtyFlags = 2L;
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
        if (115 == variableId) {
            setViewModel((TextItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
