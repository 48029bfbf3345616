/*
 * Binds a notice view model to a constraint layout root with a title, a subtitle, an icon and an
 * included profile layout used as a badge. setViewModel and badge changes set bits in dirtyFlags.
 * executeBindings takes and clears those bits, sets the texts, the title visibility and the image,
 * passes the view model to the badge, and attaches a click handler to the root. A click sends an
 * ItemClicked event with the view model's id to its event listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import artistevent.ArtistEvent;

import drawables.DrawableUtils;

import kotlin.jvm.functions.Function0;

import textutils.TextBindingAdapter;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

import solvevia.NoticeViewModel;

public final class SolveViaBinding extends NoticeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root includes layout_weekly_artist_artist_profile at slot 4 as the
        // badge, and the four views found by id fill slots 5 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"layout_weekly_artist_artist_profile"}, new int[] {4}, new int[] {kr.zalnobex.me.idus.R.layout.layout_weekly_artist_artist_profile});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.leftGuide, 5);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.rightGuide, 6);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.imageContainer, 7);
        sViewsWithIds.put(kr.zalnobex.me.idus.R.id.divider, 8);
    }

    // 0x1: badge changed, 0x2: view model set, 0x4: rebind everything
    public long dirtyFlags = -1L;

    public final ConstraintLayout root;

    public SolveViaBinding.ClickHandler clickHandler;

    public SolveViaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                sIncludes, sViewsWithIds));
    }
    private SolveViaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (ImageTextBase) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The card container and both guidelines are only cast locally; no field keeps them.
        final androidx.cardview.widget.CardView imageContainer = (androidx.cardview.widget.CardView) bindings[7];
        final androidx.constraintlayout.widget.Guideline leftGuide = (androidx.constraintlayout.widget.Guideline) bindings[5];
        final androidx.constraintlayout.widget.Guideline rightGuide = (androidx.constraintlayout.widget.Guideline) bindings[6];
        this.title.setTag(null);
        this.icon.setTag(null);
        // Making the badge a contained binding routes its rebind requests through this binding.
        if (this.badge != null) {
            setContainedBinding(this.badge);
        }
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Starts the dirty state at the rebind-all bit 0x4, so the first pass binds every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The badge is invalidated too, so the first pass also rebinds it.
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeBadge((ImageTextBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBadge(ImageTextBase Badge, int fieldId) {
        // Only field id 0, the whole-object change, sets bit 0x1. That bit alone fails the 0x6
        // checks, so only the badge re-executes.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(NoticeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Id 115 is the only variable id that setVariable accepts.
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelAffiliation = null;
        NoticeViewModel viewModel = this.viewModel;
        java.lang.String viewModelBg = null;
        boolean viewModelIsTitleVisible = false;
        java.lang.String viewModelTitle = null;
        SolveViaBinding.ClickHandler viewModelOnGoToLinkLabel = null;

        // 0x6 means a new view model (0x2) or a full rebind (0x4); either one reads and pushes
        // every value together.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null view model the title, subtitle and image URL stay null, the title is
                // hidden, and the root gets a null click listener.
                if (viewModel != null) {
                    // read viewModel.affiliation
                    viewModelAffiliation = viewModel.affiliation;
                    // read viewModel.imageUrl
                    viewModelBg = viewModel.imageUrl;
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.isTitleVisible
                    viewModelIsTitleVisible = viewModel.isTitleVisible;
                    // One handler is kept across binds and only its value changes, so the root
                    // always receives the same listener object.
                    if (clickHandler == null) {
                        clickHandler = new SolveViaBinding.ClickHandler();
                    }
                    viewModelOnGoToLinkLabel = clickHandler;
                    viewModelOnGoToLinkLabel.value = viewModel;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextBindingAdapter.setText(this.title, viewModelTitle);
            ViewBindingsKt.bindVisibility(this.title, viewModelIsTitleVisible);
            // The image URL is loaded with "center_crop", and the same empty-logo drawable is
            // passed for both drawable arguments.
            ViewBindingsKt.loadImage(this.icon, viewModelBg, "center_crop", DrawableUtils.getDrawable(this.icon.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.icon.getContext(), kr.zalnobex.me.idus.R.drawable.ic_logo_empty), false);
            // The badge receives the whole view model, even when that model is null.
            this.badge.setItem(viewModel);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.root, viewModelOnGoToLinkLabel);
            TextBindingAdapter.setText(this.subtitle, viewModelAffiliation);
        }
        // The badge runs after setItem, so it binds the view model it was just given.
        executeBindingsOn(this.badge);
    }

    // Forwards a click on the root view to the view model's event listener.
    public static final class ClickHandler implements Function0  {
            public NoticeViewModel value;

            @Override
            public final Object invoke() {
                // executeBindings sets value before attaching the listener, so the id comes from
                // the latest bound view model.
                NoticeViewModel viewModel = value;
                viewModel.eventListener.onEvent(new ArtistEvent.ItemClicked(viewModel.id));
                return null;
            }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setViewModel((NoticeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
