package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.artist.main.ArtistMainEvent;
import app.model.ViewBindingsKt;
import drawables.DrawableUtils;
import kr.zalnobex.me.idus.R;
import kr.zalnobex.me.idus.api.model.artist.quickprofile.StatisticTexts;
import kr.zalnobex.me.idus.common.widget.rating.RatingView;
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel;
import textutils.TextBindingAdapter;

/**
 * Binds layout_artist_quick_profile (the artist's quick profile inside the artist page's header)
 * from the header view model: cover, profile picture, name, badge, location, introduction, rating and the four counts.
 * Dirty bits: 1 = view model, 2 = full invalidation.
 */
public final class ProfileHeaderBindingImpl5 extends ProfileHeaderBinding5 {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);

    static {
        // The four action counts are layout_title_with_count includes under the action row (slot 14).
        sIncludes.setIncludes(14,
                new String[]{"layout_title_with_count", "layout_title_with_count", "layout_title_with_count", "layout_title_with_count"},
                new int[]{15, 16, 17, 18},
                new int[]{R.layout.layout_title_with_count, R.layout.layout_title_with_count, R.layout.layout_title_with_count, R.layout.layout_title_with_count});
    }

    public long mDirtyFlags = -1L;

    public ProfileHeaderBindingImpl5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, null));
    }

    private ProfileHeaderBindingImpl5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[11], (FrameLayout) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1],
                (TextBaseBinding) bindings[15], (TextBaseBinding) bindings[16], (TextBaseBinding) bindings[17], (TextBaseBinding) bindings[18],
                (RatingView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
        for (int i = 0; i <= 14; i++) {
            if (bindings[i] instanceof View) {
                ((View) bindings[i]).setTag(null);
            }
        }
        setContainedBinding(actionOne);
        setContainedBinding(actionTwo);
        setContainedBinding(actionThree);
        setContainedBinding(actionFour);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(QuickProfileHeaderViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 115 is the viewModel variable's id, as in the other header bindings.
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (115 == variableId) {
            setViewModel((QuickProfileHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuickProfileHeaderViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0L) {
            // The cover and the profile picture (round); with no view model, and until they load, the placeholder.
            Drawable placeholder = DrawableUtils.getDrawable(coverImage.getContext(), R.drawable.placeholder);
            ViewBindingsKt.loadImage(coverImage, viewModel == null ? null : viewModel.getCoverImageUrl(), "center_crop", placeholder, placeholder, false);
            ViewBindingsKt.loadImage(avatarImage, viewModel == null ? null : viewModel.getProfileImageUrl(), "center_crop", placeholder, placeholder, true);
            // With no view model every text is cleared.
            TextBindingAdapter.setText(nameText, viewModel == null ? null : viewModel.getNickname());
            TextBindingAdapter.setTextOrGone(roleText, viewModel == null ? null : viewModel.getBadge());
            TextBindingAdapter.setTextOrGone(locationText, viewModel == null ? null : viewModel.getLocation());
            TextBindingAdapter.setTextOrGone(descText, viewModel == null ? null : viewModel.getIntroduction());
            TextBindingAdapter.setText(countText, viewModel == null ? null : viewModel.getRating());
            ViewBindingsKt.addStarView(ratingView, viewModel == null ? 0f : Float.parseFloat(viewModel.getRating()));
            // The four counts over their labels: favourite products, followers, loyal customers and supporters.
            StatisticTexts counts = viewModel == null ? null : viewModel.getStatisticTexts();
            actionOne.setTitle(counts == null ? null : counts.getFavoriteCount());
            actionTwo.setTitle(viewModel == null ? null : String.valueOf(viewModel.getFollowerCount()));
            actionThree.setTitle(counts == null ? null : counts.getLoyalCustomerCount());
            actionFour.setTitle(counts == null ? null : counts.getSupportCount());
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            // The four counts' labels, as the quick profile's binding (ArtistQuickProfileHeaderBinding) sets
            // them; the supporters' count opens the artist's sponsor page (SupportClick, logged in the quick_profile
            // section and routed by the artist page's StateObserver kind 15).
            actionOne.setSubtitle(getRoot().getResources().getString(R.string.favorite_product));
            actionTwo.setSubtitle(getRoot().getResources().getString(R.string.follower));
            actionThree.setSubtitle(getRoot().getResources().getString(R.string.loyalty));
            actionFour.setSubtitle(getRoot().getResources().getString(R.string.idCl_Support_Peoples));
            actionFour.getRoot().setOnClickListener(v -> {
                QuickProfileHeaderViewModel model = mViewModel;
                if (model != null) model.getEventNotifier().onEntityUpdated(ArtistMainEvent.SupportClick.INSTANCE);
            });
        }
        executeBindingsOn(actionOne);
        executeBindingsOn(actionTwo);
        executeBindingsOn(actionThree);
        executeBindingsOn(actionFour);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return actionOne.hasPendingBindings() || actionTwo.hasPendingBindings()
                || actionThree.hasPendingBindings() || actionFour.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        actionOne.invalidateAll();
        actionTwo.invalidateAll();
        actionThree.invalidateAll();
        actionFour.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
