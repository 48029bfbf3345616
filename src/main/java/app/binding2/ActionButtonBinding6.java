/*
 * Binds two buttons of a survey step to a checked flag and a SurveyCategory2 state. Each setter
 * stores its value, ORs its own bit into dirtyFlags and requests a rebind; executeBindings later
 * takes and clears those bits and updates only the views whose mask they hit. The left button gets
 * its enabled state, text colour and label from the checked flag and the state, and its clicks go
 * to a NextClickAction. The right button's visibility and its PrevClickAction come from the state
 * alone. Both actions are created once and then re-pointed at each newly bound state.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.state.ViewState;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import survey.SurveyCategory2;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ActionButtonBinding6 extends ActionButtonsBinding2 {
    /**
     * Bit 1 means checked changed, bit 2 means state changed, and bit 4 (from invalidateAll) means
     * a full rebind; the branch bits 8 to 256 are only ORed into executeBindings' local copy,
     * never into this field.
     */
    public long dirtyFlags;
    /**
     * Created on the first bind with a non-null state and reused after that, so every rebind hands
     * the same listener object to the left button.
     */
    public NextClickAction nextAction;
    public PrevClickAction prevAction;

    public ActionButtonBinding6(DataBindingComponent f_2Var, View view, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        super(f_2Var, view, appCompatButton, appCompatButton2);
        setRootTag(view);
        // Starting with bit 4 makes the first executeBindings run every branch, because 4 lies
        // inside each of the masks 5, 6 and 7.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits, and that is enough: bit 4 alone passes every
            // mask executeBindings tests.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // executeBindings registers no observables, so no field change can mark anything dirty.
        return false;
    }

    @Override
    public final void setState(SurveyCategory2 surveyCategory) {
        this.state = surveyCategory;
        synchronized (this) {
            // Bit 2 makes the next pass rebuild the click actions, the right button's visibility
            // and the left button's label (mask 7), but not its colour or enabled state (mask 5).
            this.dirtyFlags |= 2;
        }
        // Notifies property listeners of id 105, the same id setVariable routes to setState.
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // its bit again for the next pass, so the change is not lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z3 = this.checked;
        SurveyCategory2 surveyCategory = this.state;
        // Mask 5 (checked changed or full rebind) gates the left button's enabled state and text
        // colour.
        long j2 = j & 5;
        int i2 = 0;
        int i;
        if (j2 != 0) {
            if (j2 != 0) {
                j = z3 ? j | 256 : j | 128;
            }
            // Example: checked true picks the white colour resource and checked false picks
            // gray_scale03; the same flag also enables or disables the button below.
            i = ViewDataBinding.getColorFromResource(this.leftButton, z3 ? R.color.white : R.color.gray_scale03);
        } else {
            i = 0;
        }
        long j3 = j & 7;
        int i3 = 1;
        PrevClickAction prevClickAction;
        NextClickAction nextClickAction;
        boolean z4;
        int i4;
        if (j3 != 0) {
            // The click actions and the right button's visibility are rebuilt only when the state
            // changed (mask 6); with a null state they stay null, so both listeners are set to
            // null and bindVisibility receives false.
            if ((j & 6) != 0 && surveyCategory != null) {
                prevClickAction = this.prevAction;
                if (prevClickAction == null) {
                    prevClickAction = new PrevClickAction();
                    this.prevAction = prevClickAction;
                }
                prevClickAction.value = surveyCategory;
                nextClickAction = this.nextAction;
                if (nextClickAction == null) {
                    nextClickAction = new NextClickAction();
                    this.nextAction = nextClickAction;
                }
                nextClickAction.value = surveyCategory;
                z4 = surveyCategory.showPrevButton;
            } else {
                z4 = false;
                prevClickAction = null;
                nextClickAction = null;
            }
            // useNextLabel is read whenever any of bits 1, 2 or 4 is set, so a change to checked
            // alone still recomputes the label.
            if (surveyCategory != null ? surveyCategory.useNextLabel : false) {
                i4 = 1;
            } else {
                i4 = 0;
            }
            if (j3 != 0) {
                if (i4 != 0) {
                    // Bit 16 records that useNextLabel is true and bit 8 that it is false; only 16
                    // is read later.
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
        } else {
            z4 = false;
            i4 = 0;
            prevClickAction = null;
            nextClickAction = null;
        }
        // i3 ends as 1 only when useNextLabel is true and the button is checked.
        if ((16 & j) != 0) {
            if ((j & 5) != 0) {
                j = z3 ? j | 256 : j | 128;
            }
            if (!z3) {
                i3 = 0;
            }
        } else {
            i3 = 0;
        }
        long j4 = j & 7;
        if (j4 != 0) {
            // i2 becomes useNextLabel AND checked; bit 64 then marks the fixed label and bit 32
            // marks the state's own buttonText.
            if (i4 != 0) {
                i2 = i3;
            }
            if (j4 != 0) {
                j = i2 != 0 ? j | 64 : j | 32;
            }
        }
        // Example: useNextLabel true with checked false gives i2 0 and bit 32, so the label is
        // buttonText; useNextLabel false always gives buttonText; a null state gives null text.
        String str = (32 & j) != 0 && surveyCategory != null ? surveyCategory.buttonText : null;
        long j5 = j & 7;
        if (j5 != 0) {
            // a checked button in the "next" state shows the fixed "next" label
            if (i2 != 0) {
                str = this.leftButton.getResources().getString(R.string.next);
            }
        } else {
            str = null;
        }
        if ((j & 5) != 0) {
            this.leftButton.setEnabled(z3);
            this.leftButton.setTextColor(i);
        }
        if (j5 != 0) {
            TextBindingAdapter.setText(this.leftButton, str);
        }
        if ((j & 6) != 0) {
            // Both listeners use a zero delay, and on each state change they get the same action
            // instances, now holding the new state.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.leftButton, nextClickAction);
            ViewBindingsKt.bindVisibility(this.rightButton, z4);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rightButton, prevClickAction);
        }
    }

    @Override
    public final void setChecked(boolean z) {
        this.checked = z;
        synchronized (this) {
            // Bit 1 limits the next pass to the left button's enabled state, colour and label.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Left-button click: posts Loading (the next step) on the bound state's events, where the step's
     * fragment and its click log read it. Before the first bind
     * with a non-null state, value is null.
     */
    public static final class NextClickAction implements Function0 {
        /**
         * Overwritten on every state bind, so a click acts on the most recently bound non-null
         * state.
         */
        public SurveyCategory2 value;

        @Override
        public final Object invoke() {
            this.value.events.onEntityUpdated(ViewState.Loading.INSTANCE);
            return null;
        }
    }

    /**
     * Right-button click: posts Failed (the previous step) on the bound state's events.
     */
    public static final class PrevClickAction implements Function0 {
        /**
         * Set together with NextClickAction's value in the same bind, so both buttons always act
         * on one state.
         */
        public SurveyCategory2 value;

        @Override
        public final Object invoke() {
            this.value.events.onEntityUpdated(ViewState.Failed.INSTANCE);
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 105 or 46 returns false. For 46 the Boolean is unboxed, so a null
        // value throws NullPointerException.
        if (105 == variableId) {
            setState((SurveyCategory2) variable);
        } else if (46 == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
