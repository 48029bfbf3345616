/*
 * Binds a title, a subtitle and a click action onto a header layout that has an icon, two texts
 * and a FrameLayout root. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings then updates only the views whose bit, or the invalidate bit 0x8, is set. No
 * observable fields are tracked, so onFieldChange always returns false.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import kr.zalnobex.me.idus.R;

public final class IconLabelBinding2 extends SheetHeaderBinding {

    public static final SparseIntArray VIEWS_WITH_IDS;
    public final FrameLayout rootLayout;
    /**
     * Bits: 0x1 subtitle, 0x2 title, 0x4 click action, 0x8 invalidate all. The initial -1 is
     * replaced by 0x8 in the constructor's invalidateAll.
     */
    public long dirtyFlags = -1L;

    public IconLabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots and no includes; only the icon is located by id, into slot 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private IconLabelBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the icon, slots 2 and 1 are the two text views, and slot 0 is the root
        // FrameLayout.
        super(root, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], bindingComponent);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setOnActionClick(Function0<kotlin.Unit> onActionClick) {
        this.onActionClick = onActionClick;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setSubtitleText(CharSequence subtitleText) {
        this.subtitleText = subtitleText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CharSequence subtitleText = this.subtitleText;
        final CharSequence titleText = this.titleText;
        final Function0<kotlin.Unit> onActionClick = this.onActionClick;
        boolean titleIsNotEmpty = false;

        // 0xa is title or invalidate. After setSubtitleText alone, dirtyFlags is 0x1, and 0x1 &
        // 0xa = 0, so this block is skipped and only the 0x9 block runs.
        if ((dirtyFlags & 0xaL) != 0) {
            if (titleText != null) {
                // A null or zero-length title leaves the flag false, and that is the value
                // bindVisibility receives for the title view.
                titleIsNotEmpty = (titleText != null ? titleText.length() : 0) > 0;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapter.setText(this.title, titleText);
            ViewBindingsKt.bindVisibility(this.title, titleIsNotEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The click action goes on the title view, not the icon, and a null action is passed
            // through unchanged.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.title, onActionClick);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextBindingAdapter.setText(this.subtitle, subtitleText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 satisfies all three masks, 0xa, 0xc and 0x9, so the next pass rebinds
            // every view.
            dirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.iv_icon, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids 1, 11 and 66 route to the title, click and subtitle setters, matching the
        // ids each of them notifies.
        if (1 == variableId) {
            setTitleText((CharSequence) variable);
        } else if (11 == variableId) {
            setOnActionClick((Function0) variable);
        } else if (66 == variableId) {
            setSubtitleText((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
