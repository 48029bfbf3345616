/*
 * Shows a ProfileSummary header in a badge flow layout and six text views, with text sizes
 * switched by an expanded flag. setExpanded and setHeader store their value, set bit 0x1 or 0x2,
 * notify the property id and request a rebind. executeBindings takes a snapshot of the bits and
 * clears them. It recomputes pixel text sizes when 0x1 or full invalidation (0x4) is set, and
 * reads, formats and applies header fields when 0x2 or 0x4 is set. No observable fields are
 * registered, so values changed inside an existing header reach the views only after setHeader is
 * called again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import app.badge2.BadgeItem;
import app.model.ViewBindingsKt;
import app.profile.ProfileSummary;
import textutils.TextBindingAdapter;
import kr.zalnobex.me.idus.R;

public final class PriceDiscountBinding extends TagFlowBinding {

    /**
     * The two barriers have ids but no binding tags, so mapBindings places them in slots 8 and 9
     * by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 0x1 means expanded was set, 0x2 means the header was set, 0x4 means full invalidation;
     * the field starts at 0, and the delegating constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.price_barrier, 8);
        sViewsWithIds.put(R.id.discount_barrier, 9);
    }

    /**
     * Binds an inflated layout_product_item_price_info (the mapper's constructor): slot 0 the root, 1 the badge flow,
     * 2 to 7 the six texts, 8 and 9 the barriers (by id).
     */
    public PriceDiscountBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private PriceDiscountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The flow layout and six text views pass through the public constructor to the
        // superclass; this constructor then clears their tags and schedules the first bind.
        this(bindingComponent, root, (FlowLayout) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[7]);
        ((View) bindings[0]).setTag(null);
        this.tagLayout.setTag(null);
        this.tagOne.setTag(null);
        this.tagTwo.setTag(null);
        this.tagThree.setTag(null);
        this.tagFour.setTag(null);
        this.tagFive.setTag(null);
        this.tagSix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This constructor itself calls neither setRootTag nor invalidateAll, so a binding built
     * directly through it keeps mDirtyFlags at 0 until a setter or invalidateAll marks it.
     */
    public PriceDiscountBinding(DataBindingComponent bindingComponent, View root, FlowLayout tagLayout,
            AppCompatTextView tagOne, AppCompatTextView tagTwo, AppCompatTextView tagThree,
            AppCompatTextView tagFour, AppCompatTextView tagFive, AppCompatTextView tagSix) {
        super(bindingComponent, root, tagLayout, tagOne, tagTwo, tagThree, tagFour, tagFive, tagSix);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks 0x5 and 0x6, so a full invalidation runs both the
                // size group and the header group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            // Only 0x1 is set, so a flag change resizes the texts without re-reading or
            // re-formatting the header.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(102);
        requestRebind();
    }

    @Override
    public final void setHeader(ProfileSummary Header) {
        this.header = Header;
        synchronized(this) {
            // Only 0x2 is set, so a new header leaves the text sizes as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, because executeBindings never calls updateRegistration.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once after the snapshot; a setter running during the bind sets its bit
        // again and triggers another rebind.
        boolean expanded = this.expanded;
        ProfileSummary header = this.header;
        int rankCompat1 = 0;
        long headerJoinedAt = 0;
        String headerNickname = null;
        boolean headerHasBadges = false;
        float tagTwo$dimenexpandedExptextSize_body2Pointtextsize_Scale_body2 = 0;
        float tagThree$dimenexpandedExpextSize_body2PointtextSize_body2Scale_body3 = 0;
        float tagSix$dimenexpandedExptextSize_body1Pointtextsize_Scale_body3 = 0;
        long headerMemberSerial = 0;
        float tagFive$dimenexpandedExpextSize_body2PointtextSize_body2Scale_subtitle3 = 0;
        float tagFour$dimenexpandedExpextSize_body2PointtextSize_body2Scale_subtitle3 = 0;
        boolean headerJoinedAtRankGreaterThan0 = false;
        String headerJoinedAtFormatStringFormatIntNumberWithComma = null;
        String headerMemberSerialFormatStringFormatIntNumberWithComma = null;
        List<BadgeItem> headerBadges = null;
        boolean headerNicknameLength = false;
        String headerRankFormatStringProductDeliveryPercent = null;
        boolean headerJoinedAtGreaterThan0JavaLangObjectHeaderJoinedAtRankGreaterThan0 = false;

        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // Collapsed, tagTwo, tagFour and tagFive take textsize_subtitle3, while tagThree
                // and tagSix take textsize_body3; expanded, all five take textsize_body2, and
                // tagOne is never resized.
                if(expanded) {
                        dirtyFlags |= 0x1550L;
                }
                else {
                        dirtyFlags |= 0xaa8L;
                }
            }

                // expanded ? textsize_body2 : textsize_body3
                tagThree$dimenexpandedExpextSize_body2PointtextSize_body2Scale_body3 = tagThree.getResources().getDimension(expanded ? R.dimen.textsize_body2 : R.dimen.textsize_body3);
                // expanded ? textsize_body2 : textsize_subtitle3
                tagFive$dimenexpandedExpextSize_body2PointtextSize_body2Scale_subtitle3 = tagFive.getResources().getDimension(expanded ? R.dimen.textsize_body2 : R.dimen.textsize_subtitle3);
                // expanded ? textsize_body2 : textsize_subtitle3
                tagFour$dimenexpandedExpextSize_body2PointtextSize_body2Scale_subtitle3 = tagFour.getResources().getDimension(expanded ? R.dimen.textsize_body2 : R.dimen.textsize_subtitle3);
                // expanded ? textsize_body2 : textsize_body3
                tagSix$dimenexpandedExptextSize_body1Pointtextsize_Scale_body3 = tagSix.getResources().getDimension(expanded ? R.dimen.textsize_body2 : R.dimen.textsize_body3);
                // expanded ? textsize_body2 : textsize_subtitle3
                tagTwo$dimenexpandedExptextSize_body2Pointtextsize_Scale_body2 = tagTwo.getResources().getDimension(expanded ? R.dimen.textsize_body2 : R.dimen.textsize_subtitle3);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null header every value stays at its default (zeros, null nickname and
                // badges, hasBadges false), and the number strings below are still formatted from
                // those zeros.
                if (header != null) {
                    // read header.joinedAt
                    headerJoinedAt = header.getJoinedAt();
                    // read header.hasBadges
                    headerHasBadges = header.getHasBadges();
                    // read header.nickname
                    headerNickname = header.getNickname();
                    // read header.memberSerial
                    headerMemberSerial = header.getMemberSerial();
                    // read header.rank
                    rankCompat1 = header.getRank();
                    // read header.badges
                    headerBadges = header.getBadges();
                }

                // read header.joinedAt > 0
                headerJoinedAtRankGreaterThan0 = headerJoinedAt > 0L;
                // joinedAt, a long, is formatted with the format_int_number_with_comma pattern
                // from tagTwo's resources, and String.format uses the default locale.
                headerJoinedAtFormatStringFormatIntNumberWithComma = String.format(tagTwo.getResources().getString(R.string.format_int_number_with_comma), headerJoinedAt);

                // memberSerial goes through the same pattern, read from tagFive's resources.
                headerMemberSerialFormatStringFormatIntNumberWithComma = String.format(tagFive.getResources().getString(R.string.format_int_number_with_comma), headerMemberSerial);

                // read header.rank > 0
                headerJoinedAtGreaterThan0JavaLangObjectHeaderJoinedAtRankGreaterThan0 = rankCompat1 > 0;
                // The pattern receives rank and the '%' character as two separate arguments; rank
                // 12, for example, gives the arguments 12 and '%', and the result is shown only
                // when rank is above 0.
                headerRankFormatStringProductDeliveryPercent = String.format(tagFour.getResources().getString(R.string.product_delivery_percent), rankCompat1, '%');

                // read (header.nickname)?.length() > 0
                headerNicknameLength = (headerNickname != null ? headerNickname.length() : 0) > 0;
        }

        // tagLayout follows hasBadges, tagOne a non-empty nickname, tagTwo and tagThree both
        // joinedAt above 0, and tagFour rank above 0; tagFive only receives text here, and tagSix
        // gets nothing from this group.
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindingsKt.setBadges(this.tagLayout, headerBadges);
                ViewBindingsKt.bindVisibility(this.tagLayout, headerHasBadges);
                TextBindingAdapter.setText(this.tagOne, headerNickname);
                ViewBindingsKt.bindVisibility(this.tagOne, headerNicknameLength);
                TextBindingAdapter.setText(this.tagTwo, headerJoinedAtFormatStringFormatIntNumberWithComma);
                ViewBindingsKt.bindVisibility(this.tagTwo, headerJoinedAtRankGreaterThan0);
                ViewBindingsKt.bindVisibility(this.tagThree, headerJoinedAtRankGreaterThan0);
                TextBindingAdapter.setText(this.tagFour, headerRankFormatStringProductDeliveryPercent);
                ViewBindingsKt.bindVisibility(this.tagFour, headerJoinedAtGreaterThan0JavaLangObjectHeaderJoinedAtRankGreaterThan0);
                TextBindingAdapter.setText(this.tagFive, headerMemberSerialFormatStringFormatIntNumberWithComma);
        }

        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies them unchanged, whereas
        // setTextSize(float) defaults to sp and would scale them again.
        if ((dirtyFlags & 0x5L) != 0) {
                this.tagTwo.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tagTwo$dimenexpandedExptextSize_body2Pointtextsize_Scale_body2);
                this.tagThree.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tagThree$dimenexpandedExpextSize_body2PointtextSize_body2Scale_body3);
                this.tagFour.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tagFour$dimenexpandedExpextSize_body2PointtextSize_body2Scale_subtitle3);
                this.tagFive.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tagFive$dimenexpandedExpextSize_body2PointtextSize_body2Scale_subtitle3);
                this.tagSix.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tagSix$dimenexpandedExptextSize_body1Pointtextsize_Scale_body3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (102 == variableId) {
            // The value is unboxed into setExpanded's boolean parameter, so a null passed for id
            // 102 throws NullPointerException.
            setExpanded((Boolean) variable);
        } else if (115 == variableId) {
            setHeader((ProfileSummary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
