package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * Use this Button to add a Accept/Save function to a Tool.
 */
public class AcceptTextButton extends AppCompatTextView implements View.OnClickListener {
  /**
   * Non-final so the resource ids may be reassigned; the annotations silence the final-field
   * inspection.
   */
  @SuppressWarnings("CanBeFinal")
  @StringRes
  private int confirmText = R.string.pesdk_editor_accept;
  @SuppressWarnings("CanBeFinal")
  @StringRes
  private int saveText = R.string.pesdk_editor_save;
  private UiStateMenu uiStateMenu;

  /**
   * Creates a new AcceptTextButton
   *
   * @param context The context to use for creating the view.
   */
  public AcceptTextButton(Context context) {
    super(context);
    init();
  }

  /**
   * Creates a new AcceptTextButton
   *
   * @param context The context to use for creating the view.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   */
  public AcceptTextButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Creates a new AcceptTextButton
   *
   * @param context  The context to use for creating the view.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
   */

  public AcceptTextButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }


  private void init() {
    // Shows the save label until the first tool event picks save or confirm.
    setText(saveText);
    setOnClickListener(this);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      // With no StateHandler found, uiStateMenu stays null and the button ignores clicks and tool
      // events.
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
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
    // Nulled after unregistering so later clicks and delayed events are ignored.
    uiStateMenu = null;
  }

  /**
   * The 30 ms delay defers the update until the tool change has settled and the panel is attached.
   */
  @OnEvent(triggerDelay = 30, value = { "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL" })
  public void onToolChanged() {
    AbstractToolPanel currentTool = uiStateMenu != null ? uiStateMenu.getCurrentTool() : null;
    // Skips the update while no attached tool exists, keeping the previous visibility and text.
    if (currentTool == null || !currentTool.isAttached()) {
      return;
    }

    setVisibility(currentTool.isAcceptable() ? VISIBLE : GONE);

    // The label matches onClick: save on the ground tool, confirm elsewhere.
    if (uiStateMenu.getGroundToolId().equals(uiStateMenu.getCurrentPanelData().getId())) {
      setText(saveText);
    } else {
      setText(confirmText);
    }
  }

  @OnEvent("LoadState.SOURCE_INFO")
  public void onImageBroken(LoadState state) {
    // INVISIBLE keeps the reserved space, so surrounding views do not shift while the source is
    // broken.
    setVisibility(state.isSourceBroken() ? View.INVISIBLE : View.VISIBLE);
  }


  @Override
  public void onClick(View view) {
    if (uiStateMenu != null) {
      if (uiStateMenu.getGroundToolId().equals(uiStateMenu.getCurrentPanelData().getId())) {
        uiStateMenu.notifySaveClicked();
      } else {
        uiStateMenu.notifyAcceptClicked();
      }
    }
  }
}
