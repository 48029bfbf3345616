/*
 * Binds a selected tab index to a TabLayout. setSelectedTab sets bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings selects the tab on either bit, but reapplies the selected-state styling
 * only on a full invalidation. The constructor that takes only the root inflates through
 * mapBindings and calls invalidateAll. The public constructor that also takes the TabLayout does
 * not, so its flags start at 0.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.model.ViewBindingsKt;
import app.categoryshop.view.TabLayoutKt;

public final class TabBadgeBinding extends TabLayoutBinding3 {

  public long dirtyFlags;

  @Override
  public final void setSelectedTab(Integer selectedTab) {
    this.selectedTab = selectedTab;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Integer selectedTab = this.selectedTab;
    long tabChanged = 0x3L & dirtyFlags;
    // safeUnbox turns a null Integer into 0. For example, setSelectedTab(null) still sets bit 0x1,
    // and selectTab then receives index 0.
    int selectedIndex = tabChanged != 0L ? ViewDataBinding.safeUnbox(selectedTab) : 0;
    if (tabChanged != 0L) {
      TabLayoutKt.selectTab(this.tabLayout, selectedIndex);
    }
    if ((dirtyFlags & 0x2L) != 0L) {
      // Passes null as the state, whereas TabPagerBinding5 passes Boolean.TRUE.
      ViewBindingsKt.setTabSelectedState(this.tabLayout, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public TabBadgeBinding(DataBindingComponent dataBindingComponent, View root, TabLayout tabLayout) {
    super(dataBindingComponent, root, tabLayout);
  }

  /** Binds an inflated layout_category_shop_category_tab (the binder mapper's entry): the root is the TabLayout. */
  public TabBadgeBinding(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 1, null, null));
  }

  private TabBadgeBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
    this(dataBindingComponent, root, (TabLayout) bindings[0]);
    this.tabLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 27 is the only accepted id.
        if (27 == variableId) {
            setSelectedTab((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
