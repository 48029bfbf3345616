/*
 * Binds five optional texts, three click actions and three visibility flags onto a card with top
 * and bottom containers, an icon, a button row and two buttons. Each setter stores its value in a
 * base-class field, sets its own dirty bit, reports its variable id and requests a rebind.
 * executeBindings then takes and clears the bits under the lock and updates only the views whose
 * mask matches. Bit 0x800, set by invalidateAll, is in every mask, so it refreshes everything.
 * Whether each text is empty decides the button fallbacks and the visibility of the text views and
 * the bottom container.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class CustomContainerBinding extends ActionButtonsBindingBase {

    /**
     * Input bits are 0x1 visible, 0x2 checked, 0x4 title, 0x8 subtitle, 0x10 primary click, 0x20
     * selected, 0x40 caption, 0x80 primary text, 0x100 secondary click, 0x200 tertiary click,
     * 0x400 secondary text, and 0x800 full rebind. Higher bits are set only on the local copy
     * inside executeBindings.
     */
    public long dirtyFlags;

    public final ConstraintLayout containerTop;
    public final ConstraintLayout containerBottom;

    public CustomContainerBinding(DataBindingComponent dataBindingComponent, View view) {
        // The layout's views are mapped before the superclass constructor runs.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, null, viewsWithIds));
    }

    /**
     * The mapped array holds the root at index 0, the two containers at indexes 1 and 4, and the
     * views passed to the base constructor at 2, 3 and 5 to 10.
     */
    private CustomContainerBinding(DataBindingComponent dataBindingComponent, View view, Object[] objs) {
        super(dataBindingComponent, view, (AppCompatButton) objs[8], (AppCompatButton) objs[9], (FrameLayout) objs[10], (AppCompatImageView) objs[3], (LinearLayoutCompat) objs[7], (AppCompatTextView) objs[6], (AppCompatTextView) objs[5], (AppCompatTextView) objs[2]);
        // All bits are set first; invalidateAll below narrows this to 0x800 and schedules the
        // first bind.
        this.dirtyFlags = -1;
        // Clears the layout tags that mapBindings used to find these views. The frame at index 10
        // was found by id through viewsWithIds and is left alone.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.iconView.setTag(null);
        this.buttonRow.setTag(null);
        ((LinearLayoutCompat) objs[0]).setTag(null);
        this.containerTop = (ConstraintLayout) objs[1];
        this.containerTop.setTag(null);
        this.containerBottom = (ConstraintLayout) objs[4];
        this.containerBottom.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * No observable field is watched, so changes reach the views only through the setters.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Every setter follows the same steps: store the value, mark its bit under the lock, notify
     * its variable id, and request a rebind. The rebind runs later, so several setters called in a
     * row can share one pass.
     */
    @Override
    public final void setOnPrimaryClick(Function0<Unit> function0) {
        this.firstAction = function0;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setOnSecondaryClick(Function0<Unit> function0) {
        this.secondAction = function0;
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void setOnTertiaryClick(Function0<Unit> function0) {
        this.thirdAction = function0;
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    /**
     * Primary text goes to thirdLabel, which drives firstText and the bottom container.
     */
    @Override
    public final void setPrimaryText(CharSequence charSequence) {
        this.thirdLabel = charSequence;
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public final void setSecondaryText(CharSequence charSequence) {
        this.secondLabel = charSequence;
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    /**
     * The selected flag drives the button row's visibility.
     */
    @Override
    public final void setSelected(Boolean bool) {
        this.showSecondFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        requestRebind();
    }

    /**
     * The visible flag drives the icon's visibility.
     */
    @Override
    public final void setVisible(Boolean bool) {
        this.showThirdFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    /**
     * The checked flag drives the top container's visibility.
     */
    @Override
    public final void setChecked(Boolean bool) {
        this.showFirstFlag = bool;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    /**
     * The title is shown in thirdText.
     */
    @Override
    public final void setTitle(CharSequence charSequence) {
        this.firstLabel = charSequence;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    /**
     * The subtitle becomes the first button's text and decides whether that button is visible.
     */
    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.fourthLabel = charSequence;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(71);
        requestRebind();
    }

    /**
     * The caption becomes the second button's text.
     */
    @Override
    public final void setCaption(CharSequence charSequence) {
        this.fifthLabel = charSequence;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(82);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flag;
        Boolean bool;
        Boolean bool2;
        CharSequence charSequence;
        CharSequence charSequence2;
        Function0<Unit> function0;
        Boolean bool3;
        CharSequence charSequence3;
        CharSequence charSequence4;
        Function0<Unit> function02;
        Function0<Unit> function03;
        CharSequence charSequence5;
        // Flags are copied and cleared under the lock, so a setter called during the pass marks a
        // new rebind instead of being lost.
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        bool = this.showThirdFlag;
        bool2 = this.showFirstFlag;
        charSequence = this.firstLabel;
        charSequence2 = this.fourthLabel;
        function0 = this.firstAction;
        bool3 = this.showSecondFlag;
        charSequence3 = this.fifthLabel;
        charSequence4 = this.thirdLabel;
        function02 = this.secondAction;
        function03 = this.thirdAction;
        charSequence5 = this.secondLabel;
        boolean z = false;
        boolean z2 = true;
        // z3 is true when the subtitle has at least one character; null counts as empty.
        long j = flag & 0x808;

        boolean z3 = false;

        long j2 = 0;

        if (j != j2) {
            z3 = (charSequence2 != null ? charSequence2.length() : 0) > 0;
            if (j != j2) {
                flag |= z3 ? 0x20000L : 0x10000L;
            }
        }

        // z4 does the same for the caption.
        long j3 = flag & 0x840;
        boolean z4 = false;
        if (j3 != j2) {
            z4 = (charSequence3 != null ? charSequence3.length() : 0) > 0;
            if (j3 != j2) {
                flag |= z4 ? 0x2000L : 0x1000L;
            }
        }

        // z5 and length are computed from the primary text only when bit 0x80 or 0x800 is set;
        // otherwise they stay false and 0.
        long j4 = flag & 0x880;
        int length = 0;
        boolean z5 = false;
        if (j4 != j2) {
            length = charSequence4 != null ? charSequence4.length() : 0;
            z5 = length > 0;
        }

        // z6 is computed when either the secondary or the primary text changed, because both feed
        // the bottom container. Bit 0x4000 records an empty secondary text.
        long j5 = flag & 0xc80;
        boolean z6 = false;
        if (j5 != j2) {
            z6 = (charSequence5 != null ? charSequence5.length() : 0) > 0;
            if (j5 != j2) {
                flag |= z6 ? 0x8000L : 0x4000L;
            }
        }

        // Empty button labels fall back to the default texts.
        long j6 = flag & 0x840;
        if (j6 != j2) {
            charSequence3 = z4 ? charSequence3 : this.secondButton.getResources().getString(R.string.id_000_ok1);
        } else {
            charSequence3 = null;
        }

        // When only the secondary text changed, z5 was not computed above, so it is rebuilt here
        // for the bottom container. Example: setSecondaryText("") with primary text "A" marks
        // 0x400, so z6 is false and 0x4000 is set. z5 then becomes true, and the bottom container
        // stays visible.
        if ((flag & 0x4000) != j2) {
            z5 = (charSequence4 != null ? charSequence4.length() : length) > 0;
        }

        long j7 = flag & 0x808;
        if (j7 != j2) {
            // Example: setSubtitle("") marks 0x8 and z3 is false, so the first button gets the
            // cancel string and is then hidden by bindVisibility.
            charSequence2 = z3 ? charSequence2 : this.firstButton.getResources().getString(R.string.cancel);
        } else {
            charSequence2 = null;
        }

        long j8 = flag & 0xc80;
        if (j8 != j2) {
            // The bottom container shows when either the secondary or the primary text is
            // non-empty.
            z = z6 ? z2 : z5;
        }

        if (j7 != j2) {
            TextBindingAdapter.setText(this.firstButton, charSequence2);
            ViewBindingsKt.bindVisibility(this.firstButton, z3);
        }

        // The secondary click action is attached to the first button, with a delay argument of 0.
        if ((flag & 0x900) != j2) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.firstButton, function02);
        }

        if (j6 != j2) {
            TextBindingAdapter.setText(this.secondButton, charSequence3);
        }

        // The tertiary click action goes to the second button.
        if ((flag & 0xa00) != j2) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.secondButton, function03);
        }

        if ((flag & 0x801) != j2) {
            ViewBindingsKt.bindVisibility(this.iconView, bool);
        }

        // The primary click action goes to the icon.
        if ((flag & 0x810) != j2) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconView, function0);
        }

        if ((flag & 0x820) != j2) {
            ViewBindingsKt.bindVisibility(this.buttonRow, bool3);
        }

        if ((flag & 0x802) != j2) {
            ViewBindingsKt.bindVisibility(this.containerTop, bool2);
        }

        if (j8 != j2) {
            ViewBindingsKt.bindVisibility(this.containerBottom, z);
        }

        if ((flag & 0x880) != j2) {
            TextBindingAdapter.setText(this.firstText, charSequence4);
            ViewBindingsKt.bindVisibility(this.firstText, z5);
        }

        if ((flag & 0xc00) != j2) {
            TextBindingAdapter.setText(this.secondText, charSequence5);
            ViewBindingsKt.bindVisibility(this.secondText, z6);
        }

        if ((flag & 0x804) != j2) {
            TextBindingAdapter.setText(this.thirdText, charSequence);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x800 alone, which every mask in executeBindings
            // includes.
            this.dirtyFlags = 0x800;
        }
        requestRebind();
    }

    /**
     * Lists views that are found by id rather than by tag, each mapped to its index in the
     * bindings array; here only the frame container, at index 10.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.fl_custom_container, 10);
    }

    /**
     * Routes variable ids to the setters. An unknown id returns false, and a value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (14 == variableId) {
            setOnPrimaryClick((Function0) variable);
        } else if (18 == variableId) {
            setOnSecondaryClick((Function0) variable);
        } else if (19 == variableId) {
            setOnTertiaryClick((Function0) variable);
        } else if (22 == variableId) {
            setPrimaryText((CharSequence) variable);
        } else if (23 == variableId) {
            setSecondaryText((CharSequence) variable);
        } else if (32 == variableId) {
            setSelected((Boolean) variable);
        } else if (33 == variableId) {
            setVisible((Boolean) variable);
        } else if (34 == variableId) {
            setChecked((Boolean) variable);
        } else if (36 == variableId) {
            setTitle((CharSequence) variable);
        } else if (71 == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (82 == variableId) {
            setCaption((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
