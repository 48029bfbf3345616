/*
 * Binds a coupon item to a row with an icon, a title, a subtitle, a price, a badge text and a flow
 * layout of badges. Each of the title, subtitle, price and badge list is shown only when
 * non-empty, and the colors and tag alpha follow the item's selected state. A click sends an
 * apply-coupon cart action only when getInverted on the item's enabled flag returns false. Dirty
 * bit 1 comes from a change of the observed enabled flag, bit 2 from setModel and bit 4 from
 * invalidateAll. Texts, colors and the click action refresh on bit 2 or bit 4, while the enabled
 * state of the icon and root refreshes on any bit.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.badge2.BadgeItem;
import app.cart.state2.CartAction;
import app.coupon.item.CouponItemUi;
import kotlin.jvm.functions.Function0;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import textutils.TextBindingAdapter;
import app.util3.ObservableExtensionsKt;

public final class ProductDetailBinding6 extends TagListBinding2 {

	/**
	 * Kept between rebinds so the root keeps one click action whose item is swapped.
	 */
	public ViewClickAction action;

	public long dirtyFlags = -1L;

	public final ConstraintLayout root;

	public ProductDetailBinding6(DataBindingComponent Singleton, View Component) {
		// Seven slots are mapped. Slot 0 is the root layout, slot 1 the icon and slot 5 the tag
		// flow layout, and the four text views go to the superclass in slot order 2, 6, 4, 3.
		this(Singleton, Component, ViewDataBinding.mapBindings(Singleton, Component, 7, null, null));
	}

	// Receives the views mapped once from the layout, indexed by binding slot.
	private ProductDetailBinding6(DataBindingComponent Singleton, View Component, Object[] b) {
		super(Singleton, Component, (FlowLayout) b[5],
				(AppCompatImageView) b[1],
				(AppCompatTextView) b[2],
				(AppCompatTextView) b[6],
				(AppCompatTextView) b[4],
				(AppCompatTextView) b[3]);

		this.tagLayout.setTag(null);
		this.iconView.setTag(null);

		this.root = (ConstraintLayout) b[0];
		this.root.setTag(null);
		this.titleView.setTag(null);
		this.subtitleView.setTag(null);
		this.priceView.setTag(null);
		this.badgeView.setTag(null);

		setRootTag(Component);

		invalidateAll();
	}

	@Override
	public final void setModel(CouponItemUi item) {
		this.model = item;

		synchronized (this) {
			dirtyFlags |= 2L;
		}

		notifyPropertyChanged(115);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long Cursor;
		synchronized (this) {
			Cursor = dirtyFlags;
			dirtyFlags = 0L;
		}

		CouponItemUi item = this.model;

		String priceText = null;
		List<BadgeItem> badges = null;
		String badgeText = null;
		ViewClickAction action = null;
		boolean hasPrice = false;
		boolean hasSubtitle = false;
		boolean hasTitle = false;
		boolean hasBadges = false;

		String title = null;
		String subtitle = null;

		ObservableBoolean enabled = null;
		boolean selected = false;
		boolean isEnabled = false;

		int priceColor = 0;
		int titleColor = 0;
		int badgeColor = 0;
		float alpha = 0.0f;

		// Mask 7 means any bit is set. Inside it, the mask 6 block reads the item's texts and
		// badges only for a new model or a full rebind.
		if ((Cursor & 7L) != 0L) {
			int priceLength = 0;
			int subtitleLength = 0;
			int titleLength = 0;
			int badgeLength = 0;

			if ((Cursor & 6L) != 0L) {
				if (item != null) {
					priceText = item.getPriceText();
					subtitle = item.subtitle;
					title = item.getTitle();
					badgeText = item.badgeText;

					action = this.action;
					if (action == null) {
						action = new ViewClickAction();
						this.action = action;
					}

					action.item = item;

					badges = item.getBadges();
				}

				// Null texts and a null list count as length 0, so null and empty both hide the
				// matching view.
				if (priceText != null) {
					priceLength = priceText.length();
				}
				if (subtitle != null) {
					subtitleLength = subtitle.length();
				}
				if (title != null) {
					titleLength = title.length();
				}
				if (badges != null) {
					badgeLength = badges.size();
				}

				// Example: a price text of 5 characters gives hasPrice true, and a null subtitle
				// gives subtitleLength 0 and hasSubtitle false.
				hasPrice = priceLength > 0;
				hasSubtitle = subtitleLength > 0;
				hasTitle = titleLength > 0;
				hasBadges = badgeLength > 0;
			}

			// Only enabled is registered for change callbacks. selected is read on each pass, but
			// a change to it alone does not request a pass.
			if (item != null) {
				enabled = item.enabled;
				selected = item.getSelected().get();
			}

			// Slot 0 observes the item's enabled flag, and a null item unregisters any previous
			// one.
			updateRegistration(0, enabled);

			if ((Cursor & 6L) != 0L) {
				if (selected) {
					Cursor |= 1360L;
				} else {
					Cursor |= 680L;
				}
			}

			if (enabled != null) {
				isEnabled = enabled.get();
			}

			if ((Cursor & 6L) != 0L) {
				// Selected rows take the first color resource of each pair and alpha 1.0; other
				// rows take the second resource and alpha 0.6.
				int priceColorId = selected ? kr.zalnobex.me.idus.R.color.color_666 : kr.zalnobex.me.idus.R.color.color_999;
				titleColor = selected ? ViewDataBinding.getColorFromResource(this.titleView, kr.zalnobex.me.idus.R.color.gray_333) : ViewDataBinding.getColorFromResource(this.titleView, kr.zalnobex.me.idus.R.color.gray_999);
				badgeColor = selected ? ViewDataBinding.getColorFromResource(badgeView, kr.zalnobex.me.idus.R.color.gray_333) : ViewDataBinding.getColorFromResource(badgeView, kr.zalnobex.me.idus.R.color.gray_999);
				priceColor = ViewDataBinding.getColorFromResource(priceView, priceColorId);
				alpha = selected ? 1.0f : 0.6f;
			}
		}

		if ((Cursor & 6L) != 0L) {
			// setAlpha exists from API level 11 on, so the call is guarded by the build SDK
			// version.
			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.tagLayout.setAlpha(alpha);
			}
			ViewBindingsKt.setBadges(this.tagLayout, badges);
			// A null or empty badge list hides the tag layout.
			ViewBindingsKt.bindVisibility(this.tagLayout, hasBadges);
			// With a null model, action stays null and is passed as the root's click action.
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, action);

			TextBindingAdapter.setText(this.titleView, title);
			this.titleView.setTextColor(titleColor);
			ViewBindingsKt.bindVisibility(this.titleView, hasTitle);
			TextBindingAdapter.setText(this.subtitleView, subtitle);
			ViewBindingsKt.bindVisibility(this.subtitleView, hasSubtitle);

			TextBindingAdapter.setText(this.priceView, priceText);
			this.priceView.setTextColor(priceColor);
			ViewBindingsKt.bindVisibility(this.priceView, hasPrice);

			// The badge text has no visibility rule, so only its text and color change here.
			TextBindingAdapter.setText(this.badgeView, badgeText);
			this.badgeView.setTextColor(badgeColor);
		}

		// This runs for any bit, so a change of the enabled flag alone (Cursor 1) updates just the
		// icon and the root.
		if ((Cursor & 7L) != 0L) {
			ViewBindingsKt.applyEnabledState(this.iconView, isEnabled, selected);
			ViewBindingsKt.applyEnabledState(this.root, isEnabled, selected);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}

		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int ObservedFieldBit, Object ObservedField, int TriggeringAction) {
		// Only slot 0, the enabled flag, is observed. A change reported with id 0 on it sets bit
		// 1, which limits the next pass to the enabled state.
		if (ObservedFieldBit == 0) {
			ObservableBoolean Entity = (ObservableBoolean) ObservedField;
			if (TriggeringAction == 0) {
				synchronized (this) {
					dirtyFlags |= 1L;
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Click action holding the current coupon item. When getInverted on the item's enabled flag is
	 * false, it wraps the item in an apply-coupon cart action and passes it to the item's event
	 * notifier; otherwise the click does nothing.
	 */
	public static final class ViewClickAction implements Function0 {


		public CouponItemUi item;

		@Override
		public final Object invoke() {

			CouponItemUi couponItem = this.item;

			if (!ObservableExtensionsKt.getInverted(couponItem.enabled)) {
				CartAction cartAction = new CartAction.ApplyCoupon(couponItem);

				couponItem.getEventNotifier().onEntityUpdated(cartAction);
			}

			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 matches the id that setModel reports; any other id returns false.
        if (115 == variableId) {
            setModel((CouponItemUi) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
