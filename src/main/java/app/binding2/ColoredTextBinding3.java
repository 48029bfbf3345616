/*
 * Binds a SessionInfo to one text view whose look follows the model's active flag. The message
 * becomes the text. Active picks the primary color, while inactive picks a gray scale color, and
 * the flag is also passed to setBoldText and applyEnabledState. setViewModel or setVariable stores
 * the model and marks it dirty, and the next executeBindings pass applies everything. Each pass
 * re-points one reused ClickAction at the model, and a click sends a
 * SurveyAnswerState.ItemSelected wrapping the model to the model's payload.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.session.SessionInfo;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import survey.SurveyAnswerState;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;

import app.model.ViewClickExtensionsKt;

public final class ColoredTextBinding3 extends ViewModelBaseBinding2 {

  public ClickAction action;

  public long dirtyFlags;

  public final AppCompatTextView textView;

  public ColoredTextBinding3(DataBindingComponent bindingComponent, View root) {
    // mapBindings finds the layout's single bound view, and index 0 of the returned array is the
    // text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ColoredTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Every bit starts set; invalidateAll then replaces that with just the 0x2 full-refresh bit
    // and schedules the first pass.
    this.dirtyFlags = 0xffffffffffffffffL;
    this.textView = (AppCompatTextView) bindings[0];
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setViewModel(SessionInfo viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    boolean viewModelActive = false;
    int viewModelActiveRColorPrimaryRColorGrayScale02 = 0;
    ColoredTextBinding3.ClickAction viewModelAction = null;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String viewModelMessage = null;
    SessionInfo viewModel = this.viewModel;

    // Runs on either bit 0x1 (new model) or bit 0x2 (full refresh). With a null model the defaults
    // stay, so the text is cleared, active is false and the action is null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        viewModelAction = this.action;
        if (viewModelAction == null) {
          viewModelAction = new ColoredTextBinding3.ClickAction();
          this.action = viewModelAction;
        }
        viewModelAction.item = viewModel;
        viewModelActive = viewModel.getActive();
        viewModelMessage = viewModel.getMessage();
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (viewModelActive) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }

      // Example: active true gives colorPrimary, while false, including the null-model case, gives
      // gray_scale02. The color is resolved through the text view's context.
      viewModelActiveRColorPrimaryRColorGrayScale02 = viewModelActive ? androidx.databinding.ViewDataBinding.getColorFromResource(this.textView, R.color.colorPrimary) : androidx.databinding.ViewDataBinding.getColorFromResource(this.textView, R.color.gray_scale02);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.textView, viewModelMessage);
      this.textView.setTextColor(viewModelActiveRColorPrimaryRColorGrayScale02);
      ViewBindingsKt.setBoldText(this.textView, viewModelActive, null);
      ViewBindingsKt.applyEnabledState(this.textView, null, viewModelActive);
      // The listener is passed with a zero delay, and a null action is passed when there is no
      // model.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.textView, (Function0) viewModelAction);
    }
  }

  // Listener Stub Implementations
  public static final class ClickAction implements Function0 {

    public SessionInfo item;

    public ClickAction() {
    }

    @Override
    public final Object invoke() {
      SessionInfo itemVar = this.item;
      itemVar.getPayload().onEntityUpdated(new SurveyAnswerState.ItemSelected(itemVar));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((SessionInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
