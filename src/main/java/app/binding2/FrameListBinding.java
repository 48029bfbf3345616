/*
 * Abstract data binding over a FrameLayout container with four text views, two image views and a
 * RecyclerView, and a setter for a ProductImageItem; it tracks two observable local fields.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import productdetail.carousel.ProductImageItem;

public abstract class FrameListBinding extends ViewDataBinding {
    public final AppCompatTextView header;

    public final FrameLayout container;

    public final AppCompatImageView icon;

    public final AppCompatImageView close;

    public final RecyclerView list;


    public final AppCompatTextView footer;


    public final AppCompatTextView subtitle;


    public final AppCompatTextView title;


    public ProductImageItem viewModel;

    public abstract void setViewModel( ProductImageItem item);
    public FrameListBinding( DataBindingComponent bVar,  View view,  AppCompatTextView appCompatTextView,  FrameLayout frameLayout,  AppCompatImageView appCompatImageView,  AppCompatImageView appCompatImageView2,  RecyclerView recyclerView,  AppCompatTextView appCompatTextView2,  AppCompatTextView appCompatTextView3,  AppCompatTextView appCompatTextView4){
            super(bVar, view, 2);
    // Same-typed arguments map by position: the four text views go to header, title, subtitle and
    // footer in that order, and the two image views to icon then close, so swapping call arguments
    // still compiles but binds the wrong views.
    this.header = appCompatTextView;
    this.container = frameLayout;
    this.icon = appCompatImageView;
    this.close = appCompatImageView2;
    this.list = recyclerView;
    this.title = appCompatTextView2;
    this.subtitle = appCompatTextView3;
    this.footer = appCompatTextView4;
    }

}
