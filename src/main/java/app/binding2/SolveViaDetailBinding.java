/*
 * Holds the views of a detail screen, plus the SolveViaDetailViewModel that a subclass binds into
 * them. The views include a web view, a toolbar, banner and side images, several texts, a grouped
 * set of views and an action button. The constructor stores the views only. inflate builds the
 * concrete binding from activity_weekly_artist_detail, a layout whose name differs from this
 * class's name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.widget.ZalnoBexJavaScriptWebView;
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel;

public abstract class SolveViaDetailBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatButton actionButton;
  @NonNull
  public final View divider;
  @NonNull
  public final LinearLayoutCompat infoRow;
  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group group;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatImageView imageLeft;
  @NonNull
  public final AppCompatImageView imageRight;
  @NonNull
  public final ConstraintLayout contentContainer;
  @NonNull
  public final AppCompatImageView imageBanner;
  @NonNull
  public final AppCompatTextView badgeText;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ZalnoBexJavaScriptWebView webView;
  /** The screen's root, whose size follows the window. */
  @NonNull
  public final View rootView;
  /** The floating bar that opens the linked products. */
  @NonNull
  public final View linkedProductBottomSheet;
  @NonNull
  public final AppCompatImageView toolbarIcon;
  @NonNull
  public final AppCompatTextView toolbarTitle;

  // variables
  @Nullable
  public SolveViaDetailViewModel viewModel;
  /**
   * Field id 0, the id that change handlers in this package read as a change to the whole observed
   * object.
   */
  public static final int _all = 0;

  public SolveViaDetailBinding(DataBindingComponent bindingComponent, View root_,
        ConstraintLayout rootLayout, AppCompatButton actionButton, View divider,
        LinearLayoutCompat infoRow, Group group, AppCompatTextView titleText,
        AppCompatTextView subtitleText, AppCompatImageView imageLeft,
        AppCompatImageView imageRight, ConstraintLayout contentContainer,
        AppCompatImageView imageBanner, AppCompatTextView badgeText, Toolbar toolbar,
        ZalnoBexJavaScriptWebView webView, View rootView, View linkedProductBottomSheet,
        AppCompatImageView toolbarIcon, AppCompatTextView toolbarTitle) {
    // Nine observed-field slots, indexes 0 to 8, are reserved. The rootView field holds whatever
    // view the caller passes, stored apart from root_, which the super constructor keeps as
    // getRoot().
    super(bindingComponent,root_, 9);    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.divider = divider;
    this.infoRow = infoRow;
    this.group = group;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.contentContainer = contentContainer;
    this.imageBanner = imageBanner;
    this.badgeText = badgeText;
    this.toolbar = toolbar;
    this.webView = webView;
    this.rootView = rootView;
    this.linkedProductBottomSheet = linkedProductBottomSheet;
    this.toolbarIcon = toolbarIcon;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static SolveViaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // inflateInternal looks up the binding class mapped to this layout and casts it to this type.
    // The root is not attached to any parent.
    return ViewDataBinding.<SolveViaDetailBinding>inflateInternal(inflater, R.layout.activity_weekly_artist_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * viewModel starts null, and nothing in this class reads it.
   */
  public abstract void setViewModel(@Nullable SolveViaDetailViewModel viewModel);
}
