/*
 * Binding that writes two plain strings into two text views. setTitle sets bit 0x1, setSubtitle
 * bit 0x2 and invalidateAll bit 0x4. executeBindings snapshots and clears the bits under the lock,
 * then updates only the views whose bits were set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import textutils.TextBindingAdapter;

public final class SubtitleBinding extends TextBaseBinding {
    
    
    /**
     * Starts at 0; only the constructor path through mapBindings calls invalidateAll.
     */
    public long mDirtyFlags;
    
    @Override
    public final void setSubtitle(@Nullable String subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Fires property id 24, which setVariable routes to setSubtitle.
        notifyPropertyChanged(24);
        requestRebind();
    }
    
    @Override
    public final void setTitle(@Nullable String title) {
        this.titleText = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 108, which setVariable routes to setTitle.
        notifyPropertyChanged(108);
        requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.titleText;
        String subtitle = this.subtitleText;

        // The mask 0x6 is the subtitle bit plus the full-refresh bit. Example: after setTitle
        // alone the flags are 0x1, and 0x1 & 0x6 is 0, so the subtitle view is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
        // The mask 0x5 is the title bit plus the full-refresh bit; in the same example 0x1 & 0x5
        // is 1, so the title view is updated.
        if ((dirtyFlags & 0x5L) != 0) {

            TextBindingAdapter.setText(this.titleView, title);
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks, so both views are rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    public SubtitleBinding(DataBindingComponent bindingComponent, View root,
                           AppCompatTextView subtitleView, AppCompatTextView titleView) {
        super(bindingComponent, root, subtitleView, titleView);
    }

    /** Binds an inflated layout_title_with_count (the binder mapper's entry): the count (binding_1) over its label (binding_2). */
    public SubtitleBinding(DataBindingComponent bindingComponent, View root) {
        // Returns three slots: 0 the root, 1 the view passed on as subtitleView, and 2 the view
        // passed on as titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SubtitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Delegates to the public constructor to store the views, then clears the tags and
        // schedules the first bind.
        this(bindingComponent, root, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 24 and 108 go to setSubtitle and setTitle; any other id returns false.
        if (24 == variableId) {
            setSubtitle((String) variable);
        } else if (108 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
