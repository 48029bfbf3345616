/*
 * Binds a CategoryShopViewModel's observable selected index to an included tab-layout binding.
 * executeBindings reads the index's ObservableInt and registers it as local field 0, so later
 * changes arrive in onFieldChange. Each change sets a dirty bit and requests a rebind. The rebind
 * calls setSelectedTab on the included binding and then runs that binding's own pass.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;

import kr.zalnobex.me.idus.R;

import app.categoryshop2.CategoryShopViewModel;

public final class CategoryTabsBinding2 extends TooltipBindingBase {
  public static final IncludedLayouts INCLUDES;

  static {
    INCLUDES = new IncludedLayouts(2);
    final String[] includeLayouts = {"layout_category_shop_category_tab"};
    INCLUDES.setIncludes(0, includeLayouts, new int[] {1}, new int[] {R.layout.layout_category_shop_category_tab});
  }

  /**
   * Bits: 0x1 means the index changed, 0x2 the included binding changed, 0x4 a new view model, 0x8
   * a full invalidation.
   */
  public long dirtyFlags;

  /**
   * This constructor only hands the included binding to the base. Tagging, child registration and
   * the first bind happen in the private constructor that delegates here.
   */
  public CategoryTabsBinding2(DataBindingComponent data, View root, TabLayoutBinding3 listener) {
    super(data, root, listener);
  }

  /** The binder mapper's constructor: slot 0 the root, slot 1 the included tab layout (layout_category_shop_category_tab). */
  public CategoryTabsBinding2(DataBindingComponent data, View root) {
    this(data, root, mapBindings(data, root, 2, INCLUDES, null));
  }

  private CategoryTabsBinding2(DataBindingComponent data, View root, Object[] bindings) {
    this(data, root, (TabLayoutBinding3) bindings[1]);
    if (this.listener != null) {
      setContainedBinding(this.listener);
    }
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 lies inside the 0xd mask, so a full invalidation re-reads the index.
        dirtyFlags = 0x8l;
    }
    listener.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (listener.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void setViewModel(CategoryShopViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x4l;
    }
    notifyPropertyChanged(115);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelSelectedIndex(fieldId);
        case 1 :
            // listener binding changed
            if (fieldId == 0) {
              synchronized(this) {
                  dirtyFlags |= 0x2l;
              }
              return true;
            }
    }
    return false;
  }

  /**
   * Only fieldId 0 sets bit 0x1 and reports a change; any other id returns false.
   */
  public final boolean onChangeViewModelSelectedIndex(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1l;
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
    int androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexGet = 0;
    CategoryShopViewModel viewModel = this.viewModel;
    ObservableInt viewModelSelectedIndex = null;

    // The 0xd mask is 0x1 | 0x4 | 0x8 and leaves out 0x2. For example, dirtyFlags 0x2 gives 0x2 &
    // 0xd = 0. When only the included binding changed, the index is not re-read and only
    // executeBindingsOn does work.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
          // read viewModel.selectedIndex
          viewModelSelectedIndex = viewModel.getSelectedIndex();
        }
        // Re-registered on every pass so that slot 0 follows the current view model's
        // ObservableInt. A null view model passes null here.
        updateRegistration(0, viewModelSelectedIndex);


        // With no view model or no index, the default 0 goes to setSelectedTab.
        if (viewModelSelectedIndex != null) {
          // read viewModel.selectedIndex.get()
          androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexGet = viewModelSelectedIndex.get();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.listener.setSelectedTab(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectedIndexGet);
    }
    executeBindingsOn(listener);
  }
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    throw null;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 matches the id that setViewModel notifies.
        if (115 == variableId) {
            setViewModel((CategoryShopViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
