/*
 * Abstract binding base that only exposes a TabLayout and a MultiTouchViewPager, with no data
 * variable or setter.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import kr.zalnobex.me.idus.common.widget.viewpager.MultiTouchViewPager;

public abstract class TabPagerBinding4 extends ViewDataBinding {
  /**
   * Passed as the observed local field count. A value of 0 means none are tracked.
   */
  public static final int dirtyIndex = 0;

  // views
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final MultiTouchViewPager viewPager;


  public TabPagerBinding4(DataBindingComponent bindingComponent, @NonNull View view,
      @NonNull TabLayout tabLayout, @NonNull MultiTouchViewPager viewPager) {
    super(bindingComponent, view, dirtyIndex);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
