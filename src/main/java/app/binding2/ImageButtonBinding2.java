/*
 * Holds the views of a header: a constraint root layout, a close image button and a title text. No
 * bindable variables are declared here.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding2 extends ViewDataBinding {

  @NonNull public final AppCompatImageButton closeButton;
  @NonNull public final ConstraintLayout rootLayout;
  @NonNull public final AppCompatTextView titleView;

  public ImageButtonBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final ConstraintLayout rootLayout, @NonNull final AppCompatImageButton closeButton, @NonNull final AppCompatTextView titleView) {
    // The 0 reserves no observed-field slots. The constructor only stores the views it is given.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.titleView = titleView;
  }
}
