/*
 * Binds a ProfileSummary to three text views whose sizes follow a highlighted flag. Bit 0x1 comes
 * from setHighlighted, 0x2 from setItem and 0x4 from invalidateAll. executeBindings treats 0x5 as
 * sizes changed and 0x6 as texts changed, so toggling the highlight only resizes the views and a
 * new item only rewrites the text. Each setter reports its property and requests a rebind, and
 * executeBindings takes and clears the bits under the lock.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kr.zalnobex.me.idus.R;
import app.profile.ProfileSummary;
import textutils.TextBindingAdapter;
import app.model.ViewBindingsKt;

public final class TextSizeBinding extends HighlightBinding {

    /**
     * Has no initializer, so it starts at 0; the mapBindings constructor sets 0x4 through
     * invalidateAll, but a binding made with the five-argument constructor has nothing pending
     * until a setter or invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final void setHighlighted ( boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized ( this ) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged ( 102 );
        super.requestRebind ();
    }

    @Override
    public final void setItem ( ProfileSummary Item) {
        this.item = Item;
        synchronized ( this ) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged ( 115 );
        super.requestRebind ();
    }

    /** Binds an inflated layout_product_item_price_info_simple (the binder mapper's entry): the rate, price and unit = binding_1..3. */
    public TextSizeBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view ) {
        this ( bindingComponent, view, mapBindings ( bindingComponent, view, 4, null, null ) );
    }

    private TextSizeBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings ) {
        // Slot 0 is the root, and slots 1 to 3 go to the title, subtitle and price views in that
        // order.
        this ( bindingComponent, view, ( AppCompatTextView ) bindings[1], ( AppCompatTextView ) bindings[2], ( AppCompatTextView ) bindings[3] );
        ( ( View ) bindings[0] ).setTag ( null );
        titleView.setTag ( null );
        subtitleView.setTag ( null );
        priceView.setTag ( null );
        setRootTag ( view );
        invalidateAll ();
    }

    public TextSizeBinding ( androidx.databinding.DataBindingComponent bindingComponent, View view, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView priceView ) {
        // Clears no tags and does not call invalidateAll; only the private constructor above adds
        // those steps.
        super ( bindingComponent, view, titleView, subtitleView, priceView );
    }

    @Override
    public final void executeBindings () {
        long dirtyFlags = 0;
        synchronized ( this ) {
            // Bits that a setter sets during this pass stay in the field and trigger another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean highlighted = this.highlighted;
        ProfileSummary Item = this.item;
        float titleViewAndroidTextSizeHighlightedTitleViewResourcesGetDimensionDimen_textsize_body2HighlightedTitleViewResourcesGetDimensionDimen_textsize_subtitle31 = 0;
        float subtitleViewAndroidTextSizeHighlightedSubtitleViewResourcesGetDimensionDimen_textsize_body2HighlightedSubtitleViewResourcesGetDimensionDimen_textsize_subtitle31 = 0;
        long ItemMemberSerial = 0;
        java.lang.String ItemMemberSerialToStringFormatIntNumberWithCommaSubtitleViewResourcesGetStringFormat_int_number_with_comma1 = null;
        int ItemRank = 0;
        java.lang.String titleViewTitleViewResourcesGetStringProduct_delivery_percentToStringItemRank6 = null;
        float priceViewAndroidTextSizeHighlightedPriceViewResourcesGetDimensionDimen_textsize_body2HighlightedPriceViewResourcesGetDimensionDimen_textsize_body31 = 0;
        if ( ( dirtyFlags & 0x5L ) != 0 ) {
            if ( ( dirtyFlags & 0x5L ) != 0 ) {
                if ( highlighted ) {
                    dirtyFlags |= 0x100L | 0x40L | 0x10L;
                }
                else {
                    dirtyFlags |= 0x80L | 0x20L | 0x8L;
                }
            }
            // Example: highlighted true gives all three views textsize_body2; false gives
            // textsize_subtitle3 to title and subtitle and textsize_body3 to price.
            titleViewAndroidTextSizeHighlightedTitleViewResourcesGetDimensionDimen_textsize_body2HighlightedTitleViewResourcesGetDimensionDimen_textsize_subtitle31 = highlighted ? ( this.titleView.getResources ().getDimension ( R.dimen.textsize_body2 ) ) : ( this.titleView.getResources ().getDimension ( R.dimen.textsize_subtitle3 ) );
            subtitleViewAndroidTextSizeHighlightedSubtitleViewResourcesGetDimensionDimen_textsize_body2HighlightedSubtitleViewResourcesGetDimensionDimen_textsize_subtitle31 = highlighted ? ( this.subtitleView.getResources ().getDimension ( R.dimen.textsize_body2 ) ) : ( this.subtitleView.getResources ().getDimension ( R.dimen.textsize_subtitle3 ) );
            priceViewAndroidTextSizeHighlightedPriceViewResourcesGetDimensionDimen_textsize_body2HighlightedPriceViewResourcesGetDimensionDimen_textsize_body31 = highlighted ? ( this.priceView.getResources ().getDimension ( R.dimen.textsize_body2 ) ) : ( this.priceView.getResources ().getDimension ( R.dimen.textsize_body3 ) );
        }
        if ( ( dirtyFlags & 0x6L ) != 0 ) {
            // A null item leaves serial 0 and rank 0, and these are still formatted below, so the
            // subtitle gets the format applied to 0 and the title is hidden.
            if ( Item != null ) {
                ItemMemberSerial = Item.getMemberSerial();
                ItemRank = Item.getRank();
            }
            // The serial is boxed to a Long and fills the format_int_number_with_comma pattern
            // taken from the subtitle's resources.
            ItemMemberSerialToStringFormatIntNumberWithCommaSubtitleViewResourcesGetStringFormat_int_number_with_comma1 = String.format ( this.subtitleView.getResources ().getString ( R.string.format_int_number_with_comma ), new Object[] { ItemMemberSerial } );
            // The rank and a literal '%' character fill product_delivery_percent; for example,
            // rank 12 formats that pattern with the arguments 12 and '%'.
            titleViewTitleViewResourcesGetStringProduct_delivery_percentToStringItemRank6 = String.format ( this.titleView.getResources ().getString ( R.string.product_delivery_percent ), new Object[] { ItemRank, '%' } );
        }
        boolean hasSortImage = false;
        if ( ( dirtyFlags & 0x6L ) != 0 ) {
            // A rank of 0 or below, including the null-item default, passes false to
            // bindVisibility; a rank of 1 or more passes true.
            hasSortImage = ItemRank > 0;
        }
        if ( ( dirtyFlags & 0x6L ) != 0 ) {
            TextBindingAdapter.setText ( this.titleView, titleViewTitleViewResourcesGetStringProduct_delivery_percentToStringItemRank6 );
            ViewBindingsKt.bindVisibility ( this.titleView, hasSortImage );
            TextBindingAdapter.setText ( this.subtitleView, ItemMemberSerialToStringFormatIntNumberWithCommaSubtitleViewResourcesGetStringFormat_int_number_with_comma1 );
        }
        if ( ( dirtyFlags & 0x5L ) != 0 ) {
            // unit 0 is pixels, matching getDimension
            this.titleView.setTextSize ( 0, titleViewAndroidTextSizeHighlightedTitleViewResourcesGetDimensionDimen_textsize_body2HighlightedTitleViewResourcesGetDimensionDimen_textsize_subtitle31 );
            this.subtitleView.setTextSize ( 0, subtitleViewAndroidTextSizeHighlightedSubtitleViewResourcesGetDimensionDimen_textsize_body2HighlightedSubtitleViewResourcesGetDimensionDimen_textsize_subtitle31 );
            this.priceView.setTextSize ( 0, priceViewAndroidTextSizeHighlightedPriceViewResourcesGetDimensionDimen_textsize_body2HighlightedPriceViewResourcesGetDimensionDimen_textsize_body31 );
        }
    }

    @Override
    public final boolean hasPendingBindings () {
        synchronized ( this ) {
            if ( dirtyFlags != 0 ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll () {
        synchronized ( this ) {
            // 0x4 is in both masks, so the next pass redoes sizes, texts and visibility.
            dirtyFlags = 0x4L;
        }
        super.requestRebind ();
    }

    @Override
    public final boolean onFieldChange (int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No setter of this binding reports a BR id.
        return false;
    }
}
