/*
 * Holds the views of a paged screen, which are a ViewPager2, a dot indicator and a page count
 * text, along with a nullable view model. A concrete subclass stores and binds that model when
 * setViewModel is called.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import dotpager.DotPagerViewModel;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

public abstract class DotPagerBinding extends ViewDataBinding {

  @NonNull public final DotIndicator indicator;
  @NonNull public final AppCompatTextView pageCountView;
  @NonNull public final ViewPager2 pager;
  @Nullable public DotPagerViewModel viewModel;

  public DotPagerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final DotIndicator indicator, @NonNull final AppCompatTextView pageCountView, @NonNull final ViewPager2 pager) {
    // The 0 reserves no slots for observed fields, unlike the sibling bindings that pass 1 or
    // more.
    super(bindingComponent, root, 0);
    this.indicator = indicator;
    this.pageCountView = pageCountView;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable DotPagerViewModel viewModel);
}
