/*
 * Binds one ProductItemViewModel to a single label view. setModel or setVariable stores the model
 * and marks it dirty. The next executeBindings pass writes the model's title into labelView and
 * attaches a click handler. The handler is an ActionHandler that is created on the first pass with
 * a model and then reused, with its item re-pointed at the current model on each pass. A click
 * forwards the model, wrapped in HomeItem.ProductItem2, to the model's view model. Every method
 * here reads or writes dirtyFlags only while holding the binding's own lock.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import recommend.category.ProductItemViewModel;

import ui.home.items.HomeItem;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;

import app.model.ViewClickExtensionsKt;

public final class ActionTextBinding3 extends LabelBinding7 {

  public ActionHandler actionHandler;

  /**
   * Bit 0x1 marks a new model from setModel and bit 0x2 a full refresh from invalidateAll;
   * executeBindings acts when either bit is set.
   */
  public long dirtyFlags;

  @Override
  public final void setModel(ProductItemViewModel model) {
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setModel that lands during this pass
    // sets its bit again and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProductItemViewModel model = this.mModel;
    ActionTextBinding3.ActionHandler modelViewActionHandler;
    String modelTitle;

    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      modelViewActionHandler = this.actionHandler;
      if (modelViewActionHandler == null) {
        modelViewActionHandler = new ActionTextBinding3.ActionHandler();
        this.actionHandler = modelViewActionHandler;
      }
      modelViewActionHandler.item = model;
      modelTitle = model.getTitle();
    } else {
      // With no model, the label's text and its click handler both receive null.
      modelViewActionHandler = null;
      modelTitle = null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.labelView, modelTitle);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.labelView, modelViewActionHandler);
    }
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

  public ActionTextBinding3(DataBindingComponent bindingComponent, View root,
      AppCompatTextView labelView) {
    super(bindingComponent, root, labelView);
  }

  // Listener Stub Implementations
  public static final class ActionHandler implements Function0 {

    public ProductItemViewModel item;

    public ActionHandler() {
    }

    @Override
    public final Object invoke() {
      ProductItemViewModel itemVar = this.item;
      itemVar.getViewModel().onEntityUpdated(new HomeItem.ProductItem2(itemVar));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ProductItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
