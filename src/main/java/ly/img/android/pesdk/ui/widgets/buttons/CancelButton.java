package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * Use this Button to add a Cancel function to a Tool.
 *
 * Add the button to the rootView, when the panel is attach to the controller. Then
 * leave it there and it should be shown/hidden automatically.
 */
public class CancelButton extends ImageSourceView implements View.OnClickListener {
  private UiStateMenu settings;

  public CancelButton(Context context) {
    super(context);
    init();
  }

  /**
   * Used by the Layout-Inflater
   *
   * @param context The context to use for creating the view.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   */
  public CancelButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * @param context  The context to use for creating the view.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
   */
  public CancelButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // The cancel icon never changes, so it is created here rather than held in a field.
    setImageSource(ImageSource.create(R.drawable.imgly_icon_cancel));
    setOnClickListener(this);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      // If no StateHandler is found, settings stays null and both clicks and tool events become
      // no-ops.
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
      settings = stateHandler.getStateModel(UiStateMenu.class);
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
    // Dropped after unregistering so a click or delayed event after detach does nothing.
    settings = null;
  }

  @Override
  public void onClick(View view) {
    if (settings != null) {
      // On the ground tool the button closes the editor; inside any other tool it cancels only
      // that tool.
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        settings.notifyCloseClicked();
      } else {
        settings.notifyCancelClicked();
      }
    }
  }

  /**
   * Runs 30 ms after a tool change so the new tool is attached when it is checked.
   */
  @OnEvent(triggerDelay = 30, value = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  })
  public void onToolChanged() {
    AbstractToolPanel currentTool = settings != null ? settings.getCurrentTool() : null;
    // Nothing changes until an attached tool exists.
    if (currentTool == null || !currentTool.isAttached()) {
      return;
    }
    boolean shouldShow = currentTool.isCancelable();
    // The ground tool always shows the button, since there it closes the editor even when the tool
    // is not cancelable.
    shouldShow = shouldShow || settings.getCurrentPanelData().getId().equals(settings.getGroundToolId());
    setVisibility(shouldShow ? View.VISIBLE : View.GONE);
  }

}
