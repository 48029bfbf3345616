/*
 * Abstract binding for the refund account change form: it holds two edit texts, two buttons, a
 * toggle, an included toolbar and loading layout and a notice text, plus the view model and two
 * string values a subclass binds. Accessors offer the form's own names for the same fields. The
 * string values can be written either through the subclass's abstract setters or directly.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.myinfo.refund.RefundAccountChangeViewModel;

public abstract class EditFormBinding2 extends ViewDataBinding {

  public static final int NONE;

  public RefundAccountChangeViewModel viewModel;

  public String nameValue;

  public String phoneValue;

  public final AppCompatEditText nameInput;

  public final AppCompatButton checkButton;

  public final AppCompatToggleButton toggleButton;

  public final NetworkImageBinding networkImage;

  public final ToolbarBinding4 toolbar;

  public final AppCompatEditText phoneInput;

  public final AppCompatButton sendButton;

  public final AppCompatTextView messageText;

  static {
    NONE = 0;
  }

  public EditFormBinding2(DataBindingComponent bindingComponent, View root,

      AppCompatEditText nameInput, AppCompatButton checkButton, AppCompatToggleButton toggleButton, NetworkImageBinding networkImage, ToolbarBinding4 toolbar, AppCompatEditText phoneInput,

      AppCompatButton sendButton, AppCompatTextView messageText) {
    // Seven observable slots are reserved for the subclass.
    super(bindingComponent, root, 7);
          this.nameInput = nameInput;
          this.checkButton = checkButton;
          this.toggleButton = toggleButton;
          this.networkImage = networkImage;
          this.toolbar = toolbar;
          this.phoneInput = phoneInput;
          this.sendButton = sendButton;
          this.messageText = messageText;
  }
  public abstract void setName(final String name);

  public abstract void onChangePhone(final String phone);

  public abstract void setViewModel(final RefundAccountChangeViewModel viewModel);

  // The refund account change form's names for the slots above (app.binding2.RefundAccountChangeBinding reads them by
  // its layout's binding positions: 1 depositor, 2 bank, 3 account number, 4 agreement, 5 notice, 6 submit, 7 toolbar,
  // 8 loading); nameValue is the submit button's label, phoneValue the toolbar title.

  public AppCompatEditText getDepositorEditText() {
    // Each accessor returns the field stored from that constructor position; no view is looked up.
    return nameInput;
  }

  public AppCompatButton getSubmitButton() {
    return checkButton;
  }

  public AppCompatToggleButton getAgreeToggle() {
    return toggleButton;
  }

  public NetworkImageBinding getLoadingLayout() {
    return networkImage;
  }

  public ToolbarBinding4 getToolbarLayout() {
    return toolbar;
  }

  public AppCompatEditText getAccountNumberEditText() {
    return phoneInput;
  }

  public AppCompatButton getBankButton() {
    return sendButton;
  }

  public AppCompatTextView getNoticeTextView() {
    return messageText;
  }

  public String getButtonText() {
    return nameValue;
  }

  /**
   * Writes nameValue directly, so unlike setName it runs no subclass code; it is the same value
   * getName returns.
   */
  public void setButtonText(String buttonText) {
    nameValue = buttonText;
  }

  public String getToolbarTitle() {
    return phoneValue;
  }

  /**
   * Writes phoneValue directly; setPhone instead goes through the subclass's onChangePhone.
   */
  public void setToolbarTitle(String toolbarTitle) {
    phoneValue = toolbarTitle;
  }

  /** The value of {@link #setName}: the submit button's label. */
  public String getName() {
    return nameValue;
  }

  /** The value of {@link #onChangePhone}: the toolbar title. */
  public String getPhone() {
    return phoneValue;
  }

  public void setPhone(String phone) {
    // Delegates to the abstract onChangePhone, so what ends up in phoneValue and any rebinding
    // depend on the subclass.
    onChangePhone(phone);
  }
}
