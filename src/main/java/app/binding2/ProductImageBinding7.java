package app.binding2;

import android.text.SpannedString;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import commentreply.CommentReplyItem;
import commentreply.CommentReplyItemViewModel;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

/**
 * Binds one CommentReplyItem into an image, a title and a subtitle inside a FrameLayout root. Bit
 * 1 marks a new item and bit 2 marks a full rebind; both are handled together through the mask 3.
 */
public final class ProductImageBinding7 extends AbstractImageTextBinding {
    public final FrameLayout mboundView0;
    /**
     * Starts as all bits set so the first executeBindings runs every branch, even before
     * invalidateAll sets the flags to 2.
     */
    public long mDirtyFlags = -1L;

    public ProductImageBinding7(DataBindingComponent dataBindingComponent, View view) {
        // Four views are mapped: index 0 is the root frame, 1 the image, 2 the title and 3 the
        // subtitle.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private ProductImageBinding7(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], dataBindingComponent);
        this.imageView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(CommentReplyItem commentReplyItem) {
        this.item = commentReplyItem;
        synchronized (this) {
            // This only marks the item dirty. The views change on the next executeBindings, not
            // here.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String title;
        String imageUrl;
        SpannedString subtitle;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CommentReplyItem commentReplyItem = this.item;
        // A null item, or flags with neither bit set, clears all three values so the views below
        // are reset instead of keeping old content.
        if ((dirtyFlags & 3) == 0 || commentReplyItem == null) {
            title = null;
            imageUrl = null;
            subtitle = null;
        } else {
            // CommentReplyItemViewModel is the one CommentReplyItem: its text, the replier's picture and name.
            CommentReplyItemViewModel reply = (CommentReplyItemViewModel) commentReplyItem;
            subtitle = reply.getText();
            imageUrl = reply.getProfileImageUrl();
            title = reply.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            // The same empty logo drawable is passed for both of the two drawable arguments.
            ViewBindingsKt.loadImage(this.imageView, imageUrl, "center_crop", DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.imageView.getContext(), R.drawable.ic_logo_empty), true);
            TextBindingAdapter.setText(this.titleView, title);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the flags to 2 replaces any pending bits rather than adding to them, which
            // is fine because mask 3 covers bit 2 anyway.
            this.mDirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((CommentReplyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
