/*
 * Edits the text of a text layer through a multi-line EditText and the soft keyboard. onAttached
 * picks the starting text, preferring a kept draft over the selected text layer's text, then sets
 * up the field and registers for global layout. The show animation opens the keyboard when it
 * ends. While the panel is open, onGlobalLayout fits the content, the action bar and the line
 * count to the visible frame above the keyboard. onBeforeDetach hides the keyboard and, unless the
 * exit animation was canceled, commits the trimmed text through onTextChanged, which creates,
 * edits or removes the layer. onDetached keeps uncommitted text as the draft for the next attach.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.layer.TextGlLayer;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.text.R;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

public class TextToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener,
  TextView.OnEditorActionListener {
  private static final int LAYOUT = R.layout.imgly_panel_tool_text;
  public static final String TOOL_ID = "imgly_tool_text";

  /**
   * True when currentConfig is non-null right after attach; onTextChanged then edits that config
   * instead of creating a new layer.
   */
  private boolean editMode = false;
  /**
   * Draft carried from onDetached to the next onAttached; cleared once the text has been committed
   * to a layer.
   */
  private String currentText = "";
  /**
   * Reset on every attach and set only after onBeforeDetach has written the text, so onDetached
   * knows whether to keep the draft.
   */
  private boolean textCommitted = false;
  private EditText editText;
  /**
   * Sticker config being edited, taken from the selected text layer on attach or created by
   * onTextChanged.
   */
  private TextStickerConfig currentConfig;
  /**
   * Used only for its line height in onGlobalLayout; its paint copies the edit field's typeface
   * and size so the line count matches the field.
   */
  private TextInBoundsDrawer textMeasure;
  private View rootView = null;
  /**
   * Found through the root view, outside the panel's own layout; onGlobalLayout shifts it up so it
   * stays above the keyboard.
   */
  private View actionBar = null;
  private View contentView = null;
  private View panelView;
  private UiConfigText textConfig;
  private LayerListSettings layerSettings;
  private AssetConfig assetConfig;
  private View blurView;

  /**
   * Creates the text tool panel.
   *
   * @param stateHandler The Editors SettingsProvider
   */
  @Keep
  public TextToolPanel(StateHandler stateHandler) {
    // The settings models are fetched once here; layerSettings supplies the selection and receives
    // added and removed layers.
    super(stateHandler);
    textConfig = stateHandler.getSettingsModel(UiConfigText.class);
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
  }

  private TextLayerSettings getTextLayerSettings() {
    // Returns null when nothing is selected or the selected layer is not a text layer, because
    // instanceof is false for null.
    AbsLayerSettings selectedLayer = layerSettings.getSelected();
    if (selectedLayer instanceof TextLayerSettings) {
      return (TextLayerSettings) selectedLayer;
    }

    return null;
  }

  /**
   * Starts or stops watching the layout for keyboard height changes
   *
   * @param isShow <b>true</b> if the keyboard should be open,
   *               <b>false</b> if the keyboard should be closed
   */
  public void checkKeyboardHeight(boolean isShow) {
    View view = panelView;
    if (view != null) {
      // Removing first keeps this listener registered at most once, even when called with true
      // several times in a row.
      view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      if (isShow) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
      } else {
        // Puts the edit field and action bar back at zero vertical offset once the keyboard is no
        // longer tracked.
        editText.setTranslationY(0);
        if (actionBar != null) {
          actionBar.setTranslationY(0);
        }
      }
    }
  }

  @Override
  public Animator createExitAnimator(View rootView) {
    // Fades the whole panel out and slides it down by its own height over 300 ms.
    AnimatorSet animatorSet = new AnimatorSet();

    animatorSet.playTogether(
      ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(rootView, "translationY", 0, rootView.getHeight()));
    animatorSet.addListener(new SetHardwareAnimatedViews(rootView));
    animatorSet.setDuration(300);

    return animatorSet;
  }

  @Override
  public Animator createShowAnimator(View rootView) {
    // Only blurView is animated here, sliding up from its own height while fading in over 300 ms.
    AnimatorSet animatorSet = new AnimatorSet();

    animatorSet.playTogether(
      ObjectAnimator.ofFloat(blurView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(blurView, "translationY", blurView.getHeight(), 0));
    animatorSet.addListener(new SetHardwareAnimatedViews(blurView));
    animatorSet.setDuration(300);
    animatorSet.addListener(new Animator.AnimatorListener() {
      // Android calls onAnimationEnd after onAnimationCancel as well, so this flag turns that
      // final call into a keyboard hide instead of a show.
      boolean isCanceled = false;

      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        switchKeyboardVisibility(!isCanceled);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        isCanceled = true;
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    return animatorSet;
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // Layer list changes are recorded for history because committing text adds, edits or removes a
    // text layer.
    return new Class[]{
      LayerListSettings.class
    };
  }

  /**
   * Switch the keyboard visibility
   *
   * @param doShow <b>true</b> show the keyboard
   *               <b>false</b> hide the keyboard
   */
  public void switchKeyboardVisibility(boolean doShow) {
    // Does nothing before the first attach, while editText is still null.
    if (editText != null) {
      final InputMethodManager systemService = (InputMethodManager) ApplicationContextProvider.getAppContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
      if (doShow) {
        // The field takes focus first so that showSoftInput has a focused view to target.
        editText.requestFocusFromTouch();
        systemService.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
      } else {
        systemService.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      }
    }
  }

  @Override
  public void onAttached(Context context, final View view) {
    super.onAttached(context, view);
    this.panelView = view;
    rootView = panelView.getRootView();
    // The action bar is searched from the window's root view, since it lies outside the panel
    // view.
    actionBar = rootView.findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar);
    editText = (EditText) view.findViewById(R.id.textInputField);
    blurView = view.findViewById(R.id.rootView);
    contentView = view.findViewById(R.id.contentView);
    textCommitted = false;
    // When no text layer is selected, currentConfig keeps whatever value it already had.
    TextLayerSettings textLayeState = getTextLayerSettings();
    if (textLayeState != null) {
      currentConfig = textLayeState.getStickerConfig();
    }

    editMode = currentConfig != null;
    String text = "";
    // A non-empty draft wins over the layer text; for example, if "Hello" was typed and the exit
    // was canceled, "Hello" is shown again here.
    if (!currentText.isEmpty()) {
      text = currentText;
    } else if (currentConfig != null) {
      text = currentConfig.getText();
    }


    editText.setText(text);
    editText.setSingleLine(false);
    // Five lines is only the starting height; onGlobalLayout later sets the line count from the
    // visible space.
    editText.setLines(5);
    // The caret is placed after the last character.
    editText.setSelection(editText.getText().length());

    if (!TextGlLayer.ALLOW_SYSTEM_EMOJI) {
      InputFilter[] filter = new InputFilter[]{
        TextInBoundsDrawer.getEditTextFilterEmoji()
      };
      // setFilters replaces the whole filter array, so this emoji filter is the field's only input
      // filter.
      editText.setFilters(filter);
    }

    // Starts tracking layout changes so the field follows the keyboard as it opens and changes
    // height.
    checkKeyboardHeight(true);

    // get the text height measurements
    {
      // Created on each attach; its paint takes the field's current typeface and text size.
      textMeasure = new TextInBoundsDrawer();
      Paint referencedPaint = textMeasure.getPaint();
      referencedPaint.setTypeface(editText.getTypeface());
      referencedPaint.setTextSize(editText.getTextSize());
    }
  }

  @Override
  public int onBeforeDetach(View view, boolean exitAnimationCanceled) {
    super.onBeforeDetach(view, exitAnimationCanceled);
    if (blurView != null) {
      AnimatorSet exit = new AnimatorSet();
      // Slides blurView from its current offset down by its measured height over 300 ms, started
      // at once rather than returned to the caller.
      exit.playTogether(
        ObjectAnimator.ofFloat(blurView, "translationY", blurView.getTranslationY(), blurView.getMeasuredHeight())
      );
      exit.addListener(new SetHardwareAnimatedViews(view));
      exit.setDuration(300);
      exit.start();
    }
    // Stops layout tracking and hides the keyboard before the text is read and committed.
    checkKeyboardHeight(false);
    switchKeyboardVisibility(false);
    // Text is committed only when the exit animation ran to its end; "  Hi " is stored as "Hi",
    // and input made only of spaces removes the selected text layer.
    if (!exitAnimationCanceled && editText != null) {
      onTextChanged(editText.getText().toString().trim());
      textCommitted = true;
    }

    // Returns 300, the same duration as the slide-out animation started above.
    return 300;
  }

  @Override
  public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
    // Any editor action, such as the keyboard's done key, leaves the tool; returning true consumes
    // the event.
    getStateHandler().getStateModel(UiStateMenu.class).goBackwards(false);

    return true;
  }

  @Override
  public void onDetached() {
    // Keeps what is in the field as a draft for the next attach.
    currentText = editText != null ? editText.getText().toString() : null;
    if (textCommitted) {
      // Committed text is in the layer now, so the next onAttached starts from the layer's text.
      currentText = "";
    }
    // The root view and action bar are looked up again so the bar's shift from onGlobalLayout is
    // undone when the panel leaves.
    rootView = panelView != null ? panelView.getRootView() : null;
    actionBar = rootView != null ? rootView.findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar) : null;
    if (actionBar != null) {
      actionBar.setTranslationY(0f);
    }
  }

  /**
   * If the keyboard changes its height or when it shows the EditText should automatically move up
   * so it always is visible for the user
   */
  @Override
  public void onGlobalLayout() {
    if (panelView != null) {
      // rect is changed in place below and must go back to RectRecycler at the end of this method.
      Rect rect = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());
      {
        // Correct the on-screen location when it lies above the visible frame
        int[] onScreenLocation = new int[2];
        panelView.getLocationOnScreen(onScreenLocation);
        if (onScreenLocation[1] < rect.top) {
          onScreenLocation[1] = onScreenLocation[1] + rect.top;
        }
      }


      EditText edit = editText;
      View actionBar = this.actionBar;
      // Layout is adjusted only when the field, the action bar and the content view are all
      // present.
      if (edit != null && actionBar != null && contentView != null) {

        // The content area fills the visible frame minus the bar; a 1200 px visible frame and a
        // 150 px bar give 1050 px.
        contentView.getLayoutParams().height = rect.height() - actionBar.getHeight();
        contentView.invalidate();

        // The origin Y is taken without translation, which is added separately below.
        float actionBarY = ViewUtils.getOriginScreenViewY(actionBar);
        float actionBarBottom = actionBarY + actionBar.getHeight();
        // Moves the bar up by how far its bottom passes the visible bottom; origin 2000 and height
        // 150 give a bottom of 2150, and a visible bottom of 1300 gives a shift of -850. A bar
        // already inside the frame gets 0.
        actionBar.setTranslationY(-Math.max(0, actionBarBottom - rect.bottom));

        // cutVerticalIntersection receives the bar's span after its shift; the rect it leaves is
        // used for centerY and the line count below.
        VectorUtils.cutVerticalIntersection(
          rect,
          actionBarY + actionBar.getTranslationY(),
          actionBarBottom + actionBar.getTranslationY()
        );

        float contentViewY = ViewUtils.getOriginScreenViewY(contentView);
        // When the bar lies in the upper half, content is pushed just below it; a bar bottom of
        // 150 and a content origin of 100 give a 50 px shift, and content already below the bar
        // gets 0.
        if (actionBarY < rect.centerY()) {
          contentView.setTranslationY(Math.max(0, actionBarBottom - contentViewY));
        }

        // Change lines
        int lines = Math.max(1, (int) ((rect.height() - actionBar.getHeight()) / textMeasure.getUnsafeLineHeight()));
        // Changing the line count requests a new layout, which fires this listener again, so the
        // lines are set only when the count differs.
        if (lines != edit.getMaxLines()) {
          // Min and max are set to the same count, so the field is exactly that many lines tall.
          edit.setMinLines(lines);
          edit.setMaxLines(lines);
        }
      }
      RectRecycler.recycle(rect);
    }
  }


  /**
   * Triggers when text draw mode text changes.
   *
   * @param text new text
   */
  public void onTextChanged(String text) {
    TextLayerSettings textLayerState = getTextLayerSettings();

    // Whitespace-only text removes the selected text layer, if any, and never creates a layer.
    if (text.trim().isEmpty()) {
      if (textLayerState != null) {
        // Delete if text is empty
        layerSettings.removeLayer(textLayerState);
      }
      return;
    }

    // Create a new text unless an existing config is being edited
    if (!editMode || currentConfig == null) {
      // Else create a new text
      StateHandler handler = getStateHandler();

      UiStateText stateText = handler.getStateModel(UiStateText.class);
      // The new text takes the latest used font, colors and alignment recorded in UiStateText.
      FontAsset font = assetConfig.requireAssetById(FontAsset.class, stateText.getLatestUsedFontId());
      int latestUsedTextColor = stateText.getLatestUsedTextColor();
      int latestUsedTextBackgroundColor = stateText.getLatestUsedTextBackgroundColor();
      Paint.Align latestTextAlignment = stateText.getLatestTextAlignment();

      currentConfig = new TextStickerConfig(text, latestTextAlignment, font, latestUsedTextColor, latestUsedTextBackgroundColor);

      // The new config is shared with the layer model created here, so later edits through
      // currentConfig reach this layer.
      textLayerState = handler.createLayerSettingsModel(TextLayerSettings.class, currentConfig);

      CanvasSettings canvasSettings = handler.getStateModel(CanvasSettings.class);

      // With auto-select on, the new layer is added and selected; otherwise it is only added and
      // the end state is saved.
      if (canvasSettings.getAutoSelectSprites()) {
        layerSettings.addAndSelectLayer(textLayerState);
      } else {
        layerSettings.addLayer(textLayerState);
        saveEndState();
      }
    } else {
      // Else just edit the text
      currentConfig.setText(text);
      // If no text layer is selected, the config text changes but no layer is refreshed.
      if (textLayerState != null) {
        textLayerState.refreshConfig();
      }
    }
  }
}
