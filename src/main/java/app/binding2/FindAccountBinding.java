/*
 * Binds a dialog to a LogServiceViewModel so that clicks on its two buttons and its find id or
 * password text post sheet state events. setItem or setVariable stores the model and sets bit 2,
 * invalidateAll sets bit 4, and a whole change of the included footer sets bit 1. executeBindings
 * snapshots and clears these bits under the lock, rebuilds the click listeners only when bit 2 or
 * 4 is set, and runs the footer's bindings on every pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.event3.BaseEventViewModel;
import app.logging.LogServiceViewModel;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import ui.sheet.SheetState;

public final class FindAccountBinding extends DialogButtonsBinding4 {

  @NonNull public static final ViewDataBinding.IncludedLayouts includes;

  @NonNull public static final SparseIntArray viewIdMap;
  @NonNull public final AppCompatTextView tvFindIdPassword;

  public CloseClickAction closeClickAction;
  public FindIdClickAction findIdClickAction;
  public FindPasswordClickAction findPasswordClickAction;

  public long dirtyFlags = -1L;

  static {
    // There are six binding slots. Slot 0 hosts the included layout_global_close at slot 4, and
    // viewIdMap puts the view with id tv_find_id_password into slot 5.
    includes = new ViewDataBinding.IncludedLayouts(6);
    String[] layoutNames = new String[1];
    layoutNames[0] = "layout_global_close";
    includes.setIncludes(0, layoutNames, new int[]{4}, new int[]{kr.zalnobex.me.idus.R.layout.layout_global_close});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(kr.zalnobex.me.idus.R.id.tv_find_id_password, 5);
  }

  public FindAccountBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // mapBindings walks the view tree once and fills a six-element array by slot, which the
    // private constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
  }

  private FindAccountBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, (AppCompatButton)bindings[2], (AppCompatButton)bindings[1], (ButtonBinding3)bindings[4]);
    AppCompatTextView findIdPasswordView = (AppCompatTextView)bindings[5];
    this.confirmButton.setTag((Object)null);
    this.cancelButton.setTag((Object)null);
    // This marks the footer as owned by this binding, so its bindings are run through
    // executeBindingsOn in this class's executeBindings.
    setContainedBinding(this.footer);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    this.tvFindIdPassword = (AppCompatTextView)bindings[3];
    this.tvFindIdPassword.setTag((Object)null);
    this.setRootTag(root);
    // Setting bit 4 makes the first executeBindings install the listeners, which stay null until
    // an item is set.
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this){long flags = 4L; dirtyFlags = flags;}
    this.footer.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return footer.hasPendingBindings() || false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
    switch(localFieldId) {
      case 0:
        return this.onChangeFooter((ButtonBinding3)object, fieldId);
      default:
        return false;
    }
  }

  /**
   * Only whole-object changes of the footer count. Bit 1 alone is masked out by the 6L in
   * executeBindings, so it reruns the footer without touching the listeners.
   */
  private boolean onChangeFooter(ButtonBinding3 footer, int fieldId) {
    // 0 is the id for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this){this.dirtyFlags |= 1L;}

      return true;
    } else {
      return false;
    }
  }

  @Override
  public final void setItem(@Nullable final LogServiceViewModel viewModel) {
    this.item = viewModel;
    synchronized(this){long flags = this.dirtyFlags;flags |= 2L;this.dirtyFlags = flags;}

    // Notifies property id 115, the same id that setVariable accepts for this model.
    this.notifyPropertyChanged(115);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized(this) {flags = dirtyFlags;dirtyFlags = 0L;}

    LogServiceViewModel viewModel = this.item;
    // Bits 2 and 4 trigger a listener rebuild. After setItem, flags is 2 and 2 & 6 = 2. After only
    // a footer change, flags is 1 and 1 & 6 = 0, so the listeners are left as they are.
    long changedFlags = flags & 6L;
    CloseClickAction closeAction;
    FindIdClickAction findIdAction;
    FindPasswordClickAction findPasswordAction;
    // The three action holders are created once and then reused, with only their model reassigned.
    // With a null model, all three are passed as null.
    if (changedFlags != 0L && viewModel != null) {
      closeAction = closeClickAction;
      if (closeAction == null) {
        closeAction = new CloseClickAction();
        closeClickAction = closeAction;
      }
      closeAction.value = viewModel;
      findIdAction = findIdClickAction;
      if (findIdAction == null) {
        findIdAction = new FindIdClickAction();
        findIdClickAction = findIdAction;
      }
      findIdAction.value = viewModel;
      findPasswordAction = findPasswordClickAction;
      if (findPasswordAction == null) {
        findPasswordAction = new FindPasswordClickAction();
        findPasswordClickAction = findPasswordAction;
      }
      findPasswordAction.value = viewModel;
    } else {
      closeAction = null;
      findIdAction = null;
      findPasswordAction = null;
    }
    if (changedFlags != 0L) {
      // The confirm button posts Dismissed, the cancel button posts Expanded and the text view
      // posts Collapsed, each with zero throttle delay.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.confirmButton, closeAction);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.cancelButton, findIdAction);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.tvFindIdPassword, findPasswordAction);
    }
    executeBindingsOn(this.footer);
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    throw null;
  }

  /**
   * Each action class posts one SheetState through its value, which must be non-null when invoked.
   * executeBindings assigns value before attaching the listener.
   */
  public static final class CloseClickAction implements Function0 {
    public LogServiceViewModel value;

    @Override
    public final Object invoke() {
      BaseEventViewModel eventViewModel = value;
      eventViewModel.postEvent(SheetState.Dismissed.INSTANCE);
      return null;
    }
  }

  public static final class FindIdClickAction implements Function0 {
    public LogServiceViewModel value;

    @Override
    public final Object invoke() {
      BaseEventViewModel eventViewModel = value;
      eventViewModel.postEvent(SheetState.Expanded.INSTANCE);
      return null;
    }
  }

  public static final class FindPasswordClickAction implements Function0 {
    public LogServiceViewModel value;

    @Override
    public final Object invoke() {
      BaseEventViewModel eventViewModel = value;
      eventViewModel.postEvent(SheetState.Collapsed.INSTANCE);
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((LogServiceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
