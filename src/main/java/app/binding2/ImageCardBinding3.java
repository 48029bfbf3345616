/*
 * Binds a magazine home item to a card with an image, a title and a subtitle, all read from the
 * item's MagazineItemViewModel. The title comes from an ObservableField registered as local field
 * 0. Changes in it set bit 0x1 and rebind only the title; a new item sets 0x2 and a full reset
 * 0x4. executeBindings takes and clears the bits. On 0x6 it updates the image, click action, title
 * visibility, subtitle margin and subtitle text; on any of 0x7 it updates the title text. Tapping
 * the root layout opens the article through RetryAction.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.magazine.MagazineHomeViewTypeProvider;
import app.ui.magazine.MagazineItemViewModel;
import articles.ArticleNavigation;
import drawables.DrawableUtils;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.DimenUtils;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;

public final class ImageCardBinding3 extends ImageTitleBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bits: 0x1 title field changed, 0x2 item set, 0x4 invalidateAll. 0x8 and 0x10 are set only on
     * the local copy inside executeBindings.
     */
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;
    /**
     * Reused click action; executeBindings swaps its value to the current item view model.
     */
    public RetryAction retryAction;

    public ImageCardBinding3(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(
                component, root,
                5,
                (ViewDataBinding.IncludedLayouts) null,
                viewIdMap));
    }

    private ImageCardBinding3(DataBindingComponent component, View root, Object[] objs) {
        super(root, ((AppCompatImageView) objs[1])
                , ((AppCompatTextView) objs[3])
                , ((AppCompatTextView) objs[2]), component);
        // the image container is mapped but not bound
        CardView imageContainer = (CardView) objs[4];

        this.dirtyFlags = -1;
        icon.setTag(null);
        this.rootLayout = ((ConstraintLayout) objs[0]);
        this.rootLayout.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setItem(MagazineHomeViewTypeProvider item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeItemViewModelTitle((ObservableField)object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means any change of the observable title. It sets bit 0x1 so only the title text
     * is rebound.
     */
    private boolean onChangeItemViewModelTitle(ObservableField ItemViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MagazineHomeViewTypeProvider item = this.item;
        java.lang.CharSequence title = null;
        java.lang.String image = null;
        ObservableField imageTitle = null;
        java.lang.String titleText = null;
        MagazineItemViewModel itemViewModel = null;
        RetryAction retryAction = null;
        float subtitleTextAndroidDimenDefaultSpace20Subtitle = 0f;
        boolean titleTextVisibilityImageTitle = false;

        // Mask 0x7 covers all three causes. The view model is read whenever any bit is set because
        // the title path needs it too.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    itemViewModel = item.viewModel;
                }
            // Values read straight off the view model change only with a new item or a reset, not
            // with a title edit, so they are read under 0x6.
            if ((dirtyFlags & 0x6L) != 0) {
                if (itemViewModel != null) {
                    image = itemViewModel.image;
                    titleText = itemViewModel.subtitle;
                    titleTextVisibilityImageTitle = itemViewModel.titleVisible;

                    retryAction = this.retryAction;
                    if (retryAction == null) {
                        retryAction = new RetryAction();
                        this.retryAction = retryAction;
                    }
                    retryAction.value = itemViewModel;
                }
                    if((dirtyFlags & 0x6L) != 0) {
                        if(titleTextVisibilityImageTitle) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                // A visible title gives the subtitle a default_space_8 top margin and a hidden one
                // default_space_20. With a null view model the flag stays false, so
                // default_space_20 is used.
                subtitleTextAndroidDimenDefaultSpace20Subtitle = subtitleText.getResources().getDimension(titleTextVisibilityImageTitle ? R.dimen.default_space_8 : R.dimen.default_space_20);
            }

            if (itemViewModel != null) {
                    imageTitle = itemViewModel.title;
            }
                // Moves observation to the current view model's title field, or drops it when that
                // is null, so an earlier item's title can no longer mark this binding dirty.
                updateRegistration(0, imageTitle);

                    title = (imageTitle != null) ? (java.lang.CharSequence)imageTitle.get() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingsKt.loadImage(this.icon, image, "center_crop", DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty_small), DrawableUtils.getDrawable(this.icon.getContext(), R.drawable.ic_logo_empty_small), false);
            // The action holds the view model read above. With a null view model retryAction stays
            // null, and null is passed as the click action.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.rootLayout, retryAction);
            ViewBindingsKt.setVisibleOrGone(this.titleText, titleTextVisibilityImageTitle);
            DimenUtils.setTopMargin(this.subtitleText, subtitleTextAndroidDimenDefaultSpace20Subtitle);
            // The local named titleText holds the view model's subtitle and is written to
            // subtitleText.
            TextBindingAdapter.setText(this.subtitleText, titleText);
        }
        // A title-only change (0x1) reaches this branch and updates just the title view.
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.titleText, title);
        }
    }

    /**
     * Click callback for the card. It sends ArticleNavigation.OpenArticle with the view model's
     * article id, type and index to its event notifier; value must be set before invoke.
     */
    public static final class RetryAction implements Function0 {
        public MagazineItemViewModel value;

        @Override
        public final java.lang.Object invoke() {
            MagazineItemViewModel value = this.value;
            value.getEventNotifier().onEntityUpdated(new ArticleNavigation.OpenArticle(value.getArticleId(), value.getArticleType(), value.getIndex()));
            return null;
        }
    }

    static {
        // Maps the image container view to slot 4 of the five-slot bindings array.
        viewIdMap.put(R.id.imageContainer, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((MagazineHomeViewTypeProvider) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
