/*
 * Holds the views of a tabbed pager screen, plus the TelriRoViewModel2 that a subclass binds. The
 * views are a tab layout, a ViewPager2, two toolbars, an edit field, a button, a Compose host and
 * an included header binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import telriro.TelriRoViewModel2;

public abstract class ViewPagerTabBinding extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatButton button;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final AppCompatEditText inputField;
  /**
   * header is the binding of an included layout; its views are reached through it.
   */
  @NonNull
  public final NetworkImageBinding header;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final Toolbar secondaryToolbar;
  @NonNull
  public final ViewPager2 viewPager;

  // variables
  @Nullable
  public TelriRoViewModel2 viewModel;
  /**
   * Field id 0, the id for a change to the whole observed object.
   */
  public static final int _all = 0;

  public ViewPagerTabBinding(DataBindingComponent bindingComponent, View root_,
        AppCompatButton button, ComposeView composeView, AppCompatEditText inputField,
        NetworkImageBinding header, Toolbar toolbar, TabLayout tabLayout,
        Toolbar secondaryToolbar, ViewPager2 viewPager) {
    // Four observed-field slots, indexes 0 to 3, are reserved for subclasses to use with
    // updateRegistration.
    super(bindingComponent,root_, 4);    this.button = button;
    this.composeView = composeView;
    this.inputField = inputField;
    this.header = header;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.secondaryToolbar = secondaryToolbar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TelriRoViewModel2 viewModel);
}
