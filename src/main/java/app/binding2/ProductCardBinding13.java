/*
 * Binds an ItemInfoModel to a card made of an image, an icon button, several text views and a
 * group, and turns taps into events sent to the model's listener. setDetail sets bit 2, and a
 * change to the model's shippingText ObservableField sets bit 1 through slot 0. executeBindings
 * rebinds everything derived from the model for bit 2 or a full invalidate, but only the shipping
 * text for bit 1 alone. Model flags select colors, backgrounds and visibility, and four Function0
 * objects, created on first use, receive the current model on each full pass.
 */
package app.binding2;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.event3.EntityEventListener;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import comment.bottomsheet.itemmodels.ItemEvent;
import itemmodels.ItemInfoEvent;
import itemmodels.ItemInfoModel;
import kotlin.jvm.functions.Function0;
import textutils.TextBindingAdapter;

public final class ProductCardBinding13 extends DetailInfoBinding2 {

    /**
     * Attached to iconButton; sends a share event whose kind follows shareEnabled.
     */
    public ShareAction shareAction;

    /**
     * Shared by imageView and titleView; sends a like only for a selected model.
     */
    public LikeAction likeAction;

    /**
     * Attached to shippingView; sends an empathy event.
     */
    public ReportAction reportAction;

    /**
     * Attached to deliveryView; sends a reply event.
     */
    public DetailAction detailAction;

    // 1: shipping text field, 2: detail, 4: invalidate all
    public long dirtyFlags = -1;

    /**
     * Root layout from slot 0, whose background follows the emphasized flag.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Constraint group from slot 7, shown only when the model is not dimmed.
     */
    public final Group group;

    public ProductCardBinding13(DataBindingComponent bindingComponent, View view) {
        // Maps 12 slots from tagged views only; no id lookup table is passed.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, null));
    }

    private ProductCardBinding13(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageButton) bindings[11], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5]);
        this.iconButton.setTag(null);
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Each setTag(null) here removes the marker that mapBindings used to locate that view.
        constraintLayout.setTag(null);
        Group group2 = (Group) bindings[7];
        this.group = group2;
        group2.setTag(null);
        this.titleView.setTag(null);
        this.priceView.setTag(null);
        this.discountView.setTag(null);
        this.shippingView.setTag(null);
        this.stockView.setTag(null);
        this.deliveryView.setTag(null);
        this.reviewView.setTag(null);
        this.countView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        boolean z;
        int i2;
        boolean z2;
        LikeAction likeAction;
        String str;
        ShareAction shareAction;
        CharSequence charSequence;
        boolean z3;
        boolean z4;
        String str2;
        boolean z5;
        int i3;
        CharSequence charSequence2;
        Drawable drawable;
        String str3;
        ReportAction reportAction;
        DetailAction detailAction;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during binding survive for the next
            // pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemInfoModel itemInfoModel = this.mDetail;
        // Mask 7 covers all three bits; mask 6 is detail or invalidate-all.
        if ((j & 7) != 0) {
            if ((j & 6) != 0) {
                boolean z6;
                boolean z7;
                // A null model leaves every flag false and every action null, yet the colors and
                // drawables below are still derived from those false flags.
                if (itemInfoModel != null) {
                    z2 = itemInfoModel.selected;
                    shareAction = this.shareAction;
                    if (shareAction == null) {
                        shareAction = new ShareAction();
                        this.shareAction = shareAction;
                    }
                    shareAction.itemInfo = itemInfoModel;
                    str2 = itemInfoModel.discountText;
                    str3 = itemInfoModel.reviewText;
                    z7 = itemInfoModel.dimmed;
                    str = itemInfoModel.getProfileImageUrl();
                    likeAction = this.likeAction;
                    if (likeAction == null) {
                        likeAction = new LikeAction();
                        this.likeAction = likeAction;
                    }
                    likeAction.itemInfo = itemInfoModel;
                    reportAction = this.reportAction;
                    if (reportAction == null) {
                        reportAction = new ReportAction();
                        this.reportAction = reportAction;
                    }
                    reportAction.itemInfo = itemInfoModel;
                    z3 = itemInfoModel.getCountVisible();
                    z = itemInfoModel.stockVisible;
                    z6 = itemInfoModel.highlighted;
                    z5 = itemInfoModel.emphasized;
                    charSequence2 = itemInfoModel.priceText;
                    detailAction = this.detailAction;
                    if (detailAction == null) {
                        detailAction = new DetailAction();
                        this.detailAction = detailAction;
                    }
                    detailAction.itemInfo = itemInfoModel;
                } else {
                    z5 = false;
                    detailAction = null;
                    charSequence2 = null;
                    z3 = false;
                    z = false;
                    str3 = null;
                    z7 = false;
                    str = null;
                    likeAction = null;
                    z6 = false;
                    reportAction = null;
                    z2 = false;
                    shareAction = null;
                    str2 = null;
                }
                if ((j & 6) != 0) {
                    j |= z2 ? 16 : 8;
                }
                if ((j & 6) != 0) {
                    j |= z7 ? 64 : 32;
                }
                if ((j & 6) != 0) {
                    j |= z6 ? 256 : 128;
                }
                if ((j & 6) != 0) {
                    j |= z5 ? 1024 : 512;
                }
                // Selected gives the ff7b30 outline circle behind the image; otherwise the d9d9d9
                // one.
                if (z2) {
                    drawable = DrawableUtils.getDrawable(this.imageView.getContext(), kr.zalnobex.me.idus.R.drawable.circle_out_line_ff7b30);
                } else {
                    drawable = DrawableUtils.getDrawable(this.imageView.getContext(), kr.zalnobex.me.idus.R.drawable.circle_out_line_d9d9d9);
                }
                AppCompatTextView appCompatTextView = this.priceView;
                // Dimmed greys the price with gray_scale03 and hides the group; an undimmed model
                // uses gray_scale01 and shows the group.
                i3 = z7 ? ViewDataBinding.getColorFromResource(appCompatTextView, kr.zalnobex.me.idus.R.color.gray_scale03) : ViewDataBinding.getColorFromResource(appCompatTextView, kr.zalnobex.me.idus.R.color.gray_scale01);
                z4 = !z7;
                // Highlighted gives the discount gray_scale01; otherwise it gets gray_scale03.
                i = z6 ? ViewDataBinding.getColorFromResource(this.discountView, kr.zalnobex.me.idus.R.color.gray_scale01) : ViewDataBinding.getColorFromResource(this.discountView, kr.zalnobex.me.idus.R.color.gray_scale03);
                // Emphasized gives the f9f9f9 root background and shows the icon button; otherwise
                // the background is white and the button is hidden. Example: a null model yields
                // white, a hidden icon button, a visible group, a gray_scale01 price and a
                // gray_scale03 discount.
                i2 = z5 ? ViewDataBinding.getColorFromResource(this.rootLayout, kr.zalnobex.me.idus.R.color.color_f9f9f9) : ViewDataBinding.getColorFromResource(this.rootLayout, kr.zalnobex.me.idus.R.color.white);
            } else {
                i2 = 0;
                detailAction = null;
                charSequence2 = null;
                z3 = false;
                z = false;
                str3 = null;
                i = 0;
                z4 = false;
                str = null;
                likeAction = null;
                reportAction = null;
                z2 = false;
                shareAction = null;
                str2 = null;
                z5 = false;
                i3 = 0;
                drawable = null;
            }
            // Registered on every pass with any bit set, so slot 0 follows the shippingText of the
            // current model; a null model registers null.
            ObservableField observableField = itemInfoModel != null ? itemInfoModel.shippingText : null;
            updateRegistration(0, observableField);
            // The field's value is cast to CharSequence, so it must hold one or the cast throws.
            charSequence = observableField != null ? (CharSequence) observableField.get() : null;
        } else {
            z4 = false;
            i2 = 0;
            i3 = 0;
            z = false;
            i = 0;
            z5 = false;
            z2 = false;
            z3 = false;
            reportAction = null;
            detailAction = null;
            drawable = null;
            str3 = null;
            charSequence2 = null;
            shareAction = null;
            likeAction = null;
            str2 = null;
            str = null;
            charSequence = null;
        }
        // Example: only the shipping field changed, so j = 1; 1 & 6 is 0 and this block is
        // skipped, while 1 & 7 still updates the shipping text below.
        if ((j & 6) != 0) {
            ViewBindingsKt.setVisibleOrGone(this.iconButton, z5);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.iconButton, shareAction);
            this.imageView.setBackground(drawable);
            // The profile image URL loads into imageView with center_crop and no placeholder or
            // error drawable.
            ViewBindingsKt.loadImage(this.imageView, str, "center_crop", (Drawable) null, (Drawable) null, true);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.imageView, likeAction);
            this.rootLayout.setBackground(new ColorDrawable(i2));
            ViewBindingsKt.setVisibleOrGone(this.group, z4);
            // The title is visible only for a selected model, which matches LikeAction acting only
            // when selected.
            ViewBindingsKt.setVisibleOrGone(this.titleView, z2);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.titleView, likeAction);
            TextBindingAdapter.setText(this.priceView, charSequence2);
            this.priceView.setTextColor(i3);
            TextBindingAdapter.setText(this.discountView, str2);
            this.discountView.setTextColor(i);
            // shippingView shows the observable shipping text, but taps on it post the empathy
            // event.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.shippingView, reportAction);
            ViewBindingsKt.setVisibleOrGone(this.stockView, z);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.deliveryView, detailAction);
            TextBindingAdapter.setText(this.reviewView, str3);
            ViewBindingsKt.setVisibleOrGone(this.countView, z3);
        }
        if ((j & 7) != 0) {
            // Runs for any bit, including bit 1 alone, so the shipping text is the one part
            // refreshed without a full pass.
            TextBindingAdapter.setText(this.shippingView, charSequence);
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
            // Bit 4 satisfies masks 6 and 7, so every view is rebound.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Only slot 0, the shippingText field, is observed, and only field id 0 marks bit 1.
        if (i != 0) {
            return false;
        }
        ObservableField observableField = (ObservableField) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
            return true;
        }
    }

    @Override
    public final void setDetail(ItemInfoModel itemInfoModel) {
        this.mDetail = itemInfoModel;
        synchronized (this) {
            // Bit 2 drives every view through masks 6 and 7.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    public static final class DetailAction implements Function0 {

        public ItemInfoModel itemInfo;

        @Override
        public final Object invoke() {
            // getListener() must return an EntityEventListener or the cast throws; the whole model
            // goes into a ReplyClicked event.
            ItemInfoModel itemInfoModel = this.itemInfo;
            ((EntityEventListener) itemInfoModel.getListener()).onEntityUpdated(new ItemEvent.ReplyClicked(itemInfoModel));
            return null;
        }
    }

    public static final class LikeAction implements Function0 {

        public ItemInfoModel itemInfo;

        @Override
        public final Object invoke() {
            ItemInfoModel itemInfoModel = this.itemInfo;
            // An unselected model sends nothing, so taps on its image or title have no effect.
            if (itemInfoModel.selected) {
                ((EntityEventListener) itemInfoModel.getListener()).onEntityUpdated(new ItemInfoEvent.Like(itemInfoModel.getId()));
            }
            return null;
        }
    }

    public static final class ReportAction implements Function0 {

        public ItemInfoModel itemInfo;

        @Override
        public final Object invoke() {
            // Wraps the whole model in an EmpathyClicked event sent to its listener.
            ItemInfoModel itemInfoModel = this.itemInfo;
            ((EntityEventListener) itemInfoModel.getListener()).onEntityUpdated(new ItemEvent.EmpathyClicked(itemInfoModel));
            return null;
        }
    }

    public static final class ShareAction implements Function0 {

        public ItemInfoModel itemInfo;

        @Override
        public final Object invoke() {
            ItemInfoModel itemInfoModel = this.itemInfo;
            EntityEventListener entityEventListener = (EntityEventListener) itemInfoModel.getListener();
            // Both branches send an event; shareEnabled only picks Enabled or Disabled, and each
            // carries the whole model.
            if (itemInfoModel.shareEnabled) {
                entityEventListener.onEntityUpdated(new ItemInfoEvent.Share.Enabled(itemInfoModel));
            } else {
                entityEventListener.onEntityUpdated(new ItemInfoEvent.Share.Disabled(itemInfoModel));
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 115 routes to setDetail; any other id is reported as not set.
        if (115 == variableId) {
            setDetail((ItemInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
