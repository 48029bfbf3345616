/*
 * Lets the user type the text of a text design layer in a multi-line field that stays above the
 * soft keyboard. onAttached chooses the selected text design layer for editing, fills the field,
 * registers onGlobalLayout and builds a text measurer. Each layout pass then sizes the content to
 * the visible frame, lifts the action bar over the keyboard and fits the line count.
 * onBeforeDetach slides the panel away and hides the keyboard; unless detaching for auto-select,
 * it commits the trimmed text through onTextChanged, which creates, updates or removes the layer.
 * onDetached keeps uncommitted text so the next attach restores it.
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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.CanvasSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text.TextInBoundsDrawer;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.ViewUtils;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;
import ly.img.android.pesdk.utils.VectorUtils;

/**
 * Tool panel to create a text design
 */
public class TextDesignToolPanel extends AbstractToolPanel implements ViewTreeObserver.OnGlobalLayoutListener,
        TextView.OnEditorActionListener {
    public static final String TOOL_ID = "imgly_tool_text_design";
    private static final int LAYOUT = R.layout.imgly_panel_tool_text_design;
    private EditText editText;
    private View blurView;
    private View panelView;
    /**
     * Measurer given the field's typeface and size; onGlobalLayout uses its line height to decide
     * how many lines fit.
     */
    private TextInBoundsDrawer textMeasure;
    private View actionBar = null;
    private View contentView = null;
    /**
     * Layer being edited, or null when a new layer must be created on commit.
     */
    private TextDesignLayerSettings currentDesignSettings;
    /**
     * Field text kept from the last detach when it was not committed; an empty value makes
     * onAttached show the selected layer's text instead.
     */
    private String currentText = "";
    /**
     * Set when onBeforeDetach has written the text into the layers, so onDetached drops the kept
     * text.
     */
    private boolean textCommitted = false;

    private LayerListSettings layerSettings;

    private UiConfigTextDesign uiConfig;
    private UiStateTextDesign uiStateConfig;

    @Keep
    public TextDesignToolPanel(StateHandler stateHandler) {
        super(stateHandler);

        uiConfig = stateHandler.get(UiConfigTextDesign.class);
        uiStateConfig = stateHandler.get(UiStateTextDesign.class);
        layerSettings = stateHandler.get(LayerListSettings.class);
    }

    /**
     * Only the layer list is recorded for undo; the text and colour set here live on layer
     * settings held in that list.
     */
    @Override
    public Class[] getHistorySettings() {
        return new Class[]{
                LayerListSettings.class,
        };
    }

    @Override
    public int getLayoutResource() {
        return LAYOUT;
    }

    @Override
    public void onGlobalLayout() {
        if (panelView == null) {
            return;
        }

        // The visible display frame ends above the soft keyboard, so its height shrinks while the
        // keyboard is open; the rect comes from a pool and is handed back at the end.
        Rect screenVisibleRect = ViewUtils.obtainScreenVisibleDisplayFrame(panelView.getRootView());

        int[] positions2d = new int[2];
        panelView.getLocationOnScreen(positions2d);

        if (positions2d[1] < screenVisibleRect.top) {
            positions2d[1] += screenVisibleRect.top;
        }

        if (editText != null && actionBar != null && contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            // Content fills the visible height less the action bar.
            layoutParams.height = screenVisibleRect.height() - actionBar.getHeight();
            contentView.invalidate();

            float originScreenViewY = ViewUtils.getOriginScreenViewY(actionBar);

            float originScreenViewBottom = originScreenViewY + actionBar.getHeight();
            // Example: a bar top of 1700 and a height of 100 give a bottom of 1800; with the
            // keyboard open the visible bottom is 1200, so the bar moves up by 600. With no
            // overlap the distance is negative and the translation stays 0.
            float distanceToMove = (originScreenViewBottom) - screenVisibleRect.bottom;

            actionBar.setTranslationY(-Math.max(0f, distanceToMove));

            // The rect is passed with the bar's moved top and bottom; the centre check and the
            // line count below read the rect after this call.
            VectorUtils.cutVerticalIntersection(screenVisibleRect,
                    originScreenViewY + actionBar.getTranslationY(),
                    originScreenViewBottom + actionBar.getTranslationY());

            float originScreenViewConty = ViewUtils.getOriginScreenViewY(contentView);
            // When the bar sits in the upper half, the content is pushed down so it starts below
            // the bar's bottom; a content top already below the bar gives 0.
            if (originScreenViewY < screenVisibleRect.centerY()) {
                contentView.setTranslationY(Math.max(0f, originScreenViewBottom - originScreenViewConty));
            }

            // Lines that fit in the free height, at least 1: a visible height of 1000, a bar of
            // 100 and a line height of 60 give 900 / 60 = 15.
            int maxLines = Math.max(1, (int) ((screenVisibleRect.height() - actionBar.getHeight())
                    / textMeasure.getUnsafeLineHeight()));

            // Setting the line count lays the field out again, so only a changed count is applied;
            // otherwise every pass would trigger another one.
            if (maxLines != editText.getMaxLines()) {
                editText.setMinLines(maxLines);
                editText.setMaxLines(maxLines);
            }
        }

        // The pooled rect must not be used after this.
        RectRecycler.recycle(screenVisibleRect);
    }

    @Override
    public void onAttached(Context context, View root) {
        super.onAttached(context, root);

        panelView = root;

        // The action bar lives outside this panel's layout, so it is looked up from the window's
        // root view.
        actionBar = root.getRootView().findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar);
        editText = root.findViewById(R.id.textInputField);
        blurView = root.findViewById(R.id.rootView);

        contentView = root.findViewById(R.id.contentView);

        editText.setSingleLine(false);
        editText.setLines(5);

        // The emoji filter replaces any input filters the field had from its layout.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = TextInBoundsDrawer.getEditTextFilterEmoji();
        editText.setFilters(inputFilters);


        AbsLayerSettings selectedSprite = layerSettings.getSelected();

        String textInSelection = "";
        // Only a text design layer selected now is edited; otherwise a new layer is created.
        currentDesignSettings = null;
        textCommitted = false;
        if (selectedSprite instanceof TextDesignLayerSettings) {
            currentDesignSettings = (TextDesignLayerSettings) selectedSprite;
            textInSelection = currentDesignSettings.getText();
        }


        // Uncommitted text from an earlier visit wins over the layer's text; the cursor is then
        // put at the end.
        editText.setText(currentText.isEmpty() ? textInSelection : currentText);
        editText.setSelection(editText.getText().toString().length());

        // Registers onGlobalLayout; textMeasure, which that callback reads, is created just below
        // in the same call.
        checkKeyboardHeight(true);

        textMeasure = new TextInBoundsDrawer();
        Paint paint = textMeasure.getPaint();

        paint.setTypeface(editText.getTypeface());
        paint.setTextSize(editText.getTextSize());
    }

    @Override
    public int onBeforeDetach(View view, boolean isAutoSelect) {
        super.onBeforeDetach(view, isAutoSelect);
        // Slides the panel content down by its own height over 300 ms, matching the 300 returned
        // below.
        if (blurView != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(
                    blurView,
                    "translationY",
                    blurView.getTranslationY(),
                    blurView.getMeasuredHeight()));
            animatorSet.addListener(new SetHardwareAnimatedViews(view));
            animatorSet.setDuration(300);
            animatorSet.start();
        }
        // Stops layout tracking and resets the bar and field translations before the keyboard
        // closes.
        checkKeyboardHeight(false);
        switchKeyboardVisibility(false);

        // An auto-select detach leaves the layers untouched; otherwise the trimmed field text is
        // committed.
        if (!isAutoSelect && editText != null) {
            onTextChanged(editText.getText().toString().trim());
            textCommitted = true;
        }


        return 300;
    }

    /**
     * Non-empty text either creates a layer when none is being edited, or updates and selects the
     * edited one; empty text removes the edited layer, and with no edited layer nothing happens.
     */
    private void onTextChanged(String text) {
        if (!text.trim().isEmpty()) {
            if (currentDesignSettings == null) {
                Class textDesignLayerSettingsClass = TextDesignLayerSettings.class;

                StateHandler stateHandler = getStateHandler();

                UiStateTextDesign uiState = stateHandler.getStateModel(UiStateTextDesign.class);
                AssetConfig assetConfig = stateHandler.getStateModel(AssetConfig.class);
                // New layers use the layout last used in the text design UI state, fetched from
                // the asset config by that id.
                TextDesign designAsset = assetConfig.requireAssetById(TextDesign.class, uiState.getLatestUsedLayoutId());
                TextDesignLayerSettings designSettings =
                        (TextDesignLayerSettings) stateHandler.createLayerSettingsModel(
                                textDesignLayerSettingsClass,
                                designAsset);

                designSettings.setText(text);
                designSettings.setColor(getColor());


                CanvasSettings canvasSettings = stateHandler.getStateModel(CanvasSettings.class);

                // With auto-select on, the new layer is added and selected; otherwise it is only
                // added and the end state is saved here.
                if (canvasSettings.getAutoSelectSprites()) {
                    layerSettings.addAndSelectLayer(designSettings);
                } else {
                    layerSettings.addLayer(designSettings);
                    saveEndState();
                }

            } else {
                currentDesignSettings.setText(text);
                currentDesignSettings.setColor(getColor());

                layerSettings.setSelected(currentDesignSettings);
            }
        } else if (currentDesignSettings != null) {
            layerSettings.removeLayer(currentDesignSettings);
        }
    }

    /**
     * Colour for new and edited layers: the text colour last used in the text design UI state.
     */
    public int getColor() {
        return uiStateConfig.getLatestUsedTextColor();
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Any editor action, whatever its id, steps the menu back; returning true consumes the
        // action.
        getStateHandler().getStateModel(UiStateMenu.class).goBackwards(false);
        return true;
    }

    @Override
    public void onDetached() {
        // Keeps the raw, untrimmed field text for the next onAttached.
        currentText = editText != null ?
                editText.getText().toString() :
                "";
        if (textCommitted) {
            // Committed text is in the layer now, so the next onAttached shows the selected
            // layer's text.
            currentText = "";
        }
        View rootView = panelView != null ?
                panelView.getRootView() :
                null;
        // The bar is looked up again from the root view rather than read from the field, and its
        // lift from onGlobalLayout is undone.
        View actionBarView = rootView != null ?
                rootView.findViewById(ly.img.android.pesdk.ui.R.id.imglyActionBar) :
                null;

        if (actionBarView != null) {
            // reset animation
            actionBarView.setTranslationY(0);
        }
    }

    /**
     * Uses the application context's input method service; showing first gives the field focus so
     * the keyboard targets it.
     */
    private void switchKeyboardVisibility(boolean visible) {
        if (editText != null) {
            Context appContext = ApplicationContextProvider.getContext();
            InputMethodManager imm = (InputMethodManager) appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (visible) {
                editText.requestFocusFromTouch();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Removing first keeps the panel from holding two registrations of this listener; turning
     * tracking off also clears the field and bar translations.
     */
    public void checkKeyboardHeight(boolean visible) {
        if (panelView != null) {
            panelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            if (visible) {
                panelView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                editText.setTranslationY(0);
                if (actionBar != null) {
                    actionBar.setTranslationY(0);
                }
            }
        }
    }

    @Override
    public Animator createExitAnimator(View view) {
        // Fades the panel out while sliding it down by its height over 300 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1.f, 0.f),
                ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()));
        animatorSet.addListener(new SetHardwareAnimatedViews(view));
        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    public Animator createShowAnimator(View view) {
        // The panel content fades in and slides up from its height; at the end the keyboard opens,
        // or closes if the animation was cancelled.
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(ObjectAnimator.ofFloat(blurView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(blurView, "translationY", blurView.getHeight(), 0));
        animatorSet.addListener(new SetHardwareAnimatedViews(blurView));
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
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
}
