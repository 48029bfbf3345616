/*
 * Runs a text-entry panel that creates or edits a text design layer. On attach it loads the
 * selected text design layer's text and color, or the last used color, fills the edit field and a
 * color list, and starts listening for global layout changes. While the panel is up,
 * onGlobalLayout moves the action bar, color list and content area so they fit the visible display
 * frame, and it sets how many lines the edit field shows. On detach without keepSelection, the
 * trimmed text is committed through onTextChanged. currentText carries uncommitted text from
 * onDetached to the next onAttached.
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
import androidx.recyclerview.widget.RecyclerView;

import app.ui.creditcard.CallbackDispatcher;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

public class LegacyTextDesignToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener, TextView.OnEditorActionListener {

    private static final int LAYOUT = R.layout.imgly_panel_tool_text_design;
    public static final String TOOL_ID = "imgly_tool_text_design_legacy";

    private View actionBar = null;
    private View contentView = null;
    private View blurView;
    private RecyclerView colorList;
    private EditText editText;
    /**
     * Color used on commit. It is set on attach from the edited layer or from UiStateTextDesign,
     * and changed by color item clicks.
     */
    private int selectedColor = 0;
    /**
     * Text carried from one detach to the next attach when it was not committed. onDetached resets
     * it to empty after a commit.
     */
    private String currentText = "";
    /**
     * Set once onBeforeDetach has passed the text to onTextChanged, so onDetached knows the text
     * is already in a layer.
     */
    private boolean textCommitted = false;

    /**
     * Layer being edited. It is null when no text design layer was selected at attach, and then a
     * commit creates a new layer.
     */
    private TextDesignLayerSettings currentDesignSettings;
    private UiConfigTextDesign uiConfig;
    private DataSourceListAdapter colorAdapter;
    /**
     * Uses the edit field's typeface and size, so its line height matches the field when
     * onGlobalLayout counts the lines that fit.
     */
    private TextInBoundsDrawer textMeasure;

    private LayerListSettings layerSettings;

    @Keep
    public LegacyTextDesignToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        uiConfig = stateHandler.getStateModel(UiConfigTextDesign.class);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    }

    /**
     * Only stores the item's color; the layer itself changes only when the text is committed.
     */
    public static void applySelectedColor(LegacyTextDesignToolPanel target, ColorItem source) {
        target.onColorItemSelected(source);
    }

    private void onColorItemSelected(ColorItem colorItem) {
        selectedColor = colorItem.getData().getColor();
    }

    /**
     * Input that is only whitespace removes the edited layer, if there is one, and creates
     * nothing. Other input either updates the edited layer and selects it again, or builds a new
     * layer from the layout id last used in UiStateTextDesign.
     */
    private void onTextChanged(String newText, int color) {
        if (!newText.trim().isEmpty()) {
            if (currentDesignSettings == null) {

                Class<TextDesignLayerSettings> layerClass = TextDesignLayerSettings.class;
                StateHandler stateHandler = getStateHandler();

                UiStateTextDesign textDesign = stateHandler.getStateModel(UiStateTextDesign.class);
                TextDesign design = stateHandler.getStateModel(AssetConfig.class)
                        .requireAssetById(TextDesign.class, textDesign.getLatestUsedLayoutId());

                //noinspection ConstantConditions
                TextDesignLayerSettings designSettings = (TextDesignLayerSettings) stateHandler
                        .createLayerSettingsModel(layerClass, design);

                designSettings.setText(newText);
                designSettings.setColor(color);
                // With sprite auto-selection on, the new layer is added and selected; otherwise it
                // is only added and the end state is saved.
                if (stateHandler.getStateModel(CanvasSettings.class).getAutoSelectSprites()) {
                    layerSettings.addAndSelectLayer(designSettings);
                } else {
                    layerSettings.addLayer(designSettings);
                    //noinspection deprecation
                    saveEndState();
                }
            } else {
                currentDesignSettings.setText(newText);
                currentDesignSettings.setColor(color);
                layerSettings.setSelected(currentDesignSettings);
            }
        } else {
            if (currentDesignSettings != null) {
                layerSettings.removeLayer(currentDesignSettings);
            }
        }
    }


    private View panelView;

    /**
     * Does nothing before onAttached has set editText. When showing the keyboard, focus is
     * requested first so the soft input is opened for this field.
     */
    private void switchKeyboardVisibility(boolean showKeyboard) {
        if (editText != null) {
            Context context = ly.img.android.ApplicationContextProvider.getAppContext();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (showKeyboard) {
                editText.requestFocusFromTouch();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * The listener is always removed first, so repeated calls with true register it only once.
     * Passing false also puts the edit field and action bar back at zero translation.
     */
    public void checkKeyboardHeight(boolean addListener) {
        if (panelView != null) {
            panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (addListener) {
                panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                editText.setTranslationY(0.0F);
                if (actionBar != null) {
                    actionBar.setTranslationY(0.0F);
                }
            }
        }
    }

    @Override
    public Animator createExitAnimator(View panelView) {
        AnimatorSet set = new AnimatorSet();
        // Fades the whole panel out and slides it down by its own height over 300 ms.
        Animator button = ObjectAnimator.ofFloat(panelView, "alpha", 1, 0);
        Animator translation = ObjectAnimator.ofFloat(panelView, "translationY", 0, panelView.getHeight());
        set.playTogether(
                button,
                translation
        );
        set.addListener(new SetHardwareAnimatedViews(panelView));
        set.setDuration(300);

        return set;
    }

    @Override
    public Animator createShowAnimator(View panelView) {
        AnimatorSet showAnimatorSet = new AnimatorSet();
        // Animates only blurView; the keyboard opens after the animation ends.
        Animator button = ObjectAnimator.ofFloat(blurView, "alpha", 0, 1);
        Animator translation = ObjectAnimator.ofFloat(blurView, "translationY", blurView.getHeight(), 0);

        showAnimatorSet.playTogether(
                button, // Fade the background instead of the whole view to have a no flickering animation.
                translation // Translate the background instead of the whole view to have a no flickering animation.
        );
        showAnimatorSet.addListener(new SetHardwareAnimatedViews(blurView));
        showAnimatorSet.setDuration(300);
        showAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            boolean isCanceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                isCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel as well, so the flag decides between
                // showing and hiding the keyboard.
                switchKeyboardVisibility(!isCanceled);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        return showAnimatorSet;
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onAttached(Context context, final View root) {
        super.onAttached(context, root);
        panelView = root;
        // Searched from the root view because the action bar is outside this panel's layout.
        actionBar = root.getRootView().findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar);
        editText = root.findViewById(R.id.textInputField);
        blurView = root.findViewById(R.id.rootView);
        colorList = root.findViewById(R.id.rv_text_colors);
        contentView = root.findViewById(R.id.contentView);
        //noinspection deprecation
        editText.setSingleLine(false);
        editText.setLines(5);
        // This array replaces any filters the field already had, leaving only the emoji filter
        // from TextInBoundsDrawer.
        InputFilter[] filters = {TextInBoundsDrawer.getEditTextFilterEmoji()};
        editText.setFilters(filters);

        String previousText = "";
        // Only a text design layer selected now is edited; otherwise a new layer is created.
        currentDesignSettings = null;
        textCommitted = false;

        AbsLayerSettings selected = layerSettings.getSelected();
        if (selected instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) selected;
            selectedColor = currentDesignSettings.getColor();
            previousText = currentDesignSettings.getText();
        } else {
            selectedColor = getStateHandler().getStateModel(UiStateTextDesign.class).getLatestUsedTextColor();
        }

        // Uncommitted text from the last detach wins over the layer's stored text.
        if (!currentText.isEmpty()) {
            previousText = currentText;
        }

        editText.setText(previousText);
        // Puts the cursor at the end of the loaded text.
        editText.setSelection(editText.getText().length());

        checkKeyboardHeight(true);
        textMeasure = new TextInBoundsDrawer();
        Paint textMeasurePaint = textMeasure.getPaint();
        textMeasurePaint.setTypeface(editText.getTypeface());
        textMeasurePaint.setTextSize(editText.getTextSize());

        colorAdapter = new DataSourceListAdapter();
        colorAdapter.setData(uiConfig.getTextColorList());
        // The labeled block stops at the first color item equal to selectedColor. If no item
        // matches, nothing is selected and the list is not scrolled.
        selectColor:
        {
            for (ColorItem colorItem : uiConfig.getTextColorList()) {
                if (colorItem.getData().getColor() == selectedColor) {
                    colorAdapter.setSelection(colorItem);
                    colorList.scrollToPosition(colorAdapter.getPosition(colorItem));
                    break selectColor;
                }
            }
        }

        colorList.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener(new CallbackDispatcher(8, this));
    }

    @Override
    public int onBeforeDetach(View root, boolean keepSelection) {
        super.onBeforeDetach(root, keepSelection);

        if (keepSelection) {
            layerSettings.setSelected(null);
        }

        if (blurView != null) {
            AnimatorSet set = new AnimatorSet();
            // Slides the background from its current offset down by its measured height.
            Animator translation = ObjectAnimator.ofFloat(blurView, "translationY", blurView.getTranslationY(), blurView.getMeasuredHeight());

            set.playTogether(translation);
            set.addListener(new SetHardwareAnimatedViews(root));
            set.setDuration(300);
            set.start();
        }

        // Stops layout tracking and resets the translations before the keyboard is hidden.
        checkKeyboardHeight(false);
        switchKeyboardVisibility(false);
        UiStateTextDesign uiState = getStateHandler().getStateModel(UiStateTextDesign.class);
        // The color is saved as the last used color even when no text is committed.
        uiState.setTextColor(selectedColor);

        if (!keepSelection) {
            if (editText != null) {
                // Trimmed, so leading and trailing whitespace never reaches the layer, and text
                // that is only whitespace removes it.
                onTextChanged(editText.getText().toString().trim(), selectedColor);
                textCommitted = true;
            }
        }
        return 300;
    }

    @Override
    public void onDetached() {
        // Keeps the untrimmed text for the next attach.
        currentText = editText != null ? editText.getText().toString() : null;
        if (textCommitted) {
            // Committed text is in the layer now, so the next attach shows the selected layer's
            // text.
            currentText = "";
        }
        // Looks up the action bar again from the panel's root view and resets its offset.
        View root = panelView != null ? panelView.getRootView() : null;
        View actionBar = root != null ? root.findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar) : null;
        if (actionBar != null) {
            actionBar.setTranslationY(0.0F);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        UiStateMenu menuState = getStateHandler().getStateModel(UiStateMenu.class);
        menuState.goBackwards(false);
        return true;
    }

    @Override
    public void onGlobalLayout() {
        if (panelView != null) {
            // Visible display frame of the window. It is shrunk step by step below and returned to
            // RectRecycler at the end.
            Rect displayRect = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());
            int[] e = new int[2];
            panelView.getLocationOnScreen(e);
            int windowTop = e[1];
            if (windowTop < displayRect.top) {
                e[1] = windowTop + displayRect.top;
            }

            if (editText != null && actionBar != null && contentView != null) {
                // Content height is the visible height minus the action bar, for example 1200 -
                // 150 = 1050 px.
                contentView.getLayoutParams().height = displayRect.height() - actionBar.getHeight();
                contentView.invalidate();
                float actionBarTop = ViewUtils.getOriginScreenViewY(actionBar);
                float actionBarBottom = actionBarTop + actionBar.getHeight();
                // A positive overlap moves the bar up by that amount: with its bottom at 1900 and
                // the visible bottom at 1200, it moves up 700. A bar already inside the frame
                // gives a negative overlap and a translation of 0.
                float actionBarBottomOverlap = actionBarBottom - displayRect.bottom;
                actionBar.setTranslationY(-Math.max(0.0F, actionBarBottomOverlap));
                // Passes the bar's translated vertical span to cutVerticalIntersection on
                // displayRect, so the color list below is fitted against the rect as it is after
                // this call.
                VectorUtils.cutVerticalIntersection(displayRect,
                        actionBar.getTranslationY() + actionBarTop,
                        actionBar.getTranslationY() + actionBarBottom);

                float colorListTop = ViewUtils.getOriginScreenViewY(colorList);
                float colorListBottom = colorListTop + colorList.getHeight();
                float colorListBottomOverlap = colorListBottom - displayRect.bottom;
                // Same overlap rule as the action bar, applied to the color list.
                colorList.setTranslationY(-Math.max(0.0F, colorListBottomOverlap));
                VectorUtils.cutVerticalIntersection(displayRect,
                        colorList.getTranslationY() + colorListTop,
                        colorList.getTranslationY() + colorListBottom);

                float contentViewTop = ViewUtils.getOriginScreenViewY(contentView);
                // The content is pushed below the action bar only when the bar sits in the upper
                // half of the visible area, and Math.max keeps it from ever moving up.
                if (actionBarTop < displayRect.centerY()) {
                    contentView.setTranslationY(Math.max(0, actionBarBottom - contentViewTop));
                }

                // Line count is the remaining visible height minus the bar, divided by the line
                // height, with at least 1. For example, (1050 - 150) / 60 gives 15 lines.
                int currentLines = Math.max(1, (int) ((displayRect.height() - actionBar.getHeight()) / textMeasure.getUnsafeLineHeight()));
                // Min and max lines are set only when the count changes, so an unchanged count
                // leaves the field alone on each layout pass.
                if (currentLines != editText.getMaxLines()) {
                    editText.setMinLines(currentLines);
                    editText.setMaxLines(currentLines);
                }


            }

            // The rect goes back to the recycler and is not used after this line.
            RectRecycler.recycle(displayRect);
        }
    }
}
