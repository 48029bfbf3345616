/*
 * Binds a ButtonState to a single button. setState stores the state and marks it dirty, and the
 * data binding framework later calls executeBindings. That method copies the state's text onto the
 * button and installs a click listener. The listener is one reused ClickHandler whose state field
 * is repointed on each bind. A click therefore dispatches a ButtonEvent.Click, carrying the id of
 * the most recently bound state, to that state's event sink.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import buttonevents.ButtonEvent;
import buttons.ButtonState;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;
import app.model.ViewClickExtensionsKt;

public final class ActionButtonBinding5 extends ImageViewerBinding
{
  public ActionButtonBinding5.ClickHandler handler;
  /**
   * Bit 1 marks a new state from setState and bit 2 a full refresh from invalidateAll;
   * executeBindings acts when either is set (mask 3).
   */
  public long dirtyFlags;
  public final AppCompatButton button;

  @Override
  public final void setState(final ButtonState state)
  {
    this.viewModel = state;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    super.notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final void executeBindings()
  {
    final long flags;
    synchronized (this)
    {
      // Reading and clearing the flags under the same lock that setState uses means a state set
      // during a bind keeps its bit for the next pass instead of being lost.
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final ButtonState state = this.viewModel;
    final long changed = 3L & flags;
    ClickHandler clickHandler = null;
    String text = null;
    if (changed != 0L && state != null)
    {
      text = state.text;
      ActionButtonBinding5.ClickHandler current=handler;
      if (current == null) {
        current=(handler = new ClickHandler());
      }
      clickHandler = current;
      // Repointing the shared handler, rather than making a new one, keeps one listener object per
      // binding while clicks still reach the latest state.
      current.state = state;
    }

    if (changed != 0L)
    {
      TextBindingAdapter.setText(this.button, text);
      // With a null state, both the text and the handler passed here are null.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.button, clickHandler);
    }
  }

  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return dirtyFlags != 0L ?true:false;
    }
  }

  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
    return false;
  }

  public ActionButtonBinding5(final DataBindingComponent bindingComponent,final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root,2,null,null));
  }

  private ActionButtonBinding5(final DataBindingComponent bindingComponent,final View root, Object[] views) {
    super(bindingComponent,root,0);
    ((LinearLayoutCompat)views[0]).setTag(null);
    final AppCompatButton actionButton = (AppCompatButton)views[1];
    // Starting at -1 marks every bit dirty; invalidateAll below then replaces this with bit 2
    // alone.
    this.dirtyFlags = -1L;
    this.button = actionButton;
    this.button.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  public static final class ClickHandler implements Function0
  {
    public ButtonState state;

    @Override
    public final Object invoke()
    {
      final ButtonState current = this.state;
      current.eventSink.dispatch(new ButtonEvent.Click(current.id));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setState((ButtonState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
