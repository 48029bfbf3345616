/*
 * Binds a ReviewInfo, held in the coupon field, to a row with an icon, two text views, a close
 * button and a divider. The review's title is loaded into the icon, its body fills the title text,
 * and its thumbnail URL fills the subtitle text. The close button is shown only when the review is
 * editable. A tap on the close button sends a ContentState.ImageState for the review to its author
 * notifier. Border and end paddings go through flags, but their inputs are fixed at false, so both
 * resolve to zero_space and the divider stays hidden.
 */
package app.binding2;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model.ViewBindingsKt;
import app.ui.state2.ContentState;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import callback.ClickHandler;
import reviewcomment.ReviewInfo;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;

public final class ProductItemBinding11 extends CouponItemBinding2 implements ClickHandler.ClickListener {

    public final ClickHandler clickListener;
    public long dirtyFlags;
    public final ConstraintLayout container;

    public ProductItemBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private ProductItemBinding11(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings returns seven slots: 0 the outer root, 1 the divider, 2 the inner container,
        // 3 the icon, 4 the subtitle, 5 the close button and 6 the title.
        super(bindingComponent, root, (AppCompatImageButton) bindings[5], (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (View) bindings[1]);
        this.dirtyFlags = -1;
        this.closeButton.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.container = (ConstraintLayout) bindings[2];
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        this.setRootTag(root);
        // Listener id 1 routes taps back to onClick, which does not use its argument and reads the
        // current coupon at tap time.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void setCoupon(ReviewInfo coupon) {
        this.coupon = coupon;
        synchronized (this) {
            this.dirtyFlags |= (long) 1;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void onClick(int position) {
        ReviewInfo coupon = this.coupon;
        // A tap before any review is bound does nothing.
        if (coupon != null) {
            coupon.getAuthor().onEntityUpdated(new ContentState.ImageState(coupon));
        }

    }

    @Override
    public final void executeBindings() {
        float paddingStartSpace = 0.0F;
        String imageUrl = null;
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReviewInfo coupon = this.coupon;
        String memberUrl = null;
        long dirtyFlagsAgain = 3L & flags;
        String endDrawableUrl = null;
        boolean showBorder = false;
        boolean closeBtnVisible = false;
        float endSpace = 0.0F;
        boolean showEnd;
        if (dirtyFlagsAgain != 0L) {
            if (coupon != null) {
                // The comment row's model as its builders fill it (PriviLiaBuilder.addComments: uuid, the writer's
                // picture, nickname, comment, ...): the picture is the icon, the nickname the title, the comment the text.
                memberUrl = coupon.getThumbnailUrl();
                imageUrl = coupon.getBody();
                showBorder = false; // no ReviewInfo member names the border/end paddings
                showEnd = false;
                closeBtnVisible = coupon.isEditable();
                endDrawableUrl = coupon.getTitle();
            } else {
                showEnd = false;
            }

            // Bits 32 or 16, and 8 or 4, record the branches chosen in the local copy of the flags
            // only.
            if (dirtyFlagsAgain != 0L) {
                if (showBorder) {
                    flags |= 32L;
                } else {
                    flags |= 16L;
                }
            }

            if ((3L & flags) != 0L) {
                if (showEnd) {
                    flags |= 8L;
                } else {
                    flags |= 4L;
                }
            }

            Resources resources = this.container.getResources();
            // With showBorder and showEnd false, both paddings come from zero_space. True values
            // would select default_space_16 at the start and default_space_18 at the end.
            paddingStartSpace = showBorder ? resources.getDimension(R.dimen.default_space_16) : resources.getDimension(R.dimen.zero_space);
            endSpace = showEnd ? this.container.getResources().getDimension(R.dimen.default_space_18) : this.container.getResources().getDimension(R.dimen.zero_space);

        }

        // Bit 2 is set only by invalidateAll, so the close listener is attached once per full
        // invalidation rather than once per review.
        if ((flags & 2L) != 0L) {
            this.closeButton.setOnClickListener(clickListener);
        }

        if (dirtyFlagsAgain != 0L) {
            ViewBindingsKt.setVisibleOrGone(this.closeButton, closeBtnVisible);
            AppCompatImageView iconView = this.iconView;
            ViewBindingsKt.loadImage(iconView, endDrawableUrl, "center_crop", DrawableUtils.getDrawable(iconView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.ic_logo_empty), true);
            DimenUtils.setPaddingStart(this.container, paddingStartSpace);
            // These views are rewritten even for a null review: the paddings take the zero_space
            // value, the texts become null and the close button is hidden.
            DimenUtils.setPaddingEnd(this.container, endSpace);
            TextBindingAdapter.setText(this.titleView, imageUrl);
            TextBindingAdapter.setText(this.subtitleView, memberUrl);
            ViewBindingsKt.setVisibleOrGone(this.divider, showBorder);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 is forwarded to setCoupon; other ids return false.
        if (115 == variableId) {
            setCoupon((ReviewInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
