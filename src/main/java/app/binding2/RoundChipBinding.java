/*
 * Binds a round chip to a TemplateItem. The item's selected observable sets the included chip's
 * enabled state and its title sets the chip text. A click on the container reports the chosen
 * template through the item's listener. Changes set dirty bits and request a rebind;
 * executeBindings clears them, updates the chip, then flushes the included binding.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableBoolean;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import app.model.ViewClickExtensionsKt;
import app.event3.EntityEventListener;
import app.survey.template.TemplateItem;
import app.home.action.TemplateRef;

public final class RoundChipBinding extends SummaryItemBinding2 {

  /**
   * Two slots; the round-chip include goes to index 1, inside the root at index 0.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);

  static {
    String[] layouts = { "layout_unit_round_chip_item" };
    sIncludes.setIncludes(0, layouts, new int[] { 1 }, new int[] { R.layout.layout_unit_round_chip_item });
  }

  public final FrameLayout chipContainer;

  public final ToggleTextBinding2 chipLayout;

  /**
   * Cached click callback, created on the first bind that has an item and afterwards only
   * repointed at the current item.
   */
  public ChipClickCallback mClickAction;

  /**
   * Dirty bits: 0x1 means selected changed, 0x2 a new item, and 0x4 a full invalidate. The
   * constructor's invalidateAll replaces the all-ones start value with 0x4.
   */
  public long mDirtyFlags = -1L;

  public RoundChipBinding(androidx.databinding.DataBindingComponent componentBuilder, View view) {
    this(componentBuilder, view,
        androidx.databinding.ViewDataBinding.mapBindings(componentBuilder, view, 2, sIncludes, null));
  }

  // Takes the views mapped from the layout once, in the order given by the include table.
  private RoundChipBinding(androidx.databinding.DataBindingComponent componentBuilder, View view, Object[] bindings) {
    super(componentBuilder, view, 1);
    // Attached as a contained binding so its pending work is checked and flushed together with
    // this one.
    this.chipLayout = (ToggleTextBinding2) bindings[1];
    if (chipLayout != null) {
      setContainedBinding(chipLayout);
    }
    this.chipContainer = (FrameLayout) bindings[0];
    chipContainer.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void setSummary(TemplateItem mItem) {
    this.summaryItem = mItem;
    synchronized(this) {
      this.mDirtyFlags |= 2L;
    }

    notifyPropertyChanged(115);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long mDirtyFlags_;
    synchronized(this) {
      mDirtyFlags_ = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    TemplateItem mItem = this.summaryItem;
    // 7 covers every bit, so the selected flag is re-read on any change. 6 (new item or
    // invalidate) also refreshes the text and the click callback, which a selection change alone
    // does not.
    long selectedDirtyFlags = 7L & mDirtyFlags_;
    boolean chipLayoutIsSelected$presentation_productionRelease = false;
    String chipLayoutText = null;
    ChipClickCallback chipClickCallback;
    if(selectedDirtyFlags != 0L) {
      ObservableBoolean chipLayoutIsSelectedField;
      if(mItem != null) {
        chipLayoutIsSelectedField = mItem.getSelected();
      } else {
        chipLayoutIsSelectedField = null;
      }

      // Slot 0 tracks the item's selected observable; a null item or field leaves the flag false.
      updateRegistration(0, chipLayoutIsSelectedField);
      if(chipLayoutIsSelectedField != null) {
        chipLayoutIsSelected$presentation_productionRelease = chipLayoutIsSelectedField.get();
      }

      if((6L & mDirtyFlags_) != 0L && mItem != null) {
        chipLayoutText = mItem.getTitle();
        chipClickCallback = this.mClickAction;
        if(chipClickCallback == null) {
          chipClickCallback = new ChipClickCallback();
          this.mClickAction = chipClickCallback;
        }

        chipClickCallback.viewModel = mItem;
      } else {
        chipClickCallback = null;
      }
    } else {
      chipClickCallback = null;
    }

    if(selectedDirtyFlags != 0L) {
      // The chip's enabled state is set straight from the selected flag.
      this.chipLayout.setEnabled(chipLayoutIsSelected$presentation_productionRelease);
    }

    if((6L & mDirtyFlags_) != 0L) {
      // With no item, the text and the callback are both null; the container's listener uses delay
      // 0.
      this.chipLayout.setText(chipLayoutText);
      ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L,
          this.chipContainer, chipClickCallback);
    }

    executeBindingsOn(this.chipLayout);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(this.mDirtyFlags != 0L) {
        return true;
      }

    }

    if(this.chipLayout.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Replaces the bits with 0x4, which both masks contain, and also invalidates the chip
      // binding.
      this.mDirtyFlags = 4L;
    }

    this.chipLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId) {
    // Only slot 0 is used; fieldId 0 marks bit 0x1.
    switch(fieldIndex) {
    case 0: {
      ObservableBoolean selectedField = (ObservableBoolean)field;
      if(fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags |= 1L;
          return true;
        }
      }

      return false;
    }
    default: {
      return false;
    }
    }
  }

  @Override
  public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    throw null;
  }

  /**
   * When the item is not selected, sends a TemplateRef built from the item's template, index, sort
   * order and subtitle to the item's listener. Clicking an already selected chip sends nothing.
   */
  public static final class ChipClickCallback implements Function0 {
    public TemplateItem viewModel;

    @Override
    public final Object invoke() {
      if(!this.viewModel.getSelected()
          .get()) {
        EntityEventListener listener = this.viewModel.getListener();
        listener.onEntityUpdated(new TemplateRef(this.viewModel.getTemplate(), this.viewModel.getIndex(), this.viewModel.getSortOrder(), this.viewModel.getSubtitle()));
      }

      return null;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setSummary((TemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
