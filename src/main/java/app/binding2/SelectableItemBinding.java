/*
 * Binds a selectable product chip to a ProductInfo2 set as its thumbnail. The item's thumbnail url
 * and position fill the two text views, and its enabled flag enables all four views. Its
 * observable selected flag drives the selected state, the bold text and the container's background
 * tint. setThumbnail marks 0x2, a change of the selected flag marks 0x1, and invalidateAll assigns
 * 0x4. executeBindings snapshots and clears these bits, then applies only the groups whose mask
 * matches. A tap sends an ItemSelected event through the item's notifier.
 */
package app.binding2;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.model.ViewBindingsKt;
import app.model.ViewClickExtensionsKt;
import app.productlist.ProductInfo2;
import app.productlist.ProductListEvent;
import kotlin.jvm.functions.Function0;
import kr.zalnobex.me.idus.R;
import textutils.TextBindingAdapter;

public final class SelectableItemBinding extends ThumbnailBinding {

    public final LinearLayoutCompat container;
    public final AppCompatTextView nameView;
    public final AppCompatTextView priceView;
    /**
     * Created once and reused. Each rebind with a non-null item points it at that item.
     */
    public ClickHandler clickHandler;
    // 0x1: selected flag changed, 0x2: thumbnail set, 0x4: full rebind
    public long dirtyFlags = -1L;

    public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 4 slots, with no includes and no id map: 0 is the container, 1 the image, 2 the name
        // view and 3 the price view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (AppCompatImageView) bindings[1]);

        this.imageView.setTag(null);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.nameView = (AppCompatTextView) bindings[2];
        this.nameView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[3];
        this.priceView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setThumbnail(ProductInfo2 thumbnail) {
        this.thumbnail = thumbnail;
        synchronized (this) {
            // 0x2 lies in both 0x6 and 0x7, so a new item refreshes the texts, the enabled state,
            // the handler and the selected styling.
            dirtyFlags |= 0x2L;
        }
        // property id of the bound variable
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying then zeroing the flags under the lock keeps a selected toggle that arrives
        // mid-pass for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductInfo2 thumbnail = this.thumbnail;
        ClickHandler therapistClickHandler;
        boolean therapistEnabled = false;
        int numStar;
        String therapistIconUrl;
        String starAsString;
        int colorStateList;
        boolean ready = false;
        // 0x7 covers all three bits, so any change enters here. A lone 0x1 from the selected flag
        // skips only the 0x6 part below.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                // With a null item the position is 0 and there is no url or handler. The price
                // view then reads 0 and enabled stays false.
                if (thumbnail != null) {
                    // read thumbnail.position
                    numStar = thumbnail.getPosition();
                    // read thumbnail.thumbnailUrl
                    therapistIconUrl = thumbnail.getThumbnailUrl();

                    therapistClickHandler = this.clickHandler;
                    if (therapistClickHandler == null) {
                        therapistClickHandler = new ClickHandler();
                        this.clickHandler = therapistClickHandler;
                    }
                    therapistClickHandler.item = thumbnail;
                    // read thumbnail.enabled
                    therapistEnabled = thumbnail.getEnabled();

                } else {
                    numStar = 0;
                    therapistIconUrl = null;
                    therapistClickHandler = null;
                }

                // String.valueOf turns the position into text. For example, position 4 gives the
                // string 4 for the price view.
                starAsString = String.valueOf(numStar);
            } else {
                therapistIconUrl = null;
                therapistClickHandler = null;
                starAsString = null;
            }


            // read thumbnail.selected
            ObservableBoolean selected = thumbnail != null ? thumbnail.getSelected() : null;
            // Re-registering slot 0 moves observation to the current item's selected flag, so a
            // toggle reaches onChangeThumbnailSelected.
            updateRegistration(0, selected);


            if (selected != null) {
                ready = selected.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (ready) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // Selected picks gray_333 and unselected picks gray_e1. The resolved color int becomes
            // the container's tint below.
            colorStateList = ViewDataBinding.getColorFromResource(this.container, (ready) ? R.color.gray_333 : R.color.gray_e1);
        } else {
            therapistIconUrl = null;
            therapistClickHandler = null;
            starAsString = null;
            colorStateList = 0;
        }

        // Applies only on a new item or a full rebind (0x6). A selected toggle alone leaves the
        // texts, the enabled state and the click handler as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            this.imageView.setEnabled(therapistEnabled);
            this.container.setEnabled(therapistEnabled);
            ViewClickExtensionsKt.setThrottledClickListenerWithDelay(0L, this.container, therapistClickHandler);
            this.nameView.setEnabled(therapistEnabled);
            // The name view receives the thumbnail url string read above.
            TextBindingAdapter.setText(this.nameView, therapistIconUrl);
            this.priceView.setEnabled(therapistEnabled);
            TextBindingAdapter.setText(this.priceView, starAsString);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.imageView.setSelected(ready);
            this.container.setSelected(ready);
            this.nameView.setSelected(ready);
            ViewBindingsKt.setBoldText(this.nameView, ready, null);
            this.priceView.setSelected(ready);
            ViewBindingsKt.setBoldText(this.priceView, ready, null);
            // setBackgroundTintList needs API 21, so on older platforms the background is not
            // tinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.container.setBackgroundTintList(ColorStateList.valueOf(colorStateList));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 0x4 lies in both 0x6 and 0x7, so every view group is rebound.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeThumbnailSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeThumbnailSelected
            (ObservableBoolean ThumbnailSelected, int fieldId) {
        // field id 0 stands for any property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                // Marks 0x1, which only the 0x7 mask includes, so only the selected styling and
                // tint are refreshed.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Tap handler. It passes an ItemSelected event for the held item to the item's notifier
     * through onEntityUpdated.
     */
    public static final class ClickHandler implements Function0 {
        public ProductInfo2 item;

        @Override
        public final Object invoke() {
            ProductInfo2 item = this.item;
            item.getNotifier().onEntityUpdated(new ProductListEvent.ItemSelected(item));
            return null;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 115 matches the id that setThumbnail announces. Other ids return false.
        if (115 == variableId) {
            setThumbnail((ProductInfo2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
