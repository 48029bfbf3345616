/*
 * Holds the four views of the discovery home screen and its BriveLorViewModel. The static inflate
 * method inflates the fragment_discovery_home layout and returns it wrapped in the BriveLorBinding
 * subclass, which supplies setViewModel.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel;

abstract public class DiscoveryHomeBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public DiscoveryHomeBinding(
            androidx.databinding.DataBindingComponent bindings,
            View root,
            ConstraintLayout rootLayout,
            FloatingActionButton fab,
            LinearLayout emptyLayout,
            RecyclerView recyclerView) {
        // Reserves 4 observable slots in the base binding for the subclass to register observables
        // in.
        super(bindings, root, 4);
        // The field root holds the rootLayout argument, not the View passed to super; getRoot()
        // returns the latter.
        this.root = rootLayout;
        this.fab = fab;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    public BriveLorViewModel viewModel;
    public final ConstraintLayout root;
    public final FloatingActionButton fab;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;

    public abstract void setViewModel(BriveLorViewModel viewModel);

    /** Inflates fragment_discovery_home into its BriveLorBinding implementation. */
    public static DiscoveryHomeBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so no parent layout params are
        // applied and the caller must attach the returned root itself.
        return new BriveLorBinding(androidx.databinding.DataBindingUtil.getDefaultComponent(),
                inflater.inflate(kr.zalnobex.me.idus.R.layout.fragment_discovery_home, null, false));
    }

}
