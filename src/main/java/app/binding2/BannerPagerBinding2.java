/*
 * Abstract data-binding holder for a ViewPager2 with a DotIndicator, keeping the bound BannerState
 * in mState; it registers no observable fields, and subclasses implement setBannerState.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.bannerpager.BannerState;

import kr.zalnobex.me.idus.presentation.common.DotIndicator;

public abstract class BannerPagerBinding2 extends ViewDataBinding {
  public BannerState mState;
  public final DotIndicator indicator;
  public final ViewPager2 pager;

  public BannerPagerBinding2(DataBindingComponent bindingComponent, View root, DotIndicator indicator, ViewPager2 pager) {
    super(bindingComponent, root, 0);
    this.indicator = indicator;
    this.pager = pager;
  }

  public abstract void setBannerState(BannerState state);
}
