/*
 * Holds one TabLayout and a boxed selected-tab value that the subclass sets through
 * setSelectedTab. Because the type is Integer, the value can be null, and no observable slots are
 * reserved.
 */
package app.binding2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TabLayoutBinding3 extends ViewDataBinding {
   public Integer selectedTab;
   public final TabLayout tabLayout;

   public TabLayoutBinding3(DataBindingComponent bindingComponent, View view, TabLayout tabLayout) {
      super(bindingComponent, view, 0);
      this.tabLayout = tabLayout;
   }

   public abstract void setSelectedTab(Integer selectedTab);
}
