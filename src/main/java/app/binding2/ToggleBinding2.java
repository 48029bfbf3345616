/*
 * Binds an ExpandablePropertyItemViewModel to an expandable property row and lets a click on the
 * row toggle it. The model's expanded ObservableBoolean is registered for change callbacks. A
 * click flips it in _internalCallbackOnClick, onFieldChange marks bit 0x1, and the next
 * executeBindings pass swaps the arrow icon and changes the description's visibility. The property
 * title, value and description text are rewritten only when the model itself changes or on a full
 * refresh.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.dispatch7.TextViewExtensionsKt;

import callback.OnClickListener;

import drawables.DrawableUtils;

import kr.zalnobex.me.idus.R;

import textutils.TextBindingAdapter;

import presentation.property.ExpandablePropertyItemViewModel;

import app.model.ViewBindingsKt;

public final class ToggleBinding2 extends InfoRowBinding implements OnClickListener.Listener {

  /**
   * Bit 0x1 is the expanded flag changing, 0x2 is a new model from setModel, and 0x4 is a full
   * refresh from invalidateAll.
   */
  public long dirtyFlags;

  public final View arrowView;

  public final OnClickListener clickListener;

  public ToggleBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private ToggleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes 0, 2, 4, 1 and 3 go to the base class in that order; index 5 is the arrow view kept
    // here.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2],
        (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1],
        (AppCompatTextView) bindings[3]);
    this.dirtyFlags = -1L;
    this.root.setTag(null);
    this.icon.setTag(null);
    this.arrowView = (View) bindings[5];
    this.arrowView.setTag(null);
    this.nameView.setTag(null);
    this.priceView.setTag(null);
    this.countView.setTag(null);
    setRootTag(root);
    // listeners
    clickListener = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void setModel(ExpandablePropertyItemViewModel model) {
    this.mModel = model;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId) {
    // Does nothing without a model. Otherwise the flip notifies any registered callback, which
    // leads back through onFieldChange to a rebind.
    ExpandablePropertyItemViewModel model = this.mModel;
    if (model != null) {
      ObservableBoolean modelChecked = model.getExpanded();
      modelChecked.set(!modelChecked.get());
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
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelChecked((ObservableBoolean) observable, fieldId);
    }
    return false;
  }

  private boolean onChangeModelChecked(ObservableBoolean modelChecked, int fieldId) {
    // Field id 0 is the whole-object change that ObservableBoolean.set reports; returning true
    // tells the base class to schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ExpandablePropertyItemViewModel model = this.mModel;
    boolean modelCheckedGet = false;
    ObservableBoolean modelChecked = null;
    Drawable arrowDrawable = null;
    String modelNumber;
    CharSequence modelTitle;
    String modelPrice;
    boolean modelPresent;

    if ((dirtyFlags & 0x7L) != 0) {
      // Text values are read only for bits 0x2 or 0x4. A click alone (bit 0x1) skips them, and in
      // that case they are not written below.
      if ((dirtyFlags & 0x6L) != 0 && model != null) {
        modelPrice = model.getPropertyValue();
        modelTitle = model.getDesc();
        modelNumber = model.getPropertyTitle();
        modelPresent = true;
      } else {
        modelPresent = false;
        modelPrice = null;
        modelTitle = null;
        modelNumber = null;
      }

      if (model != null) {
        modelChecked = model.getExpanded();
      }
      // Registers the current expanded observable in slot 0 and replaces any earlier model's flag,
      // so toggles on an old model no longer trigger rebinds here; passing null clears the slot.
      updateRegistration(0, modelChecked);

      if (modelChecked != null) {
        modelCheckedGet = modelChecked.get();
      }
      if ((dirtyFlags & 0x7L) != 0) {
        if (modelCheckedGet) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      // Example: expanded true loads ic_icon_arrow_up_p_5 and passes true for nameView's
      // visibility, while false loads the down arrow and passes false.
      arrowDrawable = DrawableUtils.getDrawable(this.icon.getContext(), modelCheckedGet ? R.drawable.ic_icon_arrow_up_p_5 : R.drawable.ic_icon_arrow_down_p_5);
    } else {
      modelPresent = false;
      modelPrice = null;
      modelTitle = null;
      modelNumber = null;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // The row's click listener is set only on a full refresh, because the same listener object
      // serves every model.
      this.root.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.icon.setImageDrawable(arrowDrawable);
      ViewBindingsKt.setVisibleOrGone(this.nameView, modelCheckedGet);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The arrow view is shown only when a model was present on this pass.
      ViewBindingsKt.setVisibleOrGone(this.arrowView, modelPresent);
      TextViewExtensionsKt.setSpannableText(this.nameView, modelTitle);
      TextBindingAdapter.setText(this.priceView, modelPrice);
      TextBindingAdapter.setText(this.countView, modelNumber);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setModel((ExpandablePropertyItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
