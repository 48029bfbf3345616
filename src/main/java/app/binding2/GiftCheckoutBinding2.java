/*
 * Binds a layout that wraps an included gift checkout input field to a ConfigHolder model.
 * setModel sets bit 1 and invalidateAll sets bit 2. executeBindings forwards the model's source to
 * the included binding whenever either bit is set and then runs that binding's pending work.
 * Lifecycle owner, invalidation and pending state are all passed down to the included input field.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import giftcheckout.GiftCheckoutInput;
import app.model.wrapper.ConfigHolder;

public final class GiftCheckoutBinding2 extends ModelHolderBinding {
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    String[] layouts = new String[]{"layout_gift_checkout_input_field"};
    // The input field layout is included at slot 1 inside the root container at slot 0, so
    // mapBindings returns its binding object in that slot.
    INCLUDES.setIncludes(0, layouts, new int[]{1}, new int[]{R.layout.layout_gift_checkout_input_field});
  }

  public final GiftCheckoutInputFieldBinding inputField;

  /**
   * Overwritten to 2 by the invalidateAll call at the end of the constructor.
   */
  public long dirtyFlags = -1L;

  public GiftCheckoutBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
  }

  private GiftCheckoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.inputField = (GiftCheckoutInputFieldBinding)bindings[1];
    // links the included input field layout to this binding
    if (this.inputField != null) {
      setContainedBinding(this.inputField);
    }

    LinearLayoutCompat view = (LinearLayoutCompat)bindings[0];
    view.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered with updateRegistration here, so no observable field can report a
    // change.
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.inputField.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setModel(ConfigHolder model) {
    this.model = model;
    synchronized(this) {
      this.dirtyFlags |= 1L;
    }

    this.notifyPropertyChanged(115);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    ConfigHolder model = this.model;
    // Mask 3 covers the new-model bit 1 and the full-invalidation bit 2.
    long dirtyModel = dirtyFlags & 3L;
    // A null model or a clean pass yields null; the null is only pushed when the mask is set, so a
    // null model clears the input field's input.
    GiftCheckoutInput input = dirtyModel != 0L && model != null ? model.getSource() : null;
    if (dirtyModel != 0L) {
      this.inputField.setInput(input);
    }

    // The included binding is run on every pass so the input it just received is applied right
    // away.
    executeBindingsOn(this.inputField);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return this.inputField.hasPendingBindings();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Reset to exactly bit 2, and the included field is invalidated too, so both bind fully on
      // the next frame.
      this.dirtyFlags = 2L;
    }

    this.inputField.invalidateAll();
    this.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ConfigHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
