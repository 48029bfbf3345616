/*
 * Abstract data binding for a layout with paired left and right images and texts, a RecyclerView
 * and a SyncedHorizontalScrollView. It holds a ReviewExtractItem that subclasses bind through
 * setCollection.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.search.reviewextract.ReviewExtractItem;
import kr.zalnobex.me.idus.presentation.common.horizontal.SyncedHorizontalScrollView;

public abstract class AbstractScrollBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Nothing in this class assigns it, so it stays null until a subclass stores a value.
     */
    public ReviewExtractItem mCollection;

    public final AppCompatImageView leftImage;

    public final AppCompatImageView rightImage;

    public final RecyclerView list;

    public final SyncedHorizontalScrollView syncedScroll;

    public final AppCompatTextView leftText;

    public final AppCompatTextView rightText;

    public AbstractScrollBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        AppCompatImageView leftImage, AppCompatImageView rightImage, RecyclerView list,
        SyncedHorizontalScrollView syncedScroll, AppCompatTextView leftText,
        AppCompatTextView rightText) {
        // Three observable local field slots are reserved for subclasses' change registrations.
        super(_bindingComponent, _root, 3);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.list = list;
        this.syncedScroll = syncedScroll;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    public abstract void setCollection(ReviewExtractItem collection);
}
