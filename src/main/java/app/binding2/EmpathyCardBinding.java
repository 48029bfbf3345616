/*
 * Binds an empathy entry to a card: a rounded image, title, subtitle and formatted count, plus a
 * throttled card click. The click sends an ArticleAction, built from the entry's article fields,
 * to the entry's listener. setItem sets bit 1 and invalidateAll bit 2. executeBindings copies and
 * clears them, derives texts and visibilities from the item (or blanks when it is null), and
 * writes every view whenever either bit was set. The click handler is cached in a field and
 * repointed at each bound item.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import drawables.DrawableUtils;
import magazineitem.EmpathyInfo;
import app.home.action.HomeAction;
import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class EmpathyCardBinding extends ImageTwoTextBinding3 {
    public EmpathyClickAction action;
    public long mDirtyFlags;
    /**
     * Slot 0 of the mapped array is the root card, which also carries the click listener.
     */
    public final CardView cardView;
    public final AppCompatTextView countText;

    public static final class EmpathyClickAction implements Function0 {
        public EmpathyInfo empathy;

        @Override // kotlin.jvm.functions.Function0
        public Object invoke() {
            EmpathyInfo empathyInfo = this.empathy;
            // Title, type, index and count are read from the entry at click time, not at bind
            // time.
            empathyInfo.listener.onEntityUpdated(new HomeAction.ArticleAction(empathyInfo.articleTitle, empathyInfo.getArticleType(), empathyInfo.articleIndex, empathyInfo.articleCount));
            return null;
        }
    }

    @Override // app.binding2.ImageTwoTextBinding3
    public void setItem(EmpathyInfo item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.n_2
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.n_2
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.n_2
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EmpathyInfo empathyInfo = this.mItem;
        long changedFlags = dirtyFlags & 3;
        String title = null;
        EmpathyClickAction empathyClickAction = null;
        boolean countVisible;
        String subtitle;
        String countLabel;
        boolean titleVisible;
        String imageUrl;
        if (changedFlags != 0) {
            int empathyCount;
            if (empathyInfo != null) {
                imageUrl = empathyInfo.getImageUrl();
                empathyCount = empathyInfo.empathyCount;
                subtitle = empathyInfo.subtitle;
                empathyClickAction = this.action;
                if (empathyClickAction == null) {
                    empathyClickAction = new EmpathyClickAction();
                    this.action = empathyClickAction;
                }
                empathyClickAction.empathy = empathyInfo;
                title = empathyInfo.getTitle();
            } else {
                imageUrl = null;
                subtitle = null;
                empathyClickAction = null;
                // With no item the count is 0. The label is still formatted, but the count view is
                // hidden.
                empathyCount = 0;
            }
            // The pattern comes from countText's resources. Example: a count of 3 is passed as
            // Integer 3 to the empathy_count pattern, and the view is shown since 3 > 0.
            countLabel = String.format(this.countText.getResources().getString(R.string.empathy_count), Integer.valueOf(empathyCount));
            countVisible = empathyCount > 0;
            // A null or empty title hides the title view. Example: title "" gives length 0 and
            // titleVisible false.
            titleVisible = (title != null ? title.length() : 0) > 0;
        } else {
            title = null;
            subtitle = null;
            countLabel = null;
            imageUrl = null;
            titleVisible = false;
            countVisible = false;
        }
        if (changedFlags != 0) {
            AppCompatImageView appCompatImageView = this.image;
            // Both drawables passed here are the same empty-logo resource, loaded through the
            // image view's context.
            ViewBindingsKt.loadRoundedImage(appCompatImageView, imageUrl, "center_crop", DrawableUtils.getDrawable(appCompatImageView.getContext(), R.drawable.ic_logo_empty), DrawableUtils.getDrawable(this.image.getContext(), R.drawable.ic_logo_empty), 12, null, null, null);
            // A null handler is passed when no item is bound.
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.cardView, empathyClickAction);
            TextBindingAdapter.setText(this.countText, countLabel);
            ViewBindingsKt.bindVisibility(this.countText, countVisible);
            ViewBindingsKt.setNonBreakingText(this.firstText, title);
            ViewBindingsKt.bindVisibility(this.firstText, titleVisible);
            ViewBindingsKt.setNonBreakingText(this.secondText, subtitle);
        }
    }

    public EmpathyCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private EmpathyCardBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {
        // Slot 1 is the image, and slot 3 is passed to the superclass before slot 2. Slot 0 is the
        // card and slot 4 the count view.
        super(root, (AppCompatImageView) mapBindings[1], (AppCompatTextView) mapBindings[3], (AppCompatTextView) mapBindings[2], bindingComponent);
        // This -1 is replaced at the end of the constructor, where invalidateAll sets the flags to
        // 2.
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.cardView = (CardView) mapBindings[0];
        this.cardView.setTag(null);
        this.countText = (AppCompatTextView) mapBindings[4];
        this.countText.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (115 == variableId) {
            setItem((EmpathyInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
