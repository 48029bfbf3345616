/*
 * Binds a row of text with left and right icons to a subtitle and an optional click callback. Each
 * setter stores its value, raises a bit in dirtyFlags under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits in one step and updates only the views
 * whose masks match. Bit 1 marks the callback, bit 2 the subtitle and bit 8 a full invalidation,
 * so every view mask includes 8.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ActionRowBinding extends ActionTextBinding {
    /**
     * Pending-change bits; read and written only inside synchronized (this), so setters on other
     * threads cannot lose each other's bits.
     */
    public long dirtyFlags;
    public final ConstraintLayout container;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in: bit 8 lies in every mask that
            // executeBindings tests, so one pass refreshes every view.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int countOrFilter, Object field, int fieldId) {
        return false;
    }

    @Override
    public final void setOnClick(Function0<kotlin.Unit> onClick) {
        // The field is written before the bit is raised, so a pass that sees the bit also sees the
        // new callback.
        this.onClick = onClick;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(66);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyBits;
        synchronized (this) {
            // Snapshot and clear happen together; a setter that runs after this point leaves its
            // bit for the next pass instead of losing it.
            dirtyBits = dirtyFlags;
            dirtyFlags = 0;
        }
        Function0<kotlin.Unit> clickAction = this.onClick;
        CharSequence subtitle = this.subtitle;
        boolean drawable = true;
        boolean noClickAction = false;
        float drawablePadding = 0.0f;
        int drawableSize = 0;
        boolean clickable = false;
        if ((dirtyBits & 13) != 0) {
            // Bit 32 carries this null check on to the padding choice below. Example:
            // setOnClick(null) leaves dirtyBits at 1, which matches masks 13 and 9 but not 10, so
            // the padding uses default_space_8 and the right icon is hidden, while the subtitle
            // text is left alone.
            noClickAction = clickAction == null;
            if ((dirtyBits & 13) != 0) {
                if (noClickAction) {
                    dirtyBits |= 32L;
                } else {
                    dirtyBits |= 16L;
                }
            }
            if ((dirtyBits & 13) != 0) {
                dirtyBits |= 256L;
            }
            // The right icon is shown only when a callback exists and the callback bit or the
            // full-rebind bit is pending.
            clickable = (dirtyBits & 9) != 0 && clickAction != null;
        }
        if ((dirtyBits & 32) == 0) {
            drawable = false;
        }
        if ((dirtyBits & 13) != 0) {
            if (!noClickAction) {
                drawable = false;
            }
            if ((dirtyBits & 13) != 0) {
                if (drawable) {
                    dirtyBits |= 128L;
                } else {
                    dirtyBits |= 64L;
                }
            }
            // Wider end padding when there is no click action
            if (drawable) {
                drawableSize = R.dimen.default_space_8;
            } else {
                drawableSize = R.dimen.default_space_4;
            }
            drawablePadding = this.container.getResources().getDimension(drawableSize);
        }
        if ((dirtyBits & 13) != 0) {
            // The left icon is hidden on every pass that touches the callback.
            ViewBindingsKt.bindVisibility(super.leftIcon, false);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.container, drawablePadding);
        }
        if ((dirtyBits & 9) != 0) {
            ViewBindingsKt.bindVisibility(super.rightIcon, clickable);
            // The same callback, null or not, becomes the right icon's listener, with a zero
            // delay.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, super.rightIcon, clickAction);
        }
        if ((dirtyBits & 12) != 0) {
            // The container's own listener is cleared, leaving the right icon as the only view
            // given a listener here.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, null);
        }
        if ((dirtyBits & 10) != 0) {
            textutils.TextBindingAdapter.setText(super.text, subtitle);
        }
    }

    public ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Maps four views: index 0 is the container, 1 the text, 2 the left icon and 3 the right
        // icon.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private ActionRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[1]);
        // The -1 is overwritten by invalidateAll at the end of this constructor.
        this.dirtyFlags = -1;
        // Clears the tags once mapBindings has located the views.
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.text.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter, using the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (14 == variableId) {
            setOnClick((Function0) variable);
        } else if (66 == variableId) {
            setSubtitle((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
