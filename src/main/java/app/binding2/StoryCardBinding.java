/*
 * Binds one story icon from an IconModel: it loads the image, sets start and top margins on the
 * story layout, and shows or hides the title group. dirtyFlags uses bit 1 for a new model and bit
 * 2 for a full rebind. There are no observables, so onFieldChange never marks anything. The click
 * listener is attached only on a full rebind, because a single ClickHandler built with this
 * binding routes taps to onClick. onClick reads whatever model is bound at tap time and dispatches
 * a StoryEvent.Click.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import drawables.DrawableUtils;
import icon.IconModel;
import kr.zalnobex.me.idus.R;
import story.StoryEvent;
import textutils.DimenUtils;
import app.model.ViewBindingsKt;

public final class StoryCardBinding extends SingleImageBinding2 implements ClickHandler.ClickListener {
    /**
     * Three views are located by id into slots 3 to 5 of the 6-slot binding array; slots 0 to 2
     * are cast to the layout, title group and icon.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout storyLayout;
    public final Group titleGroup;
    public final ClickHandler clickListener;

    static {
        viewsWithIds.put(R.id.iv_artist_story_title, 3);
        viewsWithIds.put(R.id.tv_artist_story_title, 4);
        viewsWithIds.put(R.id.cl_stroy, 5);
    }

    public StoryCardBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewsWithIds));
    }

    private StoryCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[2]);
        icon.setTag(null);
        storyLayout = (ConstraintLayout) bindings[0];
        storyLayout.setTag(null);
        titleGroup = (Group) bindings[1];
        titleGroup.setTag(null);
        setRootTag(view);
        // Created before invalidateAll, so the first pass, which has bit 2 set, can attach it.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that attaches the click listener, so a full rebind is needed
            // after construction.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setModel(IconModel model) {
        // Stores the model before raising bit 1 so the rebind reads it; 117 is the id that
        // setVariable accepts here.
        this.model = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        IconModel iconModel = this.model;
        // Taps before a model is bound, or after it is set to null, do nothing.
        if (iconModel != null) {
            iconModel.eventNotifier.dispatch(new StoryEvent.Click(iconModel.id, iconModel.title));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        IconModel iconModel = this.model;
        int titleVisibility = 0;
        float marginTop;
        float marginStart;
        String imageUrl;
        // Mask 3 covers both bits, so either one recomputes the model-derived values.
        if ((flags & 3L) != 0L) {
            boolean isFirst;
            boolean showTitle;
            if (iconModel != null) {
                isFirst = iconModel.isFirst;
                showTitle = iconModel.showTitle;
                imageUrl = iconModel.imageUrl;
            } else {
                showTitle = false;
                imageUrl = null;
                isFirst = false;
            }
            flags |= isFirst ? 8L : 4L;
            flags |= showTitle ? 160L : 80L;
            // The first story gets default_space_24 as its start margin and later ones get
            // default_space_5; getDimension returns pixels.
            marginStart = isFirst ? storyLayout.getResources().getDimension(R.dimen.default_space_24)
                    : storyLayout.getResources().getDimension(R.dimen.default_space_5);
            // 8 is View.GONE; otherwise visibility stays 0, which is View.VISIBLE.
            if (!showTitle) {
                titleVisibility = 8;
            }
            // A titled card gets a default_space_24 top margin and others get default_space_5. For
            // example, the first card with a title gets default_space_24 for both margins.
            marginTop = showTitle ? storyLayout.getResources().getDimension(R.dimen.default_space_24)
                    : storyLayout.getResources().getDimension(R.dimen.default_space_5);
        } else {
            // These zero values are never applied, because the block that would use them needs the
            // same mask 3.
            marginStart = 0.0f;
            marginTop = 0.0f;
            imageUrl = null;
        }
        if ((flags & 2L) != 0L) {
            icon.setOnClickListener(clickListener);
        }
        if ((flags & 3L) != 0L) {
            AppCompatImageView image = icon;
            // The empty-logo drawable is passed for both drawable arguments, together with a
            // center_crop mode string.
            ViewBindingsKt.loadImage(image, imageUrl, "center_crop",
                    DrawableUtils.getDrawable(image.getContext(), R.drawable.ic_logo_empty),
                    DrawableUtils.getDrawable(icon.getContext(), R.drawable.ic_logo_empty), false);
            DimenUtils.setTopMargin(storyLayout, marginTop);
            DimenUtils.setMarginStart(storyLayout, marginStart);
            titleGroup.setVisibility(titleVisibility);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 117 returns false; a value that is not an IconModel fails the cast.
        if (117 == variableId) {
            setModel((IconModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
