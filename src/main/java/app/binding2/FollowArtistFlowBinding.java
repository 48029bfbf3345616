/*
 * Holds the views of an artist row: avatar and badge images, text views named name, follower,
 * works and like, a horizontal image strip and a flow layout for tags. The constructor fills them
 * into final fields. A concrete subclass binds a ProductListItem through setData and has one
 * observable local field slot.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nex3z.flowlayout.FlowLayout;
import app.favorite3.ProductListItem;

import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistHorizontalImageView;

public abstract class FollowArtistFlowBinding extends ViewDataBinding {

    public final AppCompatImageView badge;
    public final AppCompatImageView avatar;
    public final ConstraintLayout info;
    public final AppCompatTextView name;
    public final ConstraintLayout root;
    public final AppCompatTextView follower;
    public final AppCompatTextView works;
    public final AppCompatTextView like;
    public final FollowArtistHorizontalImageView artistImage;
    public final FlowLayout tagFlow;
    public ProductListItem mItem;

    public FollowArtistFlowBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout info
        , FlowLayout tagFlow
        , FollowArtistHorizontalImageView artistImage
        , AppCompatImageView badge
        , AppCompatImageView avatar
        , ConstraintLayout root
        , AppCompatTextView name
        , AppCompatTextView follower
        , AppCompatTextView works
        , AppCompatTextView like
    ) {
        // The parameter order (info, tagFlow, artistImage, badge, avatar, root, ...) differs from
        // the field order, so a subclass must pass views in parameter order. The root field holds
        // the ConstraintLayout passed in, which is separate from what getRoot returns.
        super(_bindingComponent, _root, 1);
        this.info = info;
        this.tagFlow = tagFlow;
        this.artistImage = artistImage;
        this.badge = badge;
        this.avatar = avatar;
        this.root = root;
        this.name = name;
        this.follower = follower;
        this.works = works;
        this.like = like;
    }

    public abstract void setData(ProductListItem item);
}
