/*
 * Keeps a LinearLayoutCompat row and its three text views for a concrete binding that takes a
 * FeedItem through setItem. DEFAULT_ID is a constant set to 0 in a static block.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.log.FeedItem;

public abstract class ThreeTextRowBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final AppCompatTextView thirdText;
    public final LinearLayoutCompat row;
    public FeedItem mItem;

    static {
        DEFAULT_ID = 0;
    }

    public ThreeTextRowBinding(DataBindingComponent _bindingComponent, View _root
        , LinearLayoutCompat row
        , AppCompatTextView firstText
        , AppCompatTextView secondText
        , AppCompatTextView thirdText
    ) {
        // With zero slots the subclass has no ids for registering observables through
        // updateRegistration.
        super(_bindingComponent, _root, 0);
        this.row = row;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    public abstract void setItem(FeedItem item);
}
