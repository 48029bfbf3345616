/*
 * Binds a list screen with a RecyclerView and an included loading layout to a LanbeTecViewModel,
 * passing the included binding the network status read from the model's loading state. Bit 1 marks
 * a change of the observed status field, bit 2 a new item and bit 4 a full invalidate. Any of them
 * makes executeBindings walk the chain again, re-register the observed field and push the status
 * into the included binding, whose own bindings then run.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.artist.profile.LoadingState;
import lanbetec.LanbeTecViewModel;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.NetworkStatus;

public final class ReviewListBinding3 extends RecyclerBinding7 {

  @NonNull public static final ViewDataBinding.IncludedLayouts includes;

  @NonNull public static final SparseIntArray viewIdMap;
  @NonNull public final NetworkImageBinding contentView0;

  public long dirtyFlags = -1L;

  static {
    // There are three slots. Slot 0 is the root and hosts layout_loading at slot 1, and the
    // RecyclerView with id rv_review fills slot 2.
    includes = new ViewDataBinding.IncludedLayouts(3);
    String[] layoutNames = new String[1];
    layoutNames[0] = "layout_loading";
    includes.setIncludes(0, layoutNames, new int[]{1}, new int[]{R.layout.layout_loading});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.rv_review, 2);
  }

  public ReviewListBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
  }

  private ReviewListBinding3(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
    super(bindingComponent, root, (RecyclerView)bindings[2]);
    this.contentView0 = (NetworkImageBinding)bindings[1];
    setContainedBinding(this.contentView0);
    ((ConstraintLayout)bindings[0]).setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Setting bit 4 also invalidates the included loading binding, so both rebind together.
    synchronized(this){long flags = 4L; dirtyFlags = flags;}
    this.contentView0.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    return contentView0.hasPendingBindings() || false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
    switch(localFieldId) {
      case 0:
        // Slot 0 is the network status field that executeBindings registers.
        return this.onChangeNetworkStatus((ObservableField)object, fieldId);
      default:
        return false;
    }
  }

  private boolean onChangeNetworkStatus(ObservableField<NetworkStatus> networkStatus, int fieldId) {
    // 0 is the id for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this){this.dirtyFlags |= 1L;}

      return true;
    } else {
      return false;
    }
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its lifecycle-aware bindings follow this
    // screen.
    this.contentView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setItem(@Nullable final LanbeTecViewModel viewModel) {
    this.item = viewModel;
    synchronized(this){long flags = this.dirtyFlags;flags |= 2L;this.dirtyFlags = flags;}

    this.notifyPropertyChanged(117);
    this.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized(this) {flags = dirtyFlags;dirtyFlags = 0L;}

    LanbeTecViewModel viewModel = this.item;
    // Mask 7 covers all three bits, so a status change alone is enough to re-read the value: flags
    // is 1 and 1 & 7 = 1.
    long changedFlags = flags & 7L;
    NetworkStatus networkStatus = null;
    if (changedFlags != 0L) {
      // Each link is null-checked. If the model, its loading state or its status field is missing,
      // slot 0 is registered with null and the included binding receives a null status.
      LoadingState loadingState = null;
      if (viewModel != null) {
        loadingState = viewModel.getLoadingState();
      }
      ObservableField networkStatusField = null;
      if (loadingState != null) {
        networkStatusField = loadingState.getNetworkStatus();
      }
      this.updateRegistration(0, networkStatusField);
      if (networkStatusField != null) {
        networkStatus = (NetworkStatus)networkStatusField.get();
      }
    }
    if (changedFlags != 0L) {
      this.contentView0.setNetworkStatus(networkStatus);
    }
    executeBindingsOn(this.contentView0);
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (117 == variableId) {
            setItem((LanbeTecViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
