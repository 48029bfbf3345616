/*
 * Abstract data-binding holder for an artist feed row. It keeps final references to the row's
 * text, image, layout, list and pager views, plus the current ArtistFeedItemViewModel, which a
 * concrete subclass stores and binds through setViewModel.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.zalnobex.me.idus.common.widget.infiniteViewPager.InfiniteViewPager;
import kr.zalnobex.me.idus.presentation.feed.item.artist.ArtistFeedItemViewModel;

public abstract class ArtistFeedItemBinding extends ViewDataBinding {
    public final AppCompatTextView commentCountText;
    public final ConstraintLayout rootLayout;
    public final LinearLayoutCompat tagsLayout;
    public final AppCompatImageView profileImage;
    public final LinearLayoutCompat badgesLayout;
    public final RecyclerView productList;
    public final AppCompatTextView followerCountText;
    public final AppCompatTextView postCountText;
    public final AppCompatTextView likeCountText;
    public final View divider;
    public final InfiniteViewPager imagePager;
    public final AppCompatTextView nameText;
    /**
     * Last view model handed to setViewModel, which the subclass reads when it rebinds; it is null
     * until one is set.
     */
    public ArtistFeedItemViewModel viewModel;

    public abstract void setViewModel( ArtistFeedItemViewModel artistFeedItemViewModel);

    /**
     * Views are matched to fields by parameter position, not by declaration order: the name text
     * comes first and the image pager last, so a caller that passes views in field order would mix
     * them up.
     */
    public ArtistFeedItemBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView nameText, ConstraintLayout rootLayout, LinearLayoutCompat badgesLayout, AppCompatImageView profileImageView, LinearLayoutCompat tagsLayout, RecyclerView productList, AppCompatTextView followerCountText, AppCompatTextView postCountText, AppCompatTextView likeCountText, AppCompatTextView commentCountText, View divider, InfiniteViewPager imagePager) {
        // The 6 tells ViewDataBinding how many observable local fields the subclass tracks, and it
        // must agree with the field ids the subclass handles in onFieldChange.
        super(bindingComponent, view, 6);
        this.nameText = nameText;
        this.rootLayout = rootLayout;
        this.tagsLayout = tagsLayout;
        this.profileImage = profileImageView;
        this.badgesLayout = badgesLayout;
        this.productList = productList;
        this.followerCountText = followerCountText;
        this.postCountText = postCountText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.divider = divider;
        this.imagePager = imagePager;
    }
}
