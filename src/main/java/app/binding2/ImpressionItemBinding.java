/*
 * Binds a content card row: a thumbnail, a title line and a subtitle line, each text hidden when
 * empty, plus a click action on the root layout. The data comes from the card field, which setCard
 * fills. setItem, which setVariable reaches with id 115, stores item and marks the same bit, but
 * executeBindings reads only card. invalidateAll sets bit 2, and executeBindings clears the bits
 * under the lock, then updates all the views together.
 */
package app.binding2;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import kotlin.jvm.functions.Function0;

import app.home.action.HomeAction;
import app.home.action.TemplateItem2;
import contentcard.ContentCardItem;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.presentation.common.compose.impression.ImpressionBoundView;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImpressionItemBinding extends ImageTwoTextBinding2 {

    /**
     * Reused click action: each bind swaps in the current card instead of creating a new action.
     */
    public ClickAction clickAction;
    /**
     * Bits: 1 means item or card was set, and 2 means full invalidation; mask 3 in executeBindings
     * accepts either.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ImpressionBoundView impressionView;

    public ImpressionItemBinding(DataBindingComponent bindingComponent, View view) {
        // Maps the 5 tagged views of the layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    // Receives the views mapped once from the layout.
    private ImpressionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(view, (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], bindingComponent);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.impressionView = (ImpressionBoundView) bindings[4];
        this.impressionView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(TemplateItem2 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Unlike setCard, this setter also notifies property observers under id 115.
        notifyPropertyChanged(115);
        requestRebind();
    }

    /** The content card the views show (HomeFeedViewModel's feed cards); set by feedcontent.TemplateViewHolder. */
    public ContentCardItem card;

    /** Shows [card]: its thumbnail, its subtitle as the title line and its decorated title below (dirty bit 1). */
    public final void setCard(ContentCardItem card) {
        this.card = card;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentCardItem templateItem22 = this.card;
        long j3 = j2 & 3L;
        CharSequence subtitle = null;
        ClickAction clickActionR0 = null;
        String title;
        boolean showSubtitle;
        String thumbnail;
        boolean showTitle;
        if (j3 != 0L) {
            if (templateItem22 != null) {
                thumbnail = templateItem22.getThumbnailUrl();
                // The names cross over: getContentTitle feeds subtitleText, and getSubTitle feeds
                // titleText.
                subtitle = templateItem22.getContentTitle();
                clickActionR0 = this.clickAction;
                if (clickActionR0 == null) {
                    clickActionR0 = new ClickAction();
                    this.clickAction = clickActionR0;
                }
                clickActionR0.item = templateItem22;
                title = templateItem22.getSubTitle();
            } else {
                thumbnail = null;
                clickActionR0 = null;
                title = null;
            }
            // A null or empty text counts as length 0 and hides its view; for example, a subtitle
            // of "" makes showSubtitle false.
            int subtitleLength = subtitle != null ? subtitle.length() : 0;
            int titleLength = title != null ? title.length() : 0;
            showSubtitle = subtitleLength > 0;
            showTitle = titleLength > 0;
        } else {
            title = null;
            thumbnail = null;
            showTitle = false;
            showSubtitle = false;
            subtitle = null;
        }
        // With no card, the image gets a null url and shows its placeholder drawables, the root
        // gets a null click action, and both texts are hidden.
        if (j3 != 0L) {
            ViewBindingsKt.loadImage(this.icon, thumbnail, "center_crop",
                    DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.placeholder), false);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, clickActionR0);
            // The impression view's trackable is cleared on every bind.
            this.impressionView.setImpressionTrackable(null);
            TextBindingAdapter.setText(this.titleText, title);
            ViewBindingsKt.bindVisibility(this.titleText, showTitle);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            ViewBindingsKt.bindVisibility(this.subtitleText, showSubtitle);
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
            // Bit 2 alone is enough, because mask 3 covers it.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i2, Object obj, int i3) {
        // No observables are registered, so no field change needs a rebind.
        return false;
    }

    /**
     * invoke reads item without a check; executeBindings attaches the action only after setting
     * item to a non-null card. It reports a ContentCardAction with the card's template through the
     * card's event listener.
     */
    public static final class ClickAction implements Function0 {
        public ContentCardItem item;

        @Override
        public final Object invoke() {
            ContentCardItem templateItem2 = this.item;
            templateItem2.getEventListener().onEntityUpdated(new HomeAction.ContentAction.ContentCardAction(templateItem2.getTemplate()));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // card has no variable id, so only setCard can set it; any id other than 115 returns
        // false.
        if (115 == variableId) {
            setItem((TemplateItem2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
