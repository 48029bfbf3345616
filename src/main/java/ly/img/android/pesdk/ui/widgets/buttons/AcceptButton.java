package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * Use this Button to add a Accept/Save function to a Tool.
 *
 * Add the button to the rootView, when the panel is attach to the controller. Then
 * leave it there and it should be shown/hidden automatically.
 */
public class AcceptButton extends ImageSourceView implements View.OnClickListener {
  /**
   * Both icons are built once per instance so onToolChanged can swap between them without creating
   * new sources.
   */
  private final ImageSource confirmIcon;
  private final ImageSource saveIcon;
  private UiStateMenu settings;

  {
    confirmIcon = ImageSource.create(R.drawable.imgly_icon_confirm);
    saveIcon = ImageSource.create(R.drawable.imgly_icon_save_compat);
  }

  public AcceptButton(Context context) {
    super(context);
    init();
  }

  /**
   * Used by the Layout-Inflater
   *
   * @param context The context to use for creating the view.
   * @param attrs   The attributes of the XML tag that is inflating the view.
   */
  public AcceptButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * @param context  The context to use for creating the view.
   * @param attrs    The attributes of the XML tag that is inflating the view.
   * @param defStyle An attribute in the current theme that contains a reference to a style resource that supplies default values for the view. Can be 0 to not look for defaults.
   */
  public AcceptButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    // Starts with the save icon; onToolChanged swaps it once a tool event arrives.
    setImageSource(saveIcon);
    setOnClickListener(this);
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      // Without a StateHandler in the view context the stack trace is printed and settings stays
      // null, so clicks and tool events do nothing.
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
      settings = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View view) {
    if (settings != null) {
      // On the ground tool the button saves the whole edit; in any other tool it only accepts that
      // tool.
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        settings.notifySaveClicked();
      } else {
        settings.notifyAcceptClicked();
      }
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
    // Cleared after unregistering so a late click or delayed event finds no menu and returns
    // early.
    settings = null;
  }

  /**
   * The 30 ms trigger delay lets the new tool finish attaching before visibility and icon are
   * read.
   */
  @OnEvent(triggerDelay = 30, value = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  })
  public void onToolChanged() {
    AbstractToolPanel currentTool = settings != null ? settings.getCurrentTool() : null;
    // Tools that are missing or not yet attached leave visibility and icon untouched.
    if (currentTool == null || !currentTool.isAttached()) {
      return;
    }

    setVisibility(currentTool.isAcceptable() ? View.VISIBLE : View.GONE);

    if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
      setImageSource(saveIcon);
    } else {
      setImageSource(confirmIcon);
    }
  }

  @OnEvent("LoadState.SOURCE_INFO")
  public void onImageBroken(LoadState state) {
    // INVISIBLE rather than GONE keeps the button's space in the layout while the source is
    // broken.
    setVisibility(state.isSourceBroken() ? View.INVISIBLE : View.VISIBLE);
  }
}
