package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * Use this Button to add a Cancel function to a Tool.
 */
public class CancelTextButton extends AppCompatTextView implements View.OnClickListener {
  @SuppressWarnings({ "FieldCanBeLocal", "CanBeFinal" })
  @StringRes
  private int cancelText = R.string.pesdk_editor_cancel;
  /**
   * Null before attach, after detach, or when no StateHandler was found; every use checks it
   * first.
   */
  private UiStateMenu uiStateMenu;

  /**
   * Creates a new CancelTextButton
   *
   * @param context The context to use for creating the view.
   */
  public CancelTextButton(Context context) {
    super(context);
    init();
  }

  /**
   * Creates a new CancelTextButton
   *
   * @param context The context to use for creating the view.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   */
  public CancelTextButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Creates a new CancelTextButton
   *
   * @param context  The context to use for creating the view.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
   */
  public CancelTextButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // The cancel label is fixed; only visibility changes with the tool.
    setText(cancelText);
    setOnClickListener(this);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
      // A missing StateHandler leaves uiStateMenu null, so the button stays inert.
      uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.unregisterSettingsEventListener(this);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Cleared after unregistering so a click or delayed event after detach does nothing.
    uiStateMenu = null;
  }

  /**
   * The 30 ms delay lets the tool finish attaching before it is read.
   */
  @OnEvent(triggerDelay = 30, value = { "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL" })
  public void onToolChanged() {
    AbstractToolPanel currentTool = uiStateMenu != null ? uiStateMenu.getCurrentTool() : null;
    if (currentTool == null || !currentTool.isAttached()) {
      return;
    }
    boolean shouldShow = currentTool.isCancelable();
    // Kept visible on the ground tool, where a click closes the editor, even if the tool is not
    // cancelable.
    shouldShow = shouldShow || uiStateMenu.getCurrentPanelData().getId().equals(uiStateMenu.getGroundToolId());
    setVisibility(shouldShow ? VISIBLE : GONE);
  }

  @Override
  public void onClick(View view) {
    if (uiStateMenu != null) {
      // Close on the ground tool, cancel for any other tool, matching the visibility rule in
      // onToolChanged.
      if (uiStateMenu.getGroundToolId().equals(uiStateMenu.getCurrentPanelData().getId())) {
        uiStateMenu.notifyCloseClicked();
      } else {
        uiStateMenu.notifyCancelClicked();
      }
    }
  }
}
