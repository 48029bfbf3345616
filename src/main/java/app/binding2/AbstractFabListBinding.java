/*
 * Declares the views and the one view-model slot of a list screen layout with a floating action
 * button, for a concrete data binding subclass. The subclass passes each view into the
 * constructor, which keeps it in a final field, and receives an ArtistProductViewModel through the
 * abstract setItem. The static inflate builds the binding from fragment_artist_product_v2 with no
 * parent, so the caller adds the returned root to a container itself.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.artist4.ArtistProductViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class AbstractFabListBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    public final ConstraintLayout container;
    public final FloatingActionButton fab;
    public final SearchBarBinding header;
    public final EmptyBinding2 toolbar;
    public final HeaderViewModelBinding empty;
    public final RecyclerView list;
    public ArtistProductViewModel mItem;

    static {
        DEFAULT_ID = 0;
    }

    public AbstractFabListBinding(DataBindingComponent _bindingComponent, View _root
        , ConstraintLayout container
        , FloatingActionButton fab
        , SearchBarBinding header
        , EmptyBinding2 toolbar
        , HeaderViewModelBinding empty
        , RecyclerView list
    ) {
        // The 7 is the number of observable local fields the concrete binding may register with
        // updateRegistration, so valid ids run from 0 to 6.
        super(_bindingComponent, _root, 7);
        this.container = container;
        this.fab = fab;
        this.header = header;
        this.toolbar = toolbar;
        this.empty = empty;
        this.list = list;
    }

    public abstract void setItem(ArtistProductViewModel item);

    public static AbstractFabListBinding inflate(android.view.LayoutInflater inflater) {
        // inflateInternal inflates the layout unattached and asks the default component's binder
        // mapper for the class bound to that layout; the generic cast expects that class to extend
        // this one.
        return androidx.databinding.ViewDataBinding.<AbstractFabListBinding>inflateInternal(inflater, kr.zalnobex.me.idus.R.layout.fragment_artist_product_v2, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
