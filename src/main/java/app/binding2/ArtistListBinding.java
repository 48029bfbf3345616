/*
 * Abstract data binding for a list section that pairs a RecyclerView with a header text view and
 * holds an ArtistListItem in mListItem. Concrete bindings supply setListItem, and the superclass
 * is given one observable slot.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import artistlist.ArtistListItem;

public abstract class ArtistListBinding extends ViewDataBinding {
    public ArtistListItem mListItem;
    public final RecyclerView recyclerView;
    public final AppCompatTextView headerText;

    public ArtistListBinding(View view, AppCompatTextView appCompatTextView, DataBindingComponent bindingComponent, RecyclerView recyclerView){
        super(bindingComponent, view, 1);
        this.recyclerView = recyclerView;
        this.headerText = appCompatTextView;
    }

    public abstract void setListItem(ArtistListItem item);
}
