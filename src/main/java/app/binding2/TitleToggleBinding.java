/*
 * Binds a title toggle layout to a TitleToggleViewModel and shows or hides its linearLayout from
 * the model's commentDefaultState boolean, inverted. Bit 1 marks a change of that boolean, bit 2 a
 * new model and bit 4 a full invalidation. executeBindings reads the boolean, re-registers it and
 * applies the negated value through setVisibleOrGone.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import kr.zalnobex.me.idus.R;

import app.ui.productdetail.TitleToggleViewModel;
import app.model.ViewBindingsKt;

public final class TitleToggleBinding extends ViewBindingHolderBinding {
  public static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    // Only tv_title is mapped by id, at slot 2; the container and linearLayout reach the
    // superclass through the constructor.
    VIEWS_WITH_IDS.put(R.id.tv_title, 2);
  }

  public long dirtyFlags;

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the commentDefaultState boolean registered in executeBindings; only fieldId 0
    // counts.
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
  public final void setModel(TitleToggleViewModel model) {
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

    TitleToggleViewModel model = this.model;
    long dirtyModel = dirtyFlags & 7L;
    boolean visible = false;
    if (dirtyModel != 0L) {
      ObservableBoolean defaultState = null;
      if (model != null) {
        defaultState = model.commentDefaultState;
      }

      // Re-registers slot 0 to the current model's boolean, or drops the listener when it is null,
      // so toggles on a replaced model are ignored.
      this.updateRegistration(0, defaultState);
      if (defaultState != null) {
        visible = defaultState.get();
      }

      // The layout is visible when the default state is false; for example, a null model leaves
      // visible false, it becomes true here, and linearLayout is shown.
      visible = !visible;
    }

    if (dirtyModel != 0L) {
      ViewBindingsKt.setVisibleOrGone(this.linearLayout, visible);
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
      // Reset to exactly bit 4, which mask 7 contains, so the next pass reapplies visibility.
      this.dirtyFlags = 4L;
    }

    this.requestRebind();
  }

  public TitleToggleBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout layoutTitleToggle, LinearLayoutCompat linearLayout) {
    super(bindingComponent, root, layoutTitleToggle, linearLayout);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 is the only accepted variable id and goes through setModel; other ids return false.
        if (115 == variableId) {
            setModel((TitleToggleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
