/*
 * Binds an ArtistCommentData to four views: a picture loaded by URL, a name, the comment text, and
 * a divider shown or hidden by the isFirst flag. Pending changes are recorded in dirtyFlags under
 * the object's lock. executeBindings takes a snapshot of the flags and clears them before it
 * touches any view, so a rebind request that races with binding is not lost. The mapping
 * constructor clears the view tags and calls invalidateAll, so the first pass binds every view. No
 * observable field is watched, and setVariable accepts no id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import comment.ArtistCommentData;

import kr.zalnobex.me.idus.R;

import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;

public final class CommentItemBinding extends BaseAdBinding {
    public static final SparseIntArray sparseIntIds = new SparseIntArray();
    /**
     * These are the pending-change bits: invalidateAll sets 2, and executeBindings rebinds all
     * four views whenever any bit in the mask 3 is set.
     */
    public long dirtyFlags;

    static {
        sparseIntIds.put(R.id.ib_comment_delete, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in, because a full rebind already covers any
            // smaller pending change.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean dividerVisible = false;
        String subtitle = null;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags inside the lock means a request that arrives during binding sets
            // fresh bits and schedules another pass.
            this.dirtyFlags = 0;
        }
        String imageUrl = null;
        ArtistCommentData comment = this.comment;
        if ((dirtyFlags & 3) != 0 && comment != null) {
            // The divider flag comes from isFirst, the title from the writer's name, the subtitle
            // from the comment text and the image URL from the writer's picture.
            dividerVisible = comment.isFirst();
            title = comment.getName();
            subtitle = comment.getText();
            imageUrl = comment.getPicUrl();
        }
        // This block runs even when comment is null. The views then get a null URL, null texts and
        // dividerVisible false, which blanks a reused row.
        if ((dirtyFlags & 3) != 0) {
            // The same empty-logo drawable is passed for both drawable arguments, together with
            // center_crop scaling and true as the last flag.
            ViewBindingsKt.loadImage(this.imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), true);
            TextBindingAdapter.setText(this.titleView, title);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
            ViewBindingsKt.setVisibleOrGone(this.divider, dividerVisible);
        }
    }

    public CommentItemBinding(DataBindingComponent component, View root, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, View divider) {
        super(component, root, imageView, titleView, subtitleView, divider);
    }

    /** As the mapper builds it from its layout (layout_artist_profile_comment_item): picture binding_1, name binding_2,
     *  comment binding_3, divider binding_4. */
    public CommentItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, sparseIntIds));
    }

    private CommentItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        this(component, root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (View) bindings[4]);
        // The tags that the layout's binding markers left on the views are cleared, and setRootTag
        // then links the root back to this binding.
        root.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // This sets the flags to 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
