/*
 * Abstract data binding for a layout with an app bar, a header, a title, a toolbar and a list; it
 * keeps those views and three nested bindings as final fields. The constructor passes the
 * component and root to ViewDataBinding, then stores each argument in its field by position. A
 * subclass supplies setViewModel for the ProductReviewViewModel, which is kept in the mutable
 * viewModel field.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.review.viewmodel.ProductReviewViewModel;

public abstract class AppBarBinding3 extends ViewDataBinding {
  /**
   * Set to 0 in the static initializer below; nothing in this class reads it.
   */
  public static final int dataBindingVersion;
  public final com.google.android.material.appbar.AppBarLayout appBar;
  public final androidx.constraintlayout.widget.ConstraintLayout content;
  public final androidx.constraintlayout.widget.ConstraintLayout header;
  public final androidx.appcompat.widget.AppCompatTextView title;
  /**
   * These three fields hold nested binding objects for included layouts, not plain views, so their
   * own views are reached through them.
   */
  public final EmptyBinding2 profileBar;
  public final FlagBinding actionBar;
  public final BaseThumbnailBinding tabs;
  public final RecyclerView list;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public ProductReviewViewModel viewModel;
  static{
    dataBindingVersion = 0;
  }
  public AppBarBinding3(DataBindingComponent animator, View callbacks, com.google.android.material.appbar.AppBarLayout extension, androidx.constraintlayout.widget.ConstraintLayout liveShowroom, androidx.constraintlayout.widget.ConstraintLayout liveSwitcher, androidx.appcompat.widget.AppCompatTextView internetRadioLabel, EmptyBinding2 internetRadioStations, FlagBinding internetRadioProgress, BaseThumbnailBinding internetRadioSearch, RecyclerView internetRadio, androidx.appcompat.widget.Toolbar internetRadioRoot) {
    // The 12 is the number of observable local-field slots ViewDataBinding allocates; a subclass
    // can only register observables at indices 0 through 11.
    super(animator,callbacks,12);
    appBar = extension;
    content = liveShowroom;
    header = liveSwitcher;
    title = internetRadioLabel;
    profileBar = internetRadioStations;
    actionBar = internetRadioProgress;
    tabs = internetRadioSearch;
    list = internetRadio;
    toolbar = internetRadioRoot;
  }
  public abstract void setViewModel(ProductReviewViewModel viewModel);
}
