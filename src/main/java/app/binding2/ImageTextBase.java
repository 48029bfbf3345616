/*
 * Abstract data-binding base holding one image view and three text views, with a NoticeViewModel
 * item that subclasses bind through setItem.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import notice.NoticeViewModel;

public abstract class ImageTextBase extends ViewDataBinding {

    public NoticeViewModel item;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final AppCompatTextView detailView;

    public final AppCompatImageView imageView;

    public ImageTextBase(View view, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, DataBindingComponent bindingComponent) {
        // Reserves one observable field slot for subclasses to register into.
        super(bindingComponent, view, 1);
        // The image view comes first in the argument list but is stored last; the three text views
        // keep their argument order.
        this.titleView = appCompatTextView;
        this.subtitleView = appCompatTextView2;
        this.detailView = appCompatTextView3;
        this.imageView = appCompatImageView;
    }

    public abstract void setItem(NoticeViewModel noticeViewModel);
}
