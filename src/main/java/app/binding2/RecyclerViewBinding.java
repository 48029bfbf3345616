/*
 * Abstract binding for a layout made of one RecyclerView, bound to a PrineLorViewModel through
 * setItem. Its static inflate builds the concrete StoryListBinding directly.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import artist.story.PrineLorViewModel;

public abstract class RecyclerViewBinding extends ViewDataBinding {
    public static final int defaultId = 0;

    public final RecyclerView recyclerView;
    @Nullable
    public PrineLorViewModel item;

    public RecyclerViewBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            RecyclerView recyclerView
    ) {
        // Two observable local fields are reserved for the subclass.
        super(bindingComponent, rootView, 2);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(@Nullable PrineLorViewModel item);

    /** Inflates the story page layout (fragment_artist_story) into its implementation StoryListBinding. */
    public static RecyclerViewBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a container itself.
        return new StoryListBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(),
                inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_artist_story, null, false));
    }
}
