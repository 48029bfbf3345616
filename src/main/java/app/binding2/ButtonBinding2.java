/*
 * Abstract binding that holds the views of a button row (a button, three texts and three dividers)
 * plus the ButtonData in viewData. Concrete subclasses implement setViewData to push that data
 * into the views.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.content.ButtonData;

public abstract class ButtonBinding2 extends ViewDataBinding {
  public final AppCompatButton button;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView detailText;

  public final View divider;

  public final View topDivider;

  public final View bottomDivider;

  public ButtonData viewData;

  public ButtonBinding2(DataBindingComponent _bindingComponent, View _root,
      AppCompatButton button, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView detailText, View divider, View topDivider, View bottomDivider) {
    // Reserves three observed local-field slots in the base binding.
    super(_bindingComponent, _root, 3);
    this.button = button;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.divider = divider;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  public abstract void setViewData(ButtonData viewData);
}
