/*
 * Holds the views of the artist main screen: a toolbar, a logo, a tab layout, a multi-touch view
 * pager, a floating button and containers. It also holds three included bindings and a nullable
 * ArtistMainViewModel. The static inflate builds it from activity_artist_main with the default
 * component, and a concrete subclass implements setViewModel.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.viewpager.MultiTouchViewPager;
import presentation.artist.main.ArtistMainViewModel;

public abstract class TabbedPagerBinding extends ViewDataBinding {

  /**
   * It is assigned in the static initializer rather than at its declaration, so it is not a
   * compile-time constant and other classes read it at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull public final FloatingActionButton floatingButton;
  @NonNull public final FrameLayout frameContainer;
  @NonNull public final Group groupView;
  @NonNull public final AppCompatImageView logoView;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final Toolbar toolbar;
  @NonNull public final MultiTouchViewPager viewPager;
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final CoordinatorLayout coordinatorLayout;

  /**
   * The included layouts are kept as their own bindings, one each for the header, body and footer
   * fields.
   */
  @NonNull public final QuickProfileHeaderBinding4 headerBinding;

  @NonNull public final QuickProfileHeaderBinding6 bodyBinding;

  @NonNull public final QuickProfileHeaderBinding2 footerBinding;
  @Nullable public ArtistMainViewModel viewModel;

  static {
    DEFAULT_VALUE = 0;
  }

  public TabbedPagerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final ConstraintLayout rootLayout, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final FloatingActionButton floatingButton, @NonNull final FrameLayout frameContainer, @NonNull final Group groupView, @NonNull final QuickProfileHeaderBinding4 headerBinding, @NonNull final QuickProfileHeaderBinding6 bodyBinding, @NonNull final QuickProfileHeaderBinding2 footerBinding, @NonNull final AppCompatImageView logoView, @NonNull final TabLayout tabLayout, @NonNull final Toolbar toolbar, @NonNull final MultiTouchViewPager viewPager) {
    // The 10 reserves ten slots for observing fields in the base class.
    super(bindingComponent, root, 10);
    this.floatingButton = floatingButton;
    this.frameContainer = frameContainer;
    this.groupView = groupView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.logoView = logoView;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.headerBinding = headerBinding;
    this.bodyBinding = bodyBinding;
    this.footerBinding = footerBinding;
  }

  public abstract void setViewModel(@Nullable ArtistMainViewModel viewModel);

  /** Inflates the artist page's layout (activity_artist_main) with the default component. */
  @NonNull
  public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the returned root is detached. The caller must
    // add it to a view hierarchy or set it as content.
    return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, R.layout.activity_artist_main, null, false, DataBindingUtil.getDefaultComponent());
  }
}
