/*
 * Abstract base that holds five views of a product info layout, with one constructor per layout
 * variant. The variants differ in argument order and in the widget types of the price, image and
 * rating views, so those three fields are typed View. Each constructor passes 0 local fields to
 * ViewDataBinding, so this base observes nothing.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.zalnobex.me.idus.common.widget.rating.RatingView;

public abstract class ProductInfoBinding5 extends ViewDataBinding {

    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final View priceView;
    public final View imageView;
    public final View ratingView;

    /**
     * Variant where price and image are text views and rating may be any view; the titles come
     * before the other three.
     */
    public ProductInfoBinding5(DataBindingComponent bindingComponent, View view, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView priceView, final AppCompatTextView imageView, final View ratingView) {
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.imageView = imageView;
        this.ratingView = ratingView;
    }

    /**
     * Variant where price and image are constraint Groups and rating is a RatingView; those three
     * come before the two texts.
     */
    public ProductInfoBinding5(DataBindingComponent bindingComponent, View view, final Group priceView, final Group imageView, final RatingView ratingView, final AppCompatTextView titleView, final AppCompatTextView subtitleView) {
        super(bindingComponent, view, 0);
        this.priceView = priceView;
        this.imageView = imageView;
        this.ratingView = ratingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Variant with an image view, a RatingView and a text price view; image and rating come first,
     * then title, subtitle and price.
     */
    public ProductInfoBinding5(DataBindingComponent bindingComponent, View view, final AppCompatImageView imageView, final RatingView ratingView, final AppCompatTextView titleView, final AppCompatTextView subtitleView, final AppCompatTextView priceView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
        this.ratingView = ratingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

}
