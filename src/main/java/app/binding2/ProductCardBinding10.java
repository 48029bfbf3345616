/*
 * Binds a ShowroomTemplateItem to a product card. Profile values (badges, nickname, rank,
 * joined-at and member numbers) come from the item's image info, and the image, title and favorite
 * state come from its template. setItem or setVariable stores the item and marks it dirty;
 * executeBindings recomputes the values, writes the views and installs two reusable click actions.
 * The card reports a HomeAction.ProductIndexAction to the item's event logger, and the favorite
 * button calls the item's onClick. The template's selected state is observed, so toggling it
 * rebinds only the favorite icon; dirty bits are 1 for a toggle, 2 for a new item and 4 for a full
 * invalidation.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.badge2.BadgeItem;
import jt0.BaseItem;
import app.home.action.HomeAction;
import app.profile.ProfileSummary;
import app.showroom2.ShowroomTemplateItem;
import com.nex3z.flowlayout.FlowLayout;
import drawables.DrawableUtils;
import app.event3.EntityEventListener;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ProductCardBinding10 extends ItemTagsBinding {
    public static final SparseIntArray viewIdLookup;
    public FavoriteClickAction favoriteAction;
    public CardClickAction cardClickAction;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageButton favoriteButton;

    public long dirtyFlags;

    static {
        // mapBindings fills a 15-slot array: the bound views take slots 0 to 10 from their binding
        // tags, and these four untagged ids are placed in slots 11 to 14.
        viewIdLookup = new SparseIntArray();
        viewIdLookup.put(R.id.cv_image, 11);
        viewIdLookup.put(R.id.tv_price_won, 12);
        viewIdLookup.put(R.id.price_barrier, 13);
        viewIdLookup.put(R.id.discount_barrier, 14);
    }

    public ProductCardBinding10(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, viewIdLookup));
    }

    private ProductCardBinding10(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, ((FlowLayout) bindings[10]), ((AppCompatImageView) bindings[1]), ((AppCompatTextView) bindings[7]), ((AppCompatTextView) bindings[5]), ((AppCompatTextView) bindings[8]), ((AppCompatTextView) bindings[9]),
                ((AppCompatTextView) bindings[4]), ((AppCompatTextView) bindings[6]), (AppCompatTextView) bindings[3]);
        CardView imageCard = (CardView) bindings[11];
        Barrier discountBarrier = (Barrier) bindings[14];
        FlowLayout flowLayout = (FlowLayout) bindings[10];
        AppCompatImageView imageView = (AppCompatImageView) bindings[1];
        Barrier priceBarrier = (Barrier) bindings[13];
        AppCompatTextView titleText = (AppCompatTextView) bindings[7];
        AppCompatTextView subtitleText = (AppCompatTextView) bindings[5];
        AppCompatTextView priceText = (AppCompatTextView) bindings[8];
        AppCompatTextView labelText = (AppCompatTextView) bindings[9];
        AppCompatTextView countText = (AppCompatTextView) bindings[4];
        AppCompatTextView statusText = (AppCompatTextView) bindings[6];
        AppCompatTextView priceWonText = (AppCompatTextView) bindings[12];
        this.dirtyFlags = -1L;
        this.tagLayout.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.favoriteButton = (AppCompatImageButton) bindings[2];
        this.favoriteButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.priceView.setTag(null);
        this.labelView.setTag(null);
        this.countView.setTag(null);
        this.statusView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(view);
        // Starts with a full invalidation so the first executeBindings fills every view.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, because bit 4 lies in both mask 7 and mask 6
            // and so runs every branch of executeBindings.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId == 0) {
            // Slot 0 holds the template's selected state registered in executeBindings; a change
            // with field id 0 sets bit 1, and other field ids return false.
            ObservableBoolean favoriteState = (ObservableBoolean) observable;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setItem(ShowroomTemplateItem item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 2 marks a new item; id 115 is sent to property listeners and the rebind is
            // scheduled rather than run here.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(115);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long memberSerial;
        long flags;
        synchronized(this) {
            flags = this.dirtyFlags;
            // memberSerial stays 0 unless the item has a profile, so a card without one still
            // formats 0 into statusView.
            memberSerial = 0L;
            this.dirtyFlags = 0L;
        }

        ShowroomTemplateItem item = this.mItem;
        FavoriteClickAction favoriteClickAction;
        CardClickAction cardClickAction;
        String nickname;
        boolean joinedAtVisible;
        boolean hasBadges;
        String memberSerialText;
        String joinedAtText;
        boolean rankVisible;
        String imageUrl;
        int cardHeight;
        boolean nicknameVisible;
        String rankText;
        List<BadgeItem> badges;
        int minLines;
        Drawable favoriteDrawable;
        String templateTitle;
        // Mask 7 means any change. Inside it, item-derived values are recomputed only for bit 2 or
        // 4, while the favorite state is read on every pass.
        if ((flags & 7L) != 0L) {
            long itemFlags = flags & 6L;
            if (itemFlags != 0L) {
                boolean isLast;
                ProfileSummary profile;
                if (item != null) {
                    isLast = item.isLast();
                    // Both click actions are created once per binding and reused; only their item
                    // is repointed, so the listeners act on the item last bound.
                    favoriteClickAction = this.favoriteAction;
                    if (favoriteClickAction == null) {
                        favoriteClickAction = new FavoriteClickAction();
                        this.favoriteAction = favoriteClickAction;
                    }

                    favoriteClickAction.item = item;
                    cardClickAction = this.cardClickAction;
                    if (cardClickAction == null) {
                        cardClickAction = new CardClickAction();
                        this.cardClickAction = cardClickAction;
                    }

                    cardClickAction.item = item;
                    profile = item.getImageInfo();
                } else {
                    profile = null;
                    isLast = false;
                    favoriteClickAction = null;
                    cardClickAction = null;
                }

                if (itemFlags != 0L) {
                    flags |= isLast ? 16L : 8L;
                }

                // The height given to setHeightDp is 301 for the last item and 282 otherwise; with
                // no item, isLast is false, which gives 282.
                cardHeight = isLast ? 301 : 282;
                long joinedAt;
                int rank;
                if (profile != null) {
                    badges = profile.getBadges();
                    joinedAt = profile.getJoinedAt();
                    rank = profile.getRank();
                    rankText = profile.getRankText();
                    memberSerial = profile.getMemberSerial();
                    nickname = profile.getNickname();
                    hasBadges = profile.getHasBadges();
                } else {
                    joinedAt = 0L;
                    hasBadges = false;
                    rank = 0;
                    badges = null;
                    rankText = null;
                    nickname = null;
                }

                // A joined-at value of 0 or less hides both priceView and labelView, although the
                // text is still formatted; a rank above 0 shows subtitleView and countView.
                joinedAtVisible = joinedAt > 0L;
                String numberFormat = this.priceView.getResources()
                        .getString(R.string.format_int_number_with_comma);
                Long joinedAtValue = joinedAt;
                nicknameVisible = true;
                joinedAtText = String.format(numberFormat, joinedAtValue);
                rankVisible = rank > 0;
                memberSerialText = String.format(
                        this.statusView.getResources().getString(R.string.format_int_number_with_comma),
                        Long.valueOf(memberSerial));
                // titleView is shown only for a non-null nickname of length above 0; a null
                // nickname counts as length 0 and hides it.
                if ((nickname != null ? nickname.length() : 0) <= 0) {
                    nicknameVisible = false;
                }
            } else {
                // These defaults apply when only bit 1 is set; the view writes that would use them
                // are gated by mask 6 below, so the item views keep their content.
                rankVisible = false;
                hasBadges = false;
                cardHeight = 0;
                nicknameVisible = false;
                joinedAtVisible = false;
                joinedAtText = null;
                memberSerialText = null;
                badges = null;
                rankText = null;
                nickname = null;
                favoriteClickAction = null;
                cardClickAction = null;
            }

            BaseItem template;
            if (item != null) {
                template = item.getTemplate();
            } else {
                template = null;
            }

            ObservableBoolean favoriteState;
            if (template != null) {
                favoriteState = template.getSelectedState();
            } else {
                favoriteState = null;
            }

            // Registering the selected state in slot 0 routes later toggles to onFieldChange; with
            // no item or template, null is registered and favorite falls back to false.
            this.updateRegistration(0, favoriteState);
            boolean favorite;
            if (favoriteState != null) {
                favorite = favoriteState.get();
            } else {
                favorite = false;
            }

            if ((flags & 7L) != 0L) {
                flags |= favorite ? 64L : 32L;
            }

            Context context;
            int drawableRes;
            // The filled icon is used when selected and the border icon otherwise, both loaded
            // with the button's own context.
            if (favorite) {
                context = this.favoriteButton.getContext();
                drawableRes = R.drawable.icon_favorite_fill_shadow_p5_24dp;
            } else {
                context = this.favoriteButton.getContext();
                drawableRes = R.drawable.icon_favorite_border_shadow_p5_24dp;
            }

            favoriteDrawable = DrawableUtils.getDrawable(context, drawableRes);
            // The image URL, minimum lines and title come from the template's subtitle, column
            // span and title; they stay null or 0 on a toggle-only pass or without a template.
            if ((flags & 6L) != 0L && template != null) {
                imageUrl = template.getSubtitle();
                minLines = template.getColumnSpan();
                templateTitle = template.getTitle();
            } else {
                imageUrl = null;
                templateTitle = null;
                minLines = 0;
            }
        } else {
            minLines = 0;
            hasBadges = false;
            cardHeight = 0;
            nicknameVisible = false;
            rankVisible = false;
            joinedAtVisible = false;
            joinedAtText = null;
            favoriteDrawable = null;
            imageUrl = null;
            rankText = null;
            badges = null;
            nickname = null;
            memberSerialText = null;
            favoriteClickAction = null;
            cardClickAction = null;
            templateTitle = null;
        }

        // Item-driven views are written only for a new item or full invalidation; the icon loads
        // with center_crop and the placeholder drawable for both drawable arguments.
        if ((flags & 6L) != 0L) {
            ViewBindingsKt.setBadges(this.tagLayout, badges);
            ViewBindingsKt.bindVisibility(this.tagLayout, hasBadges);
            AppCompatImageView iconView = this.iconView;
            ViewBindingsKt.loadImage(iconView, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(iconView.getContext(), R.drawable.placeholder),
                    DrawableUtils.getDrawable(this.iconView.getContext(), R.drawable.placeholder), false);
            // Both click listeners are rebound here; with no item they receive null actions.
            ViewBindingsKt.setHeightDp(this.rootLayout, cardHeight);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, cardClickAction);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.favoriteButton, favoriteClickAction);
            TextBindingAdapter.setText(this.titleView, nickname);
            ViewBindingsKt.bindVisibility(this.titleView, nicknameVisible);
            ViewBindingsKt.bindVisibility(this.subtitleView, rankVisible);
            TextBindingAdapter.setText(this.priceView, joinedAtText);
            ViewBindingsKt.bindVisibility(this.priceView, joinedAtVisible);
            ViewBindingsKt.bindVisibility(this.labelView, joinedAtVisible);
            TextBindingAdapter.setText(this.countView, rankText);
            ViewBindingsKt.bindVisibility(this.countView, rankVisible);
            TextBindingAdapter.setText(this.statusView, memberSerialText);
            // badgeView uses the template's column span as its minimum line count and shows the
            // template title as non-breaking text.
            this.badgeView.setMinLines(minLines);
            ViewBindingsKt.setNonBreakingText(this.badgeView, templateTitle);
        }

        // The favorite drawable is applied on any change, so a toggle alone updates it without
        // touching other views.
        if ((flags & 7L) != 0L) {
            this.favoriteButton.setImageDrawable(favoriteDrawable);
        }

    }

    public static final class FavoriteClickAction implements Function0 {
        public ShowroomTemplateItem item;

        @Override
        public final Object invoke() {
            // A favorite click is handed straight to the item's onClick.
            this.item.onClick();
            return null;
        }
    }

    public static final class CardClickAction implements Function0 {
        public ShowroomTemplateItem item;

        @Override
        public final Object invoke() {
            // Position, page index and item count come from the item, and product UUID and badge
            // from its template, all read at click time, then go to the item's event logger as a
            // HomeAction.ProductIndexAction.
            ShowroomTemplateItem item = this.item;
            EntityEventListener eventLogger = item.getEventLogger();
            int position = item.getPosition();
            BaseItem template = item.getTemplate();
            String productUuid = template.getProductUuid();
            int pageIndex = item.getPageIndex();
            int itemCount = item.getItemCount();
            String badge = template.getBadge();
            eventLogger.onEntityUpdated(new HomeAction.ProductIndexAction(position, pageIndex, itemCount, productUuid, badge));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 115 is handled, as a ShowroomTemplateItem; other ids return false.
        if (115 == variableId) {
            setItem((ShowroomTemplateItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
