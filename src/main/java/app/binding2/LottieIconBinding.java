/*
 * Binds a title with an icon image and a Lottie view. Three setters store active, text and
 * visible, and each sets its own dirty bit; executeBindings then applies only the parts whose bits
 * are set. The active flag picks the title color and bold style, text fills the title, and visible
 * toggles the icon image. The mapping constructor finds the views, clears their tags and schedules
 * a full bind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import textutils.TextBindingAdapter;

public final class LottieIconBinding extends ProfileHeaderBinding2 {
    /**
     * Filled once in the static block and read by mapBindings in the mapping constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.icon, 3);
    }

    /**
     * Each setter stores its value before setting its bit, and notifies with the id that
     * setVariable maps to it: 94 here, 108 for text and 122 for visible.
     */
    @Override
    public final void setActive( Boolean bool) {
        this.active = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged( 94);
        requestRebind();
    }

    @Override
    public final void setText( String str) {
        this.text = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged( 108);
        requestRebind();
    }

    @Override
    public final void setVisible( Boolean bool) {
        this.visible = bool;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged( 122);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
         long j;
        int i;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean bool = this.active;
        String str = this.text;
        Boolean bool2 = this.visible;
        // dirty bits: 1 active state, 2 text, 4 icon visibility, 8 full rebind
         long j2 = j & 9;
        // A null active unboxes to false. Example: active TRUE picks gray_333 and bold text, while
        // FALSE or null picks gray_666.
        int i3 = 0;
        if (j2 != 0) {
            boolean isActive = ViewDataBinding.safeUnbox(bool);
            if (j2 != 0) {
                j |= isActive ? 32 : 16;
            }
            if (isActive) {
                i = kr.zalnobex.me.idus.R.color.gray_333;
            } else {
                i = kr.zalnobex.me.idus.R.color.gray_666;
            }
            // The color is resolved only when bit 1 or 8 is set, and it is applied below under the
            // same test, so the initial zero is never written as a color.
            i3 = ViewDataBinding.getColorFromResource(this.titleView, i);
        }
         long j3 = j & 10;
         // Example: after setText alone j is 2, so only j & 10 matches and only the title text
         // changes; after invalidateAll j is 8, and the masks 9, 10 and 12 all match.
         long j4 = 12 & j;
        if (j4 != 0) {
            // The icon image's visibility follows visible, which is passed as the boxed Boolean
            // and may be null.
            ViewBindingsKt.bindVisibility(this.imageView, bool2);
        }
        if (j3 != 0) {
            TextBindingAdapter.setText(this.titleView, str);
        }
        if ((j & 9) != 0) {
            this.titleView.setTextColor(i3);
            ViewBindingsKt.setBoldText(this.titleView, bool, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8, which passes all three masks, so every part is
            // rebound.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    public LottieIconBinding(DataBindingComponent bindingComponent, View view, final LottieAnimationView lottieAnimationView, final AppCompatImageView appCompatImageView, final AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, lottieAnimationView, appCompatImageView, appCompatTextView);
    }

    /** The mapper's constructor: views by tag (binding_1 icon image, binding_2 title) and the lottie view by id (slot 3). */
    public LottieIconBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIdMap));
    }

    private LottieIconBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (LottieAnimationView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // The two bound views lose their lookup tags as well; the Lottie view, which was found by
        // id, is left as it is.
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        // Queues the first full bind with bit 8.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false; a value of the wrong type for a known id fails the cast.
        if (94 == variableId) {
            setActive((Boolean) variable);
        } else if (108 == variableId) {
            setText((String) variable);
        } else if (122 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
