/*
 * Holds an image pager with previous and next buttons and a DotIndicator, plus the
 * ImageCarouselModel a subclass binds into them. inflate creates the binding from
 * activity_images_detail.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import carousel2.ImageCarouselModel;
import kr.zalnobex.me.idus.presentation.common.DotIndicator;

public abstract class DotIndicatorPagerBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatImageButton previousButton;
  @NonNull
  public final AppCompatImageButton nextButton;
  @NonNull
  public final DotIndicator indicator;
  @NonNull
  public final ViewPager2 pager;

  // variables
  @Nullable
  public ImageCarouselModel viewModel;
  /**
   * Field id 0, the id for a change to the whole observed object.
   */
  public static final int _all = 0;

  public DotIndicatorPagerBinding(DataBindingComponent bindingComponent, View root_,
        AppCompatImageButton previousButton, AppCompatImageButton nextButton,
        DotIndicator indicator, ViewPager2 pager) {
    // One observed-field slot, index 0, is reserved for subclasses.
    super(bindingComponent,root_, 1);    this.previousButton = previousButton;
    this.nextButton = nextButton;
    this.indicator = indicator;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable ImageCarouselModel viewModel);

  /** Inflates activity_images_detail, the images detail pager. */
  public static DotIndicatorPagerBinding inflate(android.view.LayoutInflater inflater) {
    // inflateInternal picks the binding class mapped to this layout and returns it cast to this
    // type. The root is inflated without a parent and is left unattached.
    return ViewDataBinding.<DotIndicatorPagerBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_images_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
