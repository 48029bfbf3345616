/*
 * Binds an affiliate share sheet to an ItemActionViewModel using the data binding dirty-bit
 * scheme. Each observable field of the view model's state (title, subtitle, image URL,
 * circle-image flag, status and info visibility) owns one bit in mDirtyFlags, and its change
 * callback sets that bit. executeBindings then takes and clears the bits, re-reads only the state
 * that a set bit covers, and pushes it into the views and the included statusView binding. Click
 * listeners are reusable Function0 action objects that hold the current view model. Most of them
 * check the user session and the state's login setting before calling shareTo.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import affiliateshare.AffiliateShareState;
import app.viewmodel.state.ItemActionViewModel;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo;
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel;
import user.session.UserSession;
import shareevent.AffiliateShareEvent;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class AffiliateShareBinding extends ItemActionBinding {
    /**
     * Fourteen binding slots, indices 0 to 13, the same count the public constructor passes to
     * mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(14);

    static {
        String[] incArray = {"layout_affiliate_share"};
        // Records that the view at slot 1 includes layout_affiliate_share, whose binding fills
        // slot 13; the private constructor passes that slot to the superclass as the included
        // binding.
        INCLUDES.setIncludes(1, incArray, new int[]{13}, new int[]{kr.zalnobex.me.idus.R.layout.layout_affiliate_share});
    }

    /**
     * The five action objects are created on the first bind that has a non-null view model and a
     * set 0x180 bit. Later passes reuse them and only replace their viewModel field.
     */
    public CopyUrlAction copyUrlAction;

    public KakaoTalkShareAction kakaoTalkAction;

    public ReferralShareAction referralAction;

    public InstagramShareAction instagramAction;

    public OtherShareAction otherAction;

    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces that with 0x100.
     * Bits: 0x1 title, 0x2 circle image, 0x4 status visibility, 0x8 info visibility, 0x10 included
     * statusView binding, 0x20 subtitle, 0x40 image URL, 0x80 view model replaced, 0x100 full
     * invalidation.
     */
    public long mDirtyFlags = -1L;

    public final LinearLayoutCompat copyUrlLayout;

    public final LinearLayoutCompat kakaoTalkLayout;

    public final LinearLayout instagramLayout;

    public final LinearLayout otherLayout;

    public final LinearLayout referralLayout;

    public final ConstraintLayout rootLayout2;

    public final LinearLayoutCompat shareButtonLayout;

    public final LinearLayoutCompat shareButtonContainer;

    public AffiliateShareBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and fills a 14-slot array by binding index; the
        // private constructor picks views out of that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, null));
    }

    private AffiliateShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3, 6, 13, 7 and 4 go to the superclass, in that order, as its root layout,
        // close button, icon image, included status binding, title and subtitle views.
        super(bindingComponent, root, (ConstraintLayout) bindings[2], (AppCompatImageButton) bindings[3],
                (AppCompatImageView) bindings[6], (DetailInfoBinding) bindings[13],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4]);
        // The tags only served mapBindings in locating these views, so each mapped view has its
        // tag cleared.
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.iconImage.setTag(null);
        ViewDataBinding includedBinding = this.statusView;
        // setContainedBinding is called only when the included binding is non-null, and it links
        // that binding to this one as its parent.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.copyUrlLayout = (LinearLayoutCompat) bindings[0];
        this.copyUrlLayout.setTag(null);
        this.kakaoTalkLayout = (LinearLayoutCompat) bindings[1];
        this.kakaoTalkLayout.setTag(null);
        this.instagramLayout = (LinearLayout) bindings[10];
        this.instagramLayout.setTag(null);
        this.otherLayout = (LinearLayout) bindings[11];
        this.otherLayout.setTag(null);
        this.referralLayout = (LinearLayout) bindings[12];
        this.referralLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[5];
        this.rootLayout2.setTag(null);
        this.shareButtonLayout = (LinearLayoutCompat) bindings[8];
        this.shareButtonLayout.setTag(null);
        this.shareButtonContainer = (LinearLayoutCompat) bindings[9];
        this.shareButtonContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // setRootTag ties this binding to its root view, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x100 alone is enough because every section mask in
            // executeBindings includes it.
            this.mDirtyFlags = 256L;
        }
        // The included binding keeps its own dirty flags, which this binding's bits do not cover,
        // so it is invalidated separately.
        this.statusView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included statusView also counts, so this returns true if either
        // binding still needs a pass.
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner inLifecycleOwner) {
        super.setLifecycleOwner(inLifecycleOwner);
        // Forwarded so the included binding observes its fields with the same lifecycle owner.
        statusView.setLifecycleOwner(inLifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings. Each case turns a
        // fieldId of 0 into one dirty bit and returns true to request a rebind; any other fieldId
        // returns false.
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                return onChangeViewModelName(fieldId);
            }
            case 1: {
                ObservableBoolean field = (ObservableBoolean) object;
                return onChangeViewModelSelected(fieldId);
            }
            case 2: {
                ObservableBoolean field = (ObservableBoolean) object;
                return onChangeViewModelEnabled(fieldId);
            }
            case 3: {
                ObservableBoolean field = (ObservableBoolean) object;
                return onChangeViewModelVisible(fieldId);
            }
            case 4: {
                DetailInfoBinding binding = (DetailInfoBinding) object;
                return onChangeBinding(fieldId);
            }
            case 5: {
                ObservableField field = (ObservableField) object;
                return onChangeViewModelLabel(fieldId);
            }
            case 6: {
                ObservableField field = (ObservableField) object;
                // Registration 6 is the image URL field, so its change sets 0x40.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                        return true;
                    }
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Each handler sets its bit under the same lock that executeBindings uses to take and clear
     * the flags, so a bit set during that step is not lost.
     */
    public final boolean onChangeViewModelName(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Despite the name, this handles registration 1, which executeBindings binds to the state's
     * circle-image field; it sets 0x2.
     */
    public final boolean onChangeViewModelSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Registration 4 is the included DetailInfoBinding and maps to 0x10, a bit that only the mask
     * 0x1ef excludes.
     */
    public final boolean onChangeBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(ItemActionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 appears in every section mask except the setupView block, so the next pass
            // re-reads all state from the new model.
            mDirtyFlags |= 0x80L;
        }
        // Announces variable id 124, the same id setVariable accepts, and then schedules
        // executeBindings.
        notifyPropertyChanged(124);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes a copy and clears the field in one locked step. Changes that arrive while binding
        // set fresh bits and request another pass instead of being overwritten.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemActionViewModel viewModel = this.viewModel;
        float imagePadding = 0.0F;
        CopyUrlAction copyUrl;
        InstagramShareAction instagram;
        OtherShareAction other;
        String title;
        boolean circleImage;
        float imageRadius;
        boolean statusVisible;
        int shareButtonTint;
        boolean infoVisible;
        float infoSpacing;
        Drawable imageBackground;
        KakaoTalkShareAction kakaoTalk;
        ReferralShareAction referral;
        String subtitle;
        String imageUrl;
        boolean hasImage;
        // 0x1ef is every bit except 0x10. If only the included binding changed, no state is read
        // here and only executeBindingsOn at the end does work.
        if ((0x1efL & dirtyFlags) != 0L) {
            // The action objects are refreshed only when the view model was replaced or everything
            // was invalidated, and only if a view model exists.
            if ((dirtyFlags & 0x180L) != 0L && viewModel != null) {
                copyUrl = copyUrlAction;
                if (copyUrl == null) {
                    copyUrl = new CopyUrlAction();
                    copyUrlAction = copyUrl;
                }
                copyUrl.viewModel = viewModel;
                kakaoTalk = kakaoTalkAction;
                if (kakaoTalk == null) {
                    kakaoTalk = new KakaoTalkShareAction();
                    kakaoTalkAction = kakaoTalk;
                }
                kakaoTalk.viewModel = viewModel;
                referral = referralAction;
                if (referral == null) {
                    referral = new ReferralShareAction();
                    referralAction = referral;
                }
                referral.viewModel = viewModel;
                instagram = instagramAction;
                if (instagram == null) {
                    instagram = new InstagramShareAction();
                    instagramAction = instagram;
                }
                instagram.viewModel = viewModel;
                other = otherAction;
                if (other == null) {
                    other = new OtherShareAction();
                    otherAction = other;
                }
                other.viewModel = viewModel;
            } else {
                // With no view model, or with 0x180 clear, the actions stay null. They are applied
                // only under 0x180, where a null view model means they are passed as null.
                copyUrl = null;
                kakaoTalk = null;
                referral = null;
                instagram = null;
                other = null;
            }
            AffiliateShareState state;
            // state is null when there is no view model. Each getter below then yields a null
            // field, which reads as null text or false.
            if (viewModel != null) {
                state = viewModel.state;
            } else {
                state = null;
            }
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableField titleField;
                if (state != null) {
                    titleField = state.getTitle();
                } else {
                    titleField = null;
                }
                // updateRegistration moves listener id 0 to the current title field, or drops it
                // when that field is null, so later title changes set 0x1.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    title = (String) titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The circle flag and the image URL are read together because loadImage at the end
            // needs both. The mask 0x1c2 covers a change to either one (0x2 or 0x40).
            if ((dirtyFlags & 0x1c2L) != 0L) {
                ObservableBoolean circleImageField;
                ObservableField imageUrlField;
                if (state != null) {
                    circleImageField = state.getCircleImage();
                    imageUrlField = state.getImageUrl();
                } else {
                    imageUrlField = null;
                    circleImageField = null;
                }
                updateRegistration(1, circleImageField);
                updateRegistration(6, imageUrlField);
                if (circleImageField != null) {
                    circleImage = circleImageField.get();
                } else {
                    circleImage = false;
                }
                if ((dirtyFlags & 0x182L) != 0L) {
                    // These higher bits record which branch was chosen, in the local copy only;
                    // mDirtyFlags was already cleared above.
                    dirtyFlags |= circleImage ? 5120L : 2560L;
                }
                if ((dirtyFlags & 0x1c2L) != 0L) {
                    dirtyFlags |= circleImage ? 16384L : 8192L;
                }
                if (imageUrlField != null) {
                    imageUrl = (String) imageUrlField.get();
                } else {
                    imageUrl = null;
                }
                // Padding and outline depend only on the circle flag (0x182). A circle image gets
                // default_space_05 padding and the outline drawable; any other image gets
                // zero_space padding and no background.
                if ((dirtyFlags & 0x182L) != 0L) {
                    Resources resources = iconImage.getResources();
                    if (circleImage) {
                        imagePadding = resources.getDimension(kr.zalnobex.me.idus.R.dimen.default_space_05);
                    } else {
                        imagePadding = resources.getDimension(kr.zalnobex.me.idus.R.dimen.zero_space);
                    }
                    if (circleImage) {
                        imageBackground = DrawableUtils.getDrawable(iconImage.getContext(),
                                kr.zalnobex.me.idus.R.drawable.circle_out_line_e1e1e1);
                    } else {
                        imageBackground = null;
                    }
                } else {
                    imagePadding = 0.0F;
                    imageBackground = null;
                }
                // The radius is computed whenever this branch runs because loadImage, under mask
                // 0x1c2, always takes it. Circle images get zero_space, others default_space_2.
                if (circleImage) {
                    imageRadius = iconImage.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.zero_space);
                } else {
                    imageRadius = iconImage.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_2);
                }
                // 0x1c0 reacts to the URL, the model or full invalidation. Example: an imageUrl of
                // null or "" gives length 0, so hasImage is false and the spacing is
                // default_space_16; "a.jpg" gives length 5, so hasImage is true and the spacing is
                // default_space_12.
                long imageFlags = dirtyFlags & 0x1c0L;
                if (imageFlags != 0L) {
                    if ((imageUrl != null ? imageUrl.length() : 0) > 0) {
                        hasImage = true;
                    } else {
                        hasImage = false;
                    }
                    if (imageFlags != 0L) {
                        dirtyFlags |= hasImage ? 262144L : 131072L;
                    }
                    if (hasImage) {
                        infoSpacing = rootLayout2.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_12);
                    } else {
                        infoSpacing = rootLayout2.getResources().getDimension(kr.zalnobex.me.idus.R.dimen.default_space_16);
                    }
                } else {
                    infoSpacing = 0.0F;
                    hasImage = false;
                }
            } else {
                infoSpacing = 0.0F;
                imageRadius = 0.0F;
                imageBackground = null;
                imageUrl = null;
                circleImage = false;
                hasImage = false;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableBoolean statusVisibleField;
                if (state != null) {
                    statusVisibleField = state.getStatusVisible();
                } else {
                    statusVisibleField = null;
                }
                updateRegistration(2, statusVisibleField);
                if (statusVisibleField != null) {
                    statusVisible = statusVisibleField.get();
                } else {
                    statusVisible = false;
                }
            } else {
                statusVisible = false;
            }
            // Info visibility (0x8) drives both the visibility of rootLayout2 and the tint of the
            // share button layout.
            long infoFlags = dirtyFlags & 0x188L;
            if (infoFlags != 0L) {
                ObservableBoolean infoVisibleField;
                if (state != null) {
                    infoVisibleField = state.getInfoVisible();
                } else {
                    infoVisibleField = null;
                }
                updateRegistration(3, infoVisibleField);
                if (infoVisibleField != null) {
                    infoVisible = infoVisibleField.get();
                } else {
                    infoVisible = false;
                }
                dirtyFlags |= infoVisible ? 65536L : 32768L;
                // A visible info area tints the share button layout color_f5f5f5; a hidden one
                // tints it white.
                shareButtonTint = ViewDataBinding.getColorFromResource(shareButtonLayout, infoVisible ? kr.zalnobex.me.idus.R.color.color_f5f5f5 : kr.zalnobex.me.idus.R.color.white);
            } else {
                shareButtonTint = 0;
                infoVisible = false;
            }
            // The subtitle is re-read only for its own bit 0x20, a model change or full
            // invalidation.
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableField subtitleField;
                if (state != null) {
                    subtitleField = state.getSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(5, subtitleField);
                if (subtitleField != null) {
                    subtitle = (String) subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            // This branch is reached only when no bit of 0x1ef is set. Every apply block below
            // then has its mask clear too, so these defaults never reach a view.
            infoSpacing = 0.0F;
            imageRadius = 0.0F;
            kakaoTalk = null;
            imageBackground = null;
            copyUrl = null;
            hasImage = false;
            referral = null;
            subtitle = null;
            instagram = null;
            other = null;
            title = null;
            circleImage = false;
            shareButtonTint = 0;
            infoVisible = false;
            statusVisible = false;
            imageUrl = null;
        }
        // setupView runs only on full invalidation: at the first bind and after each invalidateAll
        // call.
        if ((dirtyFlags & 0x100L) != 0L) {
            ViewBindingsKt.setupView(rootLayout);
            ViewBindingsKt.setupView(kakaoTalkLayout);
        }
        // Click listeners and the included binding's detail info change only with a new view model
        // or full invalidation. Each listener is one of the action objects chosen above, with a
        // delay argument of 0.
        if ((dirtyFlags & 0x180L) != 0L) {
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, closeButton, referral);
            statusView.setDetailInfo(viewModel);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, copyUrlLayout, referral);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, instagramLayout, instagram);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, otherLayout, copyUrl);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, referralLayout, other);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, shareButtonContainer, kakaoTalk);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            iconImage.setBackground(imageBackground);
            View image = iconImage;
            // The padding dimension is converted to an int pixel count and applied equally on all
            // four sides.
            int padding = DimenUtils.roundToPx(imagePadding);
            image.setPadding(padding, padding, padding, padding);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            ViewBindingsKt.setVisible(iconImage, hasImage);
            // The same spacing goes on top and bottom of rootLayout2, so it grows or shrinks
            // symmetrically with hasImage.
            DimenUtils.setPaddingTop(rootLayout2, infoSpacing);
            DimenUtils.setPaddingBottom(rootLayout2, infoSpacing);
        }
        if ((dirtyFlags & 0x1c2L) != 0L) {
            AppCompatImageView image = iconImage;
            // Reloaded whenever the URL or the circle flag changes. The call passes the current
            // URL, the ic_logo_empty drawable, the circle flag and the radius computed above.
            ViewBindingsKt.loadImage(image, imageUrl, null,
                    DrawableUtils.getDrawable(image.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty),
                    circleImage, imageRadius);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            ViewBindingsKt.setVisible(statusView.getRoot(), statusVisible);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            ViewBindingsKt.setVisible(rootLayout2, infoVisible);
            // View.setBackgroundTintList exists only from API level 21, so older devices keep
            // their untinted background.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                shareButtonLayout.setBackgroundTintList(ColorStateList.valueOf(shareButtonTint));
            }
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            TextBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            TextBindingAdapter.setText(subtitleText, subtitle);
        }
        // Runs the included binding's own pending work after this binding's views are set,
        // including any detail info passed to it above.
        executeBindingsOn(statusView);
    }

    /**
     * Shares to the copy_url channel when invoked. Its viewModel must be set first;
     * executeBindings does this before it attaches the object as a listener.
     */
    public static final class CopyUrlAction implements Function0 {
        public ItemActionViewModel viewModel;

        @Override
        public final Object invoke() {
            ItemActionViewModel viewModel = this.viewModel;
            ShareChannel channel = ShareChannel.copy_url;
            // Uses the shared UserSession.instance, and creates and stores one if none exists yet.
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo info = UserSession.getUserInfo(session);
            String uuid;
            if (info != null) {
                uuid = info.getUuid();
            } else {
                uuid = null;
            }
            boolean isDefaultUser;
            try {
                // isDefaultUser is true for a null or empty uuid, if any exception is thrown, or
                // when the uuid equals the hard-coded UUID string; any other uuid gives false.
                if (uuid != null && !"".equals(uuid)) {
                    isDefaultUser = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid);
                } else {
                    isDefaultUser = true;
                }
            } catch (Exception e) {
                isDefaultUser = true;
            }
            // When isDefaultUser and getLoginRequired().b both hold, the channel is stored with
            // setPendingChannel and a RequestLogin event is sent in place of sharing. Otherwise
            // shareTo runs right away.
            if (isDefaultUser && viewModel.state.getLoginRequired().b) {
                viewModel.setPendingChannel(channel);
                viewModel.sendEvent(AffiliateShareEvent.RequestLogin.INSTANCE);
            } else {
                viewModel.shareTo(channel);
            }
            return null;
        }
    }

    /**
     * Runs the same session check and login gate as CopyUrlAction, but with the kakaotalk channel.
     */
    public static final class KakaoTalkShareAction implements Function0 {
        public ItemActionViewModel viewModel;

        @Override
        public final Object invoke() {
            ItemActionViewModel viewModel = this.viewModel;
            ShareChannel channel = ShareChannel.kakaotalk;
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo info = UserSession.getUserInfo(session);
            String uuid;
            if (info != null) {
                uuid = info.getUuid();
            } else {
                uuid = null;
            }
            boolean isDefaultUser;
            try {
                if (uuid != null && !"".equals(uuid)) {
                    isDefaultUser = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid);
                } else {
                    isDefaultUser = true;
                }
            } catch (Exception e) {
                isDefaultUser = true;
            }
            if (isDefaultUser && viewModel.state.getLoginRequired().b) {
                viewModel.setPendingChannel(channel);
                viewModel.sendEvent(AffiliateShareEvent.RequestLogin.INSTANCE);
            } else {
                viewModel.shareTo(channel);
            }
            return null;
        }
    }

    /**
     * Sends only the Close event; it reads no session and chooses no share channel.
     */
    public static final class ReferralShareAction implements Function0 {
        public ItemActionViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.sendEvent(AffiliateShareEvent.Close.INSTANCE);
            return null;
        }
    }

    /**
     * Runs the same session check and login gate, with the instagram channel.
     */
    public static final class InstagramShareAction implements Function0 {
        public ItemActionViewModel viewModel;

        @Override
        public final Object invoke() {
            ItemActionViewModel viewModel = this.viewModel;
            ShareChannel channel = ShareChannel.instagram;
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo info = UserSession.getUserInfo(session);
            String uuid;
            if (info != null) {
                uuid = info.getUuid();
            } else {
                uuid = null;
            }
            boolean isDefaultUser;
            try {
                if (uuid != null && !"".equals(uuid)) {
                    isDefaultUser = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid);
                } else {
                    isDefaultUser = true;
                }
            } catch (Exception e) {
                isDefaultUser = true;
            }
            if (isDefaultUser && viewModel.state.getLoginRequired().b) {
                viewModel.setPendingChannel(channel);
                viewModel.sendEvent(AffiliateShareEvent.RequestLogin.INSTANCE);
            } else {
                viewModel.shareTo(channel);
            }
            return null;
        }
    }

    /**
     * Runs the same session check and login gate, with the others channel.
     */
    public static final class OtherShareAction implements Function0 {
        public ItemActionViewModel viewModel;

        @Override
        public final Object invoke() {
            ItemActionViewModel viewModel = this.viewModel;
            ShareChannel channel = ShareChannel.others;
            UserSession session = UserSession.instance;
            if (session == null) {
                session = new UserSession();
                UserSession.instance = session;
            }
            UserInfo info = UserSession.getUserInfo(session);
            String uuid;
            if (info != null) {
                uuid = info.getUuid();
            } else {
                uuid = null;
            }
            boolean isDefaultUser;
            try {
                if (uuid != null && !"".equals(uuid)) {
                    isDefaultUser = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5".equals(uuid);
                } else {
                    isDefaultUser = true;
                }
            } catch (Exception e) {
                isDefaultUser = true;
            }
            if (isDefaultUser && viewModel.state.getLoginRequired().b) {
                viewModel.setPendingChannel(channel);
                viewModel.sendEvent(AffiliateShareEvent.RequestLogin.INSTANCE);
            } else {
                viewModel.shareTo(channel);
            }
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ItemActionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
