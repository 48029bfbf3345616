/*
 * Binds a text view from a RichTextModel's spannable text, next to a compose view handed to the
 * base class. setItem sets bit 1 and requests a rebind; executeBindings sets the text when bit 1
 * or 2 is pending.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import artist.pager.RichTextModel;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class VideoTextBinding extends ComposeTextBinding3 {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at 0, and only the mapping constructor calls invalidateAll. A binding made with the
     * public four-argument constructor therefore has no pending work until setItem or
     * invalidateAll is called.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_video, 2);
    }

    public VideoTextBinding(DataBindingComponent component, View view, ComposeView composeView,
                            AppCompatTextView textView) {
        // Maps nothing, clears no tags and does not invalidate; the caller supplies both views
        // already found.
        super(component, view, composeView, textView);
    }

    /** As the mapper builds it from its layout (item_artist_video_group): the title (binding_1) and the compose view (compose_video). */
    public VideoTextBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
    }

    private VideoTextBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 2 is the compose view and slot 1 the text view; the tags are cleared and the root
        // registered only after the delegated constructor returns.
        this(component, root, (ComposeView) bindings[2], (AppCompatTextView) bindings[1]);
        root.setTag(null);
        textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; both bits fall in mask 3.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        RichTextModel item = listener;

        long l1 = (dirtyFlags & 3L);
        // With no pending bit or a null item, the text is null.
        SpannableStringBuilder text = l1 != 0L && item != null ? item.getText() : null;
        if (l1 != 0) {
            TextBindingAdapter.setText(textView, text);
        }

    }


    @Override
    public final void setItem(RichTextModel item) {
        // Stores the item in the base class's listener field, sets bit 1, notifies id 115 and
        // requests a rebind.
        this.listener = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 115 is accepted, and it is routed to setItem; any other id returns false.
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((RichTextModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
