/*
 * Base binding for an artist quick-profile header. It holds the root ConstraintLayout, a frame, a
 * Group, a close button, a nested ProfileHeaderBinding5, an avatar and two text views. Binding is
 * left to subclasses through two setters, one for a QuickProfileHeaderViewModel and one for an
 * ArtistMainViewModel, kept in mViewModel and mItem.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import presentation.artist.main.ArtistMainViewModel;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

public abstract class QuickProfileHeaderBinding6 extends ViewDataBinding {

  public final AppCompatImageButton closeButton;

  public final AppCompatTextView introView;

  public QuickProfileHeaderViewModel mViewModel;

  public ArtistMainViewModel mItem;

  /**
   * Set from the constructor's root1 argument, which is separate from the root View handed to the
   * superclass.
   */
  public final ConstraintLayout root;

  public final Group group;

  /**
   * A binding for an included layout rather than a view, so that layout's views are reached
   * through it.
   */
  public final ProfileHeaderBinding5 header;

  public final AppCompatImageView avatar;

  public final AppCompatTextView nameView;

  public final FrameLayout frame;

  public QuickProfileHeaderBinding6(DataBindingComponent dataBindingComponent, View root,
      ConstraintLayout root1, FrameLayout frame, Group group,
      AppCompatImageButton closeButton, ProfileHeaderBinding5 header, AppCompatImageView avatar,
      AppCompatTextView nameView, AppCompatTextView introView) {
    // 4 is the number of observable local fields a subclass may register.
    super(dataBindingComponent, root, 4);
    this.root = root1;
    this.frame = frame;
    this.group = group;
    this.closeButton = closeButton;
    this.header = header;
    this.avatar = avatar;
    this.nameView = nameView;
    this.introView = introView;
  }

  public abstract void setViewModel(QuickProfileHeaderViewModel viewModel);

  public abstract void setItem(ArtistMainViewModel item);
}
