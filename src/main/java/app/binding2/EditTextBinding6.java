/*
 * Holds an edit field and two text views for a DevSchemeItemViewModel row, which a subclass binds
 * through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.developer.scheme.DevSchemeItemViewModel;

public abstract class EditTextBinding6 extends ViewDataBinding {

  // views
  @NonNull
  public final AppCompatEditText editText;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final AppCompatTextView subtitleText;

  // variables
  @Nullable
  public DevSchemeItemViewModel viewModel;

  /**
   * Unlike most constructors in this package, this one takes the root first and the
   * DataBindingComponent last. It reserves one observed-field slot, index 0, for subclasses.
   */
  public EditTextBinding6(View root_, AppCompatEditText editText,
        AppCompatTextView titleText, AppCompatTextView subtitleText,
        DataBindingComponent bindingComponent) {
    super(bindingComponent,root_, 1);    this.editText = editText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable DevSchemeItemViewModel viewModel);
}
