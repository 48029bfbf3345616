/*
 * Holds the views of a form: two included TwoTextBinding panels, a header and a footer binding,
 * three form rows, an edit field, a Compose host, a toolbar and a scroll container, plus the
 * ReviewWriteViewModel that a subclass binds. The constructor only stores views. inflate builds
 * the ReviewWriteBinding subclass directly from activity_review_write.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import reviewwrite.ReviewWriteViewModel;

public abstract class CompositeFormBinding extends ViewDataBinding {

  // views
  @NonNull
  public final TwoTextBinding leftPanel;
  @NonNull
  public final TwoTextBinding rightPanel;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final ComposeView composeView;
  @NonNull
  public final AppCompatEditText inputField;
  /**
   * headerSection and footerSection, like both panels, are bindings of included layouts, so their
   * views are reached through those objects and not found here.
   */
  @NonNull
  public final RecyclerBinding11 headerSection;
  @NonNull
  public final ImageTextBinding22 footerSection;
  @NonNull
  public final LinearLayoutCompat formRow1;
  @NonNull
  public final LinearLayoutCompat formRow2;
  @NonNull
  public final LinearLayoutCompat formRow3;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final View dividerView;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;

  // variables
  @Nullable
  public ReviewWriteViewModel viewModel;
  /**
   * Field id 0 is the id that the change handlers in this package treat as a change to the whole
   * observed object.
   */
  public static final int _all = 0;

  public CompositeFormBinding(DataBindingComponent bindingComponent, View root_,
        TwoTextBinding leftPanel, TwoTextBinding rightPanel,
        ConstraintLayout rootLayout, ComposeView composeView,
        AppCompatEditText inputField, RecyclerBinding11 headerSection,
        ImageTextBinding22 footerSection, LinearLayoutCompat formRow1,
        LinearLayoutCompat formRow2, LinearLayoutCompat formRow3,
        NestedScrollView scrollView, Toolbar toolbar, View dividerView,
        AppCompatTextView titleText, AppCompatTextView subtitleText) {
    // 22 sets how many observed-field slots a subclass may register; any slot index passed to
    // updateRegistration has to be below 22.
    super(bindingComponent,root_, 22);    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.rootLayout = rootLayout;
    this.composeView = composeView;
    this.inputField = inputField;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.formRow1 = formRow1;
    this.formRow2 = formRow2;
    this.formRow3 = formRow3;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /** Inflates activity_review_write into its ReviewWriteBinding implementation. */
  public static CompositeFormBinding inflate(android.view.LayoutInflater inflater) {
    // The layout is inflated without a parent and is not attached, so the caller must add the root
    // to a window or container itself. The binding is built on the default DataBindingComponent.
    return new ReviewWriteBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_review_write, null, false));
  }

  /**
   * The viewModel field starts null, and nothing in this class reads it.
   */
  public abstract void setViewModel(@Nullable ReviewWriteViewModel viewModel);
}
