package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import app.model.ViewBindingsKt;
import comment.ArtistCommentData;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

/**
 * Binds layout_artist_profile_comment_reply_item (a reply under a comment on the artist's profile,
 * ArtistCommentReplyViewHolder) from its comment data: the writer's picture, name and reply text,
 * as CommentItemBinding binds a comment. Dirty bits: 1 = the reply, 2 = full invalidation.
 */
public final class AdBindingImpl extends AdBinding {
    public long mDirtyFlags = -1L;

    public AdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private AdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], bindingComponent);
        root.setTag(null);
        imageView.setTag(null);
        titleView.setTag(null);
        bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setNativeAd(ArtistCommentData nativeAd) {
        this.nativeAd = nativeAd;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ArtistCommentData reply = nativeAd;
        if ((dirtyFlags & 0x3L) != 0L) {
            // As CommentItemBinding: the empty logo stands for a writer without a picture.
            ViewBindingsKt.loadImage(imageView, reply == null ? null : reply.getPicUrl(), "center_crop",
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_logo_empty), true);
            TextBindingAdapter.setText(titleView, reply == null ? null : reply.getName());
            TextBindingAdapter.setText(bodyView, reply == null ? null : reply.getText());
        }
    }
}
