/*
 * Holds the views of a product detail screen, plus the ProductDetailViewModel that a subclass
 * binds into them. The views are a product list, two Compose hosts, several frames and layouts, a
 * floating button, and the bindings of four included layouts for a banner, a header, a sticky tab
 * and a toolbar. The constructor only stores the views. inflate creates the concrete binding from
 * activity_product_detail.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel;

public abstract class ProductDetailBinding9 extends ViewDataBinding {

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ComposeView composeTop;
  @NonNull
  public final ComposeView composeBottom;
  @NonNull
  public final FrameLayout frameTop;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final FloatingActionButton floatingButton;
  /**
   * bannerView, header, layoutStickyTab and layoutToolbar are bindings of included layouts; their
   * views are reached through those objects and are not looked up here.
   */
  @NonNull
  public final ProductDetailBindingBase bannerView;
  @NonNull
  public final NetworkImageBinding header;
  @NonNull
  public final TabBinding3 layoutStickyTab;
  @NonNull
  public final ToolbarBinding4 layoutToolbar;
  @NonNull
  public final FrameLayout frameBottom;
  @NonNull
  public final LinearLayoutCompat bottomSheetLayout;
  @NonNull
  public final RecyclerView rvProductInfo;
  @NonNull
  public final View vBound;
  @NonNull
  public final FrameLayout frameOverlay;
  @NonNull
  public final View vTopLine;

  // variables
  @Nullable
  public ProductDetailViewModel viewModel;
  /**
   * Field id 0, the id that the change handlers in this package read as a change to the whole
   * observed object.
   */
  public static final int _all = 0;

  public ProductDetailBinding9(DataBindingComponent bindingComponent, View root_,
        ConstraintLayout rootLayout, ComposeView composeTop,
        ComposeView composeBottom, FrameLayout frameTop,
        ConstraintLayout contentLayout, FloatingActionButton floatingButton,
        ProductDetailBindingBase bannerView, NetworkImageBinding header,
        TabBinding3 layoutStickyTab, ToolbarBinding4 layoutToolbar, FrameLayout frameBottom,
        LinearLayoutCompat bottomSheetLayout, RecyclerView rvProductInfo, View vBound,
        FrameLayout frameOverlay, View vTopLine) {
    // Eleven observed-field slots, indexes 0 to 10, are reserved for subclasses; a larger index
    // passed to updateRegistration would fall outside the table.
    super(bindingComponent,root_, 11);    this.rootLayout = rootLayout;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.frameTop = frameTop;
    this.contentLayout = contentLayout;
    this.floatingButton = floatingButton;
    this.bannerView = bannerView;
    this.header = header;
    this.layoutStickyTab = layoutStickyTab;
    this.layoutToolbar = layoutToolbar;
    this.frameBottom = frameBottom;
    this.bottomSheetLayout = bottomSheetLayout;
    this.rvProductInfo = rvProductInfo;
    this.vBound = vBound;
    this.frameOverlay = frameOverlay;
    this.vTopLine = vTopLine;
  }

  /** Inflates activity_product_detail with the default binding component. */
  @NonNull
  public static ProductDetailBinding9 inflate(@NonNull android.view.LayoutInflater inflater) {
    // inflateInternal chooses the binding class mapped to the layout and returns it cast to this
    // type. The root is inflated without a parent and is left unattached, so the caller must add
    // it, for example through setContentView.
    return ViewDataBinding.<ProductDetailBinding9>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.activity_product_detail, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * viewModel starts null and is never read in this class.
   */
  public abstract void setViewModel(@Nullable ProductDetailViewModel viewModel);
}
