/*
 * Binds a profile badge item to a header row. setUser stores the item and marks it dirty;
 * executeBindings later takes the pending bits, clears them under the lock and pushes the item's
 * visibility flags, image, name, badge text and click action onto the inherited views. The views
 * come from one mapBindings pass over eight slots, where only the barrier is found by id and the
 * rest by their binding tags. One BadgeClickAction is created lazily and reused, repointed at the
 * current item on each rebind with a non-null user, so a tap on the root acts on the latest such
 * item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.functions.Function0;

import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.badge.TextBadge;
import navigation.Route;
import profilebadge.ProfileBadgeItem;
import drawables.DrawableUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class BadgeBinding2 extends ProfileHeaderBinding {

    /**
     * Maps the one view located by id rather than by tag to slot 7 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Created on the first rebind with a non-null user and reused afterwards; only its badge field
     * changes between passes.
     */
    public BadgeClickAction mClickAction;
    // Pending-change bits; 0x2 requests a full rebind.
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;
    public final View mDivider;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_barrier, 7);
    }

    public BadgeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects all eight view slots in one pass; the indices read by the private constructor
        // follow this slot numbering.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private BadgeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (View) bindings[1], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], bindingComponent);
        Barrier bottomBarrier = (Barrier) bindings[7];
        // Each captured view's binding tag is cleared once its reference has been taken.
        this.container.setTag(null);
        this.profileImage.setTag(null);
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        mDivider = (View) bindings[6];
        mDivider.setTag(null);
        this.badgeIcon.setTag(null);
        this.nameText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
        // Starts from the full-rebind bit, so the first executeBindings fills every view even if
        // setUser is never called.
        invalidateAll();
    }

    @Override
    public final void setUser(ProfileBadgeItem user) {
        this.user = user;
        synchronized (this) {
            // Bit 0x1 marks the user changed; it is ORed in so a pending full rebind is kept.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable accepts.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setUser arriving during
            // the rest of this method leaves a fresh bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProfileBadgeItem user = this.user;
        // Mask 3 covers both the user bit and the full-rebind bit; for example after invalidateAll
        // the flags are 2, and 2 & 3 is non-zero, so every view is refreshed.
        long userDirty = dirtyFlags & 3L;
        TextBadge userBadge = null;
        BadgeClickAction userClickAction = null;
        boolean containerVisible = false;
        String badgeLabel;
        String name;
        boolean badgeIconVisible;
        boolean badgeVisible;
        String imageUrl;
        boolean dividerVisible;
        if (userDirty != 0L) {
            boolean userContainerVisible;
            if (user != null) {
                dividerVisible = user.isDividerVisible;
                imageUrl = user.imageUrl;
                userContainerVisible = user.isContainerVisible;
                badgeIconVisible = user.isBadgeIconVisible;
                userClickAction = mClickAction;
                if (userClickAction == null) {
                    userClickAction = new BadgeClickAction();
                    mClickAction = userClickAction;
                }
                // The shared action is repointed at this user on each pass, so the root listener
                // installed below acts on the current item.
                userClickAction.badge = user;
                badgeLabel = user.badgeLabel;
                userBadge = user.badge;
                name = user.name;
            } else {
                // With a null user every visibility is false, the texts and URL are null and the
                // root gets a null action.
                imageUrl = null;
                name = null;
                userClickAction = null;
                badgeLabel = null;
                dividerVisible = false;
                userContainerVisible = false;
                badgeIconVisible = false;
            }
            // The badge text view is shown only when the item carries a TextBadge; a label alone
            // does not make it visible.
            badgeVisible = userBadge != null;
            containerVisible = userContainerVisible;
        } else {
            userBadge = null;
            name = null;
            badgeLabel = null;
            imageUrl = null;
            dividerVisible = false;
            badgeVisible = false;
            badgeIconVisible = false;
        }
        if (userDirty != 0L) {
            ViewBindingsKt.bindVisibility(this.container, containerVisible);
            AppCompatImageView profileImage = this.profileImage;
            // The same empty-logo drawable is passed for both drawable arguments.
            ViewBindingsKt.loadRoundedImage(profileImage, imageUrl, "center_crop", DrawableUtils.getDrawable(profileImage.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(this.profileImage.getContext(), R.drawable.ic_logo_empty), 2, null, null, null);
            // Zero delay is passed to the throttled listener helper; the action is null when the
            // user is null.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, mRoot, userClickAction);
            ViewBindingsKt.bindVisibility(mDivider, dividerVisible);
            ViewBindingsKt.bindVisibility(this.badgeIcon, badgeIconVisible);
            TextBindingAdapter.setText(this.nameText, name);
            TextBindingAdapter.setText(this.badgeText, badgeLabel);
            ViewBindingsKt.setBadge(this.badgeText, userBadge);
            ViewBindingsKt.bindVisibility(this.badgeText, badgeVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in this binding, so no field change is handled.
        return false;
    }

    public static final class BadgeClickAction implements Function0 {
        public ProfileBadgeItem badge;

        @Override
        public final Object invoke() {
            ProfileBadgeItem item = badge;
            // Sends a link route built from the item's linkUrl to the item's own onClick listener.
            item.onClick.onEntityUpdated(new Route.Link(item.linkUrl));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 115 is the only variable handled; any other id returns false without touching state.
        if (115 == variableId) {
            setUser((ProfileBadgeItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
