/*
 * Binds a selectable box, with an icon, a text and a background container, to a
 * SelectableBoxViewModel whose ObservableBoolean checked drives the selected look. Bit 1 marks a
 * change of checked, bit 2 a new model and bit 4 a full invalidation. executeBindings restyles the
 * box when any of these is set, but rebuilds the click handler only for bit 2 or 4. A click
 * toggles checked, which comes back through onFieldChange as bit 1 and redraws the box, and
 * reports the selection to the model's event view model.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;

import drawables.DrawableUtils;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.util3.ObservableExtensionsKt;
import app.gift.list3.GiftListAction;
import selectablebox.SelectableBoxViewModel;

public final class SelectableBoxBinding extends ImageTextBinding17 {
  /**
   * Cached click handler, reused across passes; only its viewModel is replaced.
   */
  public SelectableBoxBinding.ModelCheckedStateBooleanModelV2OnThrottledClick couponAction;

  public long dirtyFlags = -1L;

  public final ConstraintLayout root;

  public SelectableBoxBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root container at 0, the icon at 1 and the text at 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private SelectableBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (AppCompatImageView)bindings[1], (AppCompatTextView)bindings[2], bindingComponent);
    this.iconView.setTag(null);
    this.root = (ConstraintLayout)bindings[0];
    this.root.setTag(null);
    this.textView.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the checked boolean registered in executeBindings; only fieldId 0 is counted as a
    // change.
    if (localFieldId == 0) {
      ObservableBoolean field = (ObservableBoolean)object;
      if (fieldId == 0) {
        synchronized(this) {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public final void setModel(SelectableBoxViewModel model) {
    this.model = model;
    synchronized(this) {
      this.dirtyFlags |= 2L;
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

    SelectableBoxViewModel model = this.model;
    // Mask 7 covers all three bits, so any change restyles the box.
    long dirtyModel = dirtyFlags & 7L;
    // iconView 가시성
    boolean canselected = false;
    Drawable background = null;
    SelectableBoxBinding.ModelCheckedStateBooleanModelV2OnThrottledClick modelCheckedStateBooleanModelV2OnThrottledClick1 = null;
    String modelText;
    int viewRes;

    if (dirtyModel != 0L) {
      ObservableBoolean checked;
      if (model != null) {
        modelText = model.getText();
        checked = model.getChecked();
      } else {
        modelText = null;
        checked = null;
      }

      // Re-registers slot 0 to the current model's checked field, or drops it when the model is
      // null, so only the bound model's toggles trigger rebinds.
      this.updateRegistration(0, checked);
      if (checked != null) {
        canselected = checked.get();
      }

      if (dirtyModel != 0L) {
        dirtyFlags |= canselected ? 80L : 40L;
      }

      // Trace: checked true gives gray_scale01 text and the 333333-stroke background; false, a
      // null model or a missing checked field gives gray_scale02 and the e1e1e1-stroke background.
      viewRes = ViewDataBinding.getColorFromResource(this.textView, canselected ? R.color.gray_scale01 : R.color.gray_scale02);
      background = DrawableUtils.getDrawable(this.root.getContext(),
          canselected ? R.drawable.rectangle_solid_ffffff_stroke_333333_corner_26dp
          : R.drawable.rectangle_solid_ffffff_stroke_e1e1e1_corner_26dp);
      // Mask 6 excludes bit 1, so a plain toggle keeps the existing listener and only the look is
      // rebound.
      if ((dirtyFlags & 6L) != 0L && model != null) {
        modelCheckedStateBooleanModelV2OnThrottledClick1 = this.couponAction;
        if (modelCheckedStateBooleanModelV2OnThrottledClick1 == null) {
          modelCheckedStateBooleanModelV2OnThrottledClick1 = new SelectableBoxBinding.ModelCheckedStateBooleanModelV2OnThrottledClick();
          this.couponAction = modelCheckedStateBooleanModelV2OnThrottledClick1;
        }

        modelCheckedStateBooleanModelV2OnThrottledClick1.viewModel = model;
      }
    } else {
      viewRes = 0;
      modelCheckedStateBooleanModelV2OnThrottledClick1 = null;
      modelText = null;
    }

    if ((7L & dirtyFlags) != 0L) {
      ViewBindingsKt.bindVisibility(this.iconView, canselected);
      this.root.setBackground(background);
      this.textView.setTextColor(viewRes);
      // The same selected flag is passed with the text, so boldness follows the checked state.
      ViewBindingsKt.setBoldText(this.textView, canselected, modelText);
    }

    if ((dirtyFlags & 6L) != 0L) {
      // With a null model the handler stays null and is set that way on the root.
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, modelCheckedStateBooleanModelV2OnThrottledClick1);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 4 alone is enough for a full pass because both masks, 7 and 6, contain it.
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  public static final class ModelCheckedStateBooleanModelV2OnThrottledClick implements Function0 {
    public SelectableBoxViewModel viewModel;

    @Override
    public final Object invoke() {
      SelectableBoxViewModel model = this.viewModel;
      // The same ObservableBoolean is toggled and then read, so Select carries the new state;
      // toggling it also fires slot 0 and redraws this box.
      ObservableBoolean checked = model.getChecked();
      ObservableExtensionsKt.toggle(checked);
      model.getEventViewModel().onEntityUpdated(new GiftListAction.Select(model.getItem(), checked.get()));
      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((SelectableBoxViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
