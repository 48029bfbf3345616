/*
 * Holds two divider views, a frame container and two text views, plus the ProcessorSessionItem a
 * subclass binds into them.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.camera.session.ProcessorSessionItem;

public abstract class FrameTextBinding4 extends ViewDataBinding {

  // views
  @NonNull
  public final View dividerTop;
  @NonNull
  public final View dividerBottom;
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;

  // variables
  @Nullable
  public ProcessorSessionItem viewModel;

  public FrameTextBinding4(DataBindingComponent bindingComponent, View root_, View dividerTop,
        View dividerBottom, FrameLayout frameContainer, AppCompatTextView titleText,
        AppCompatTextView subtitleText) {
    // Zero observed-field slots are reserved, so a subclass has no slot in which to register an
    // observable through updateRegistration.
    super(bindingComponent,root_, 0);    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.frameContainer = frameContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * viewModel starts null; this class stores views only and never reads it.
   */
  public abstract void setViewModel(@Nullable ProcessorSessionItem viewModel);
}
