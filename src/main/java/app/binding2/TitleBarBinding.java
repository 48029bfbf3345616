/*
 * Binds the search title bar. On a rebind it clears the click listeners on the title and clear
 * button, resets the search input's max length and text, and clears the hint view. On a full
 * rebind it also attaches changeListener as the input's text watcher. The constructor takes its
 * views directly and does not call invalidateAll, so dirtyFlags starts at 0 and nothing binds
 * until invalidateAll sets bit 0x2.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class TitleBarBinding extends EditSearchBinding {
  // androidx.Databinding.Dirty Flags
  public long dirtyFlags;

  public ChangeListener changeListener;

  public static final SparseIntArray VIEW_IDS;

  public TitleBarBinding.TextClickHandler clickHandler;

  public TitleBarBinding.TitleClickHandler textListener;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.cl_title, 5);
  }

  public TitleBarBinding(
    androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatEditText editText,
      AppCompatImageButton clearView, AppCompatTextView searchView) {
    super(bindingComponent, root, titleView, editText, clearView, searchView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this)  {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
      synchronized (this) {
      // 0x2 also falls inside mask 0x3, so one full rebind runs both blocks of executeBindings.
      dirtyFlags = 2l;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object variableId, int fieldId) {
      // No observables are registered here, so field changes never mark a bit.
      return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Every value written in this block is a constant, so it only resets the views.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, null);
      TextBindingAdapter.setMaxLength(this.searchInput, 0);
      TextBindingAdapter.setText(this.searchInput, null);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.clearButton, null);
      TextBindingAdapter.setText(this.hintView, null);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Runs only when bit 0x2 is set, which only invalidateAll does.
      TextBindingAdapter.setTextWatcher(this.searchInput, changeListener);
    }
  }
  // Listener Stub Implementations
  public static final class TitleClickHandler implements Function0 {
    @Override
    public final Object invoke() {
      throw null;
    }
  }
  public static final class TextClickHandler implements Function0 {
    @Override
    public final Object invoke() {
      throw null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
