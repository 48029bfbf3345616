/*
 * Abstract binding for the order cancel screen: it holds a button, an edit text, an included
 * toolbar, an icon, a container and three text views, plus the OrderCancelViewModel a subclass
 * binds through setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import order.OrderCancelViewModel;

public abstract class FormButtonBinding extends ViewDataBinding {

  public static final int NONE;

  public OrderCancelViewModel viewModel;

  public final AppCompatButton button;

  public final AppCompatEditText input;

  public final ToolbarBinding4 toolbar;

  public final AppCompatImageView icon;

  public final LinearLayout container;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView messageText;

  static {
    NONE = 0;
  }

  public FormButtonBinding(DataBindingComponent bindingComponent, View root,

      AppCompatButton button, AppCompatEditText input, ToolbarBinding4 toolbar, AppCompatImageView icon, LinearLayout container, AppCompatTextView titleText,

      AppCompatTextView subtitleText, AppCompatTextView messageText) {
    // Six observable slots are reserved for the subclass's change tracking; the views are only
    // stored here, and binding them to the view model is left to the subclass.
    super(bindingComponent, root, 6);
          this.button = button;
          this.input = input;
          this.toolbar = toolbar;
          this.icon = icon;
          this.container = container;
          this.titleText = titleText;
          this.subtitleText = subtitleText;
          this.messageText = messageText;
  }
  public abstract void setViewModel(final OrderCancelViewModel viewModel);
}
