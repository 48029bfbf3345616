/*
 * Declares the views and model slot of the layout binding for activity_anniversary_friends. The
 * constructor fixes twelve view references and one included binding, and only the
 * AnniversaryFriendsViewModel reference can change later, through the setViewModel that a concrete
 * subclass must supply. The static inflate is the entry point: it inflates the layout and hands it
 * to AnniversaryFriendsBinding2.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel;

public abstract class AnniversaryFriendsBinding extends ViewDataBinding {
    public static final int sVersion = 0;

    /**
     * Starts null and stays so until a setter assigns it; public and non-final so the implementing
     * class can store the model it binds.
     */
    public AnniversaryFriendsViewModel viewModel;

    public final ConstraintLayout root;

    public final CoordinatorLayout coordinator;

    public final View divider;

    /**
     * An included layout's binding rather than a View, so its views are reached through this
     * object.
     */
    public final EmptyBinding2 actionBar;

    public final AppCompatImageView backImage;

    public final LinearLayoutCompat linearLayout;

    public final LottieAnimationView loadingAnimation;

    public final AppCompatImageView closeImage;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView emptyText;

    public AnniversaryFriendsBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            ConstraintLayout root,
            CoordinatorLayout coordinator,
            View divider,
            EmptyBinding2 actionBar,
            AppCompatImageView backImage,
            LinearLayoutCompat linearLayout,
            LottieAnimationView loadingAnimation,
            AppCompatImageView closeImage,
            RecyclerView recyclerView,
            Toolbar toolbar,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatTextView emptyText
    ) {
        // The 11 tells ViewDataBinding how many observable slots the implementing class may
        // register through updateRegistration.
        super(bindingComponent, rootView, 11);
        this.root = root;
        this.coordinator = coordinator;
        this.divider = divider;
        this.actionBar = actionBar;
        this.backImage = backImage;
        this.linearLayout = linearLayout;
        this.loadingAnimation = loadingAnimation;
        this.closeImage = closeImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
    }

    /**
     * Abstract here; the implementing class decides which views read the model and when a rebind
     * is requested.
     */
    public abstract void setViewModel(AnniversaryFriendsViewModel paramAnniversaryFriendsViewModel);

    /** Inflates activity_anniversary_friends into its AnniversaryFriendsBinding2 implementation. */
    public static AnniversaryFriendsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the caller must place the returned root
        // in a hierarchy itself; the default DataBindingComponent is used.
        return new AnniversaryFriendsBinding2(androidx.databinding.DataBindingUtil.getDefaultComponent(), inflater.inflate(kr.zalnobex.me.idus.R.layout.activity_anniversary_friends, null, false));
    }
}
