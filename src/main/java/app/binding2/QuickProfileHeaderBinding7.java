/*
 * Binds an artist quick-profile header: a follow button styled from the view model's showIntro
 * flag, an edit-mode group, a title text from the artist state, and an included profile header
 * layout. Two variables (the view model and the artist main view model) and four observable slots
 * each set one bit in mDirtyFlags. executeBindings clears these bits under the lock and reapplies
 * each group of views only when one of its bits is set, then flushes the included binding. Taps
 * reach the view model's event notifier through two ClickHandlers, routed by id in onClick, and
 * through a reused FollowClickAction.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import presentation.artist.main.ArtistMainState;
import presentation.artist.main.ArtistMainViewModel;
import callback.ClickHandler;
import app.model.GlideImageUtilsKt;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import drawables.DrawableUtils;
import profile.ProfileInfo;
import quickprofile.QuickProfileEvent;
import artistevent.ArtistMainUiEvent;
import textutils.TextBindingAdapter;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.common.enums.ImageResolution;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;

public final class QuickProfileHeaderBinding7 extends QuickProfileHeaderBinding6 implements ClickHandler.ClickListener {
	public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
	public static final SparseIntArray sViewsWithIds;
	public FollowClickAction clickAction;
	/**
	 * Bit 1 is isEditMode (slot 0), 2 showIntro (slot 1), 4 the included layout (slot 2), 8 the
	 * title (slot 3), 0x10 the view model, 0x20 the item and 0x40 invalidateAll. All bits are set
	 * until the constructor sets the value to 64.
	 */
	public long mDirtyFlags = -1L;
	public final AppCompatTextView countText;
	public final ClickHandler closeClickListener;
	public final ClickHandler followClickListener;

	public QuickProfileHeaderBinding7(DataBindingComponent bindingComponent, View view) {
		// Eleven slots; sIncludes places the included layout at slot 8, and sViewsWithIds maps the
		// tooltip ids to slots 9 and 10.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, QuickProfileHeaderBinding7.sIncludes, QuickProfileHeaderBinding7.sViewsWithIds));
	}

	// Receives the views resolved by mapBindings so they can be handed to the super constructor.
	private QuickProfileHeaderBinding7(DataBindingComponent bindingComponent, View view, Object[] bindings) {
		super(bindingComponent, view, ((ConstraintLayout) bindings[1]), ((FrameLayout) bindings[9]), ((Group) bindings[6]), ((AppCompatImageButton) bindings[5]), ((ProfileHeaderBinding5) bindings[8]), ((AppCompatImageView) bindings[2]), ((AppCompatTextView) bindings[3]), ((AppCompatTextView) bindings[4]));
		this.root.setTag(null);
		this.group.setTag(null);
		this.closeButton.setTag(null);
		ViewDataBinding header2 = this.header;
		if(header2 != null) {
			// Registers the included binding as a child of this one.
			setContainedBinding(header2);
		}

		this.avatar.setTag(null);
		((ConstraintLayout) bindings[0]).setTag(null);
		this.countText = ((AppCompatTextView) bindings[7]);
		this.countText.setTag(null);
		this.nameView.setTag(null);
		this.introView.setTag(null);
		this.setRootTag(view);
		// Ids 1 and 2 are the sourceId values that onClick receives.
		this.closeClickListener = new ClickHandler(this, 1);
		this.followClickListener = new ClickHandler(this, 2);
		this.invalidateAll();
	}

	@Override
	public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwards the owner so that the included binding uses the same lifecycle.
		this.header.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void setViewModel(QuickProfileHeaderViewModel quickProfileHeaderViewModel) {
		this.mViewModel = quickProfileHeaderViewModel;
		synchronized(this) {
			this.mDirtyFlags |= 0x10L;
		}

		this.notifyPropertyChanged(87);
		this.requestRebind();
	}

	@Override
	public final void setItem(ArtistMainViewModel artistMainViewModel) {
		this.mItem = artistMainViewModel;
		synchronized(this) {
			this.mDirtyFlags |= 0x20L;
		}

		this.notifyPropertyChanged(124);
		this.requestRebind();
	}

	/**
	 * Reached for slot 2 and sets bit 4.
	 */
	public final boolean onChangeIncludedLayout(int fieldId) {
		if(fieldId != 0) {
			return false;
		}

		synchronized(this) {
			this.mDirtyFlags |= 4L;
			return true;
		}
	}

	/**
	 * Reached for slot 1, the showIntro flag, and sets bit 2.
	 */
	public final boolean onChangeFlagState(int fieldId) {
		if(fieldId != 0) {
			return false;
		}

		synchronized(this) {
			this.mDirtyFlags |= 2L;
			return true;
		}
	}

	/**
	 * Reached for slot 0, the isEditMode flag, and sets bit 1.
	 */
	public final boolean onChangeFollowState(int fieldId) {
		if(fieldId != 0) {
			return false;
		}

		synchronized(this) {
			this.mDirtyFlags |= 1L;
			return true;
		}
	}

	@Override
	public final void onClick(int sourceId) {
		// sourceId 1 emits Close and 2 sends a ProfileInfo; any other id is ignored. Both paths
		// need a view model.
		if(sourceId != 1) {
			if(sourceId == 2) {
				QuickProfileHeaderViewModel quickProfileHeaderViewModel = this.mViewModel;
				if(quickProfileHeaderViewModel != null) {
					String nickname = quickProfileHeaderViewModel.getNickname();
					String introduction = quickProfileHeaderViewModel.getIntroduction();
					// The profile image is resized to LOW and the cover to NORMAL resolution. A
					// null result from resizeImageUrl becomes an empty string, so ProfileInfo
					// never receives null URLs.
					String resizeImageUrl = GlideImageUtilsKt.resizeImageUrl(quickProfileHeaderViewModel.getProfileImageUrl(), ImageResolution.LOW);
					if(resizeImageUrl == null) {
						resizeImageUrl = "";
					}

					String coverImageUrl = GlideImageUtilsKt.resizeImageUrl(quickProfileHeaderViewModel.getCoverImageUrl(), ImageResolution.NORMAL);
					quickProfileHeaderViewModel.getEventNotifier().onEntityUpdated(new ProfileInfo(nickname, introduction, resizeImageUrl, (coverImageUrl == null ? "" : coverImageUrl)));
				}
			}
		}
		else {
			QuickProfileHeaderViewModel quickProfileHeaderViewModel = this.mViewModel;
			if(quickProfileHeaderViewModel != null) {
				quickProfileHeaderViewModel.getEventNotifier().onEntityUpdated(QuickProfileEvent.Close.INSTANCE);
			}
		}

	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		Drawable iconDrawable;
		FollowClickAction clickAction;
		int textColor;
		String string;
		Drawable drawable;
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		QuickProfileHeaderViewModel quickProfileHeaderViewModel = this.mViewModel;
		ArtistMainViewModel artistMainViewModel = this.mItem;
		// Mask 0x52 is set by invalidateAll, a new view model or a showIntro change.
		long followDirtyFlags = dirtyFlags & 0x52L;
		boolean isEditMode = false;
		CharSequence title = null;
		if(followDirtyFlags == 0L) {
			textColor = 0;
			string = null;
			iconDrawable = null;
			drawable = null;
			clickAction = null;
		}
		else {
			ObservableBoolean showIntro = quickProfileHeaderViewModel == null ? null : quickProfileHeaderViewModel.getShowIntro();
			// Slot 1 subscription; a null view model registers null and reads as false.
			this.updateRegistration(1, showIntro);
			boolean showIntro2 = showIntro == null ? false : showIntro.get();
			// Records which branch the conditional expressions below took.
			if(followDirtyFlags != 0L) {
				dirtyFlags |= (showIntro2 ? 21760L : 10880L);
			}

			// When showIntro is true, the button gets the check icon, gray_scale01 text, the
			// followed_artist label and the m_button background. When false, it gets the plus
			// icon, white text, the follow label and the l background.
			iconDrawable = DrawableUtils.getDrawable(this.avatar.getContext(), (showIntro2 ? R.drawable.ic_icon_check : R.drawable.ic_icon_plus_wh));
			textColor = showIntro2 ? ViewDataBinding.getColorFromResource(this.nameView, R.color.gray_scale01) : ViewDataBinding.getColorFromResource(this.nameView, R.color.white);
			string = this.nameView.getResources().getString((showIntro2 ? R.string.followed_artist : R.string.follow));
			Context context;
			int backgroundResId;
			if(showIntro2) {
				context = this.root.getContext();
				backgroundResId = R.drawable.selector_default_m_button_background;
			}
			else {
				context = this.root.getContext();
				backgroundResId = R.drawable.selector_default_l_background;
			}

			drawable = DrawableUtils.getDrawable(context, backgroundResId);
			// Only a new view model or invalidateAll rebuilds the action. With dirtyFlags 2, the
			// mask-0x52 style block runs but 2 & 0x50 is 0, so the attached listener is kept even
			// though clickAction is null here.
			if((dirtyFlags & 0x50L) != 0L && quickProfileHeaderViewModel != null) {
				clickAction = this.clickAction;
				if(clickAction == null) {
					clickAction = new FollowClickAction();
					this.clickAction = clickAction;
				}

				clickAction.model = quickProfileHeaderViewModel;
			}
			else {
				clickAction = null;
			}
		}

		// The state is read once for both the edit-mode and title branches. isEditMode stays false
		// and title stays null when their masks are clean, but their setters below are then
		// skipped as well.
		if((dirtyFlags & 0x69L) != 0L) {
			ArtistMainState state = artistMainViewModel == null ? null : artistMainViewModel.getState();
			if((dirtyFlags & 0x61L) != 0L) {
				ObservableBoolean isEditMode2 = state == null ? null : state.isEditMode();
				// Slot 0 subscription, which feeds bit 1.
				this.updateRegistration(0, isEditMode2);
				if(isEditMode2 != null) {
					isEditMode = isEditMode2.get();
				}
			}

			if((dirtyFlags & 0x68L) != 0L) {
				ObservableField titleText = state == null ? null : state.getTitle();
				// Slot 3 subscription, which feeds bit 8; the field's value is cast to
				// CharSequence.
				this.updateRegistration(3, titleText);
				if(titleText != null) {
					title = (CharSequence) titleText.get();
				}
			}
		}

		if((dirtyFlags & 0x52L) != 0L) {
			this.root.setBackground(drawable);
			this.avatar.setImageDrawable(iconDrawable);
			TextBindingAdapter.setText(this.nameView, string);
			this.nameView.setTextColor(textColor);
		}

		if((dirtyFlags & 0x50L) != 0L) {
			ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, clickAction);
			// The included binding receives the same view model.
			this.header.setViewModel(quickProfileHeaderViewModel);
		}

		if((dirtyFlags & 0x61L) != 0L) {
			ViewBindingsKt.setVisibleOrGone(this.group, isEditMode);
		}

		if((0x40L & dirtyFlags) != 0L) {
			// closeButton taps reach onClick(2), the ProfileInfo path, and introView taps reach
			// onClick(1), the Close path. These are attached only on invalidateAll because onClick
			// reads mViewModel at tap time.
			this.closeButton.setOnClickListener(this.followClickListener);
			this.introView.setOnClickListener(this.closeClickListener);
		}

		if((dirtyFlags & 0x68L) != 0L) {
			TextBindingAdapter.setText(this.countText, title);
		}

		// Runs on every pass, so the included binding's own pending changes are applied together
		// with this one.
		executeBindingsOn(this.header);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if(this.mDirtyFlags != 0L) {
				return true;
			}
		}

		// Also counts as pending while the included binding has work.
		if(this.header.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
			this.mDirtyFlags = 64L;
		}

		// Cascades so that the included layout is fully rebound as well.
		this.header.invalidateAll();
		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if(localFieldId != 0) {
			if(localFieldId != 1) {
				if(localFieldId != 2) {
					// Slot 3 (the title) is handled inline as bit 8; unknown slots return false.
					if(localFieldId == 3 && fieldId == 0) {
						synchronized(this) {
							this.mDirtyFlags |= 8L;
							return true;
						}
					}

					return false;
				}

				return this.onChangeIncludedLayout(fieldId);
			}

			return this.onChangeFlagState(fieldId);
		}

		return this.onChangeFollowState(fieldId);
	}

	static {
		String[] layouts = new String[]{"layout_artist_quick_profile"};
		// The include at index 0 (this root) fills slot 8 with layout_artist_quick_profile.
		QuickProfileHeaderBinding7.sIncludes.setIncludes(0, layouts, new int[]{8}, new int[]{R.layout.layout_artist_quick_profile});
		SparseIntArray sparseIntArray = new SparseIntArray();
		sViewsWithIds = sparseIntArray;
		sparseIntArray.put(R.id.fl_tooltip, 9);
		QuickProfileHeaderBinding7.sViewsWithIds.put(R.id.iv_tooltip_arrow, 10);
	}

	public static final class FollowClickAction implements Function0 {
		public QuickProfileHeaderViewModel model;

		@Override
		public final Object invoke() {
			// model is non-null because executeBindings assigns it only when the view model is
			// non-null.
			this.model.getEventNotifier().onEntityUpdated(ArtistMainUiEvent.ToggleFollow.ToggleCheck.INSTANCE);
			return null;
		}
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 87 sets the view model and 124 the item; any other id is rejected.
        if (87 == variableId) {
            setViewModel((QuickProfileHeaderViewModel) variable);
        } else if (124 == variableId) {
            setItem((ArtistMainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
