/*
 * Collects unrelated static helpers with no shared state: one builds bold-labelled styled text,
 * four map list items to view-type enum constants by ordered instanceof tests with a fallback, and
 * the rest do integer scaling, string building and forwarding of values to a SqliteStatement or
 * SurfaceConfig combination. An instance holds only the int given to its constructor.
 */
package app.bridge;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;

import androidx.camera.core.impl.SurfaceConfig;
import androidx.camera.core.impl.w1_2;


import java.util.List;

import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailListViewType;
import kr.zalnobex.me.idus.presentation.cart.main.item.related.RelatedProductItemViewType;
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopListViewType;
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointViewType;

/**
 * Shared implementation of several small callbacks; {@link #kind} is only consulted
 * by {@link #invoke(Object)}.
 */
public final class MultiCallbackHandler {
    /**
     * Set once by either constructor and never changed afterwards.
     */
    public final int kind;

    public MultiCallbackHandler(int kind) {
        this.kind = kind;
    }

    /** Builds "label value" with a bold label, optionally preceded by a bullet. */
    public static SpannedString labeledText(String label, String value, boolean bulleted) {
        // Example: labeledText("Size", "M", true) gives " Size M", with the bullet span covering
        // index 0 to 1 and bold covering 1 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (bulleted) {
            BulletSpan bulletSpan = new BulletSpan();
            int start = builder.length();
            builder.append(" ");
            // The flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. A BulletSpan is a paragraph span,
            // so this single space marks the whole paragraph with the bullet.
            builder.setSpan(bulletSpan, start, builder.length(), 17);
        }
        // Style 1 is Typeface.BOLD, and only the label gets it, so the space and the value stay
        // plain.
        StyleSpan boldSpan = new StyleSpan(1);
        int start = builder.length();
        builder.append(label);
        builder.setSpan(boldSpan, start, builder.length(), 17);
        builder.append(" ");
        builder.append(value);
        return new SpannedString(builder);
    }

    /**
     * Checks run in order and the first match wins; null or any unmatched item falls through to
     * COMMENT.
     */
    public static PrineLorDetailListViewType storyViewType(storydetail.StoryDetailItem item) {
        if (item instanceof storyimage.StoryImageItem) {
            return PrineLorDetailListViewType.IMAGE;
        }
        if (item instanceof storycontents.StoryContentsItem) {
            return PrineLorDetailListViewType.CONTENTS;
        }
        if (item instanceof storyreaction.StoryReactionItem) {
            return PrineLorDetailListViewType.REACTION;
        }
        if (item instanceof storyinput.StoryInputItem) {
            return PrineLorDetailListViewType.INPUT;
        }
        if (item instanceof storyempty.StoryEmptyItem) {
            return PrineLorDetailListViewType.EMPTY;
        }
        return PrineLorDetailListViewType.COMMENT;
    }

    /**
     * Both a null item and an unmatched subtype get PRODUCT, the same as a product card.
     */
    public static RelatedProductItemViewType relatedProductViewType(cart.related.RelatedProductItem item) {
        if (item instanceof relatedproduct.RelatedProductCardItem) {
            return RelatedProductItemViewType.PRODUCT;
        }
        if (item instanceof relatedproduct.RelatedShowMoreItem) {
            return RelatedProductItemViewType.SHOW_MORE;
        }
        return RelatedProductItemViewType.PRODUCT;
    }

    /**
     * If a type extends another type listed here, its place in this chain decides which constant
     * it gets. Null or unmatched items default to BANNER.
     */
    public static CategoryShopListViewType categoryShopViewType(categoryshop.CategoryShopItem item) {
        if (item instanceof shopbanner.ShopBannerItem) {
            return CategoryShopListViewType.BANNER;
        }
        if (item instanceof newproduct.NewProductRecommendItem) {
            return CategoryShopListViewType.NEWPRODUCT_RECOMMEND;
        }
        if (item instanceof categoryshortcut.CategoryShortcutItem) {
            return CategoryShopListViewType.CATEGORY_SHORTCUT;
        }
        if (item instanceof app.showroom.carousel.ShowroomCarouselItem) {
            return CategoryShopListViewType.SHOWROOM_CAROUSEL;
        }
        if (item instanceof showroomgrid.ShowroomGridItem) {
            return CategoryShopListViewType.SHOWROOM_GRID;
        }
        if (item instanceof producttitle.CategoryProductTitleItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_TITLE;
        }
        if (item instanceof categorylist.CategoryListItem) {
            return CategoryShopListViewType.CATEGORY_LIST;
        }
        if (item instanceof categorylist.CategoryProductItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT;
        }
        if (item instanceof seemore.CategoryProductSeeMoreItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_SEE_MORE;
        }
        if (item instanceof retry.CategoryProductRetryItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_RETRY;
        }
        if (item instanceof emptyproduct.CategoryProductEmptyItem) {
            return CategoryShopListViewType.CATEGORY_PRODUCT_EMPTY;
        }
        return CategoryShopListViewType.BANNER;
    }

    /**
     * Any item that is not a footer, header or load-more item, including null, is treated as an
     * ordinary POINT row.
     */
    public static PointViewType pointViewType(pointlist.PointItem item) {
        if (item instanceof pointfooter.PointFooterItem) {
            return PointViewType.FOOTER;
        }
        if (item instanceof pointheader.PointHeaderItem) {
            return PointViewType.HEADER;
        }
        if (item instanceof pointloadmore.PointLoadMoreItem) {
            return PointViewType.LOAD_MORE;
        }
        return PointViewType.POINT;
    }

    public static int scaledAtLeast(int value, int numerator, int denominator, int offset, int minimum) {
        // The product is computed in int and divided with truncation before the offset is added.
        // Example: (10, 3, 4, 2, 5) gives 30/4=7, then 7+2=9, then max(9, 5)=9. A zero denominator
        // throws ArithmeticException.
        return Math.max(value * numerator / denominator + offset, minimum);
    }

    public static String concat(String first, String second) {
        // A null first argument throws from the StringBuilder constructor, while a null second
        // argument appends "null".
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatList(String prefix, List list, String suffix) {
        // The list is appended through its toString, so ("[", a list of 1 and 2, "]") gives "[[1,
        // 2]]".
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    /**
     * Mutates the caller's builder and returns all of its contents, not only the appended part.
     */
    public static String appendListAndSuffix(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startWithLong(String prefix, String suffix, long value) {
        // The output order is prefix, value, suffix, which differs from the parameter order. The
        // builder is returned so callers can keep appending.
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder startWithList(String prefix, String first, String second, String suffix, List list) {
        // The list sits between second and suffix, which again differs from the parameter order.
        return new StringBuilder(prefix).append(first).append(second).append(list).append(suffix);
    }

    public static void addSurfaceConfigs(SurfaceConfig.ConfigType type, SurfaceConfig.ConfigSize size, w1_2 combination,
            SurfaceConfig.ConfigType secondType, SurfaceConfig.ConfigSize secondSize) {
        // Two configs are created and passed to combination in this fixed order, first (type,
        // size) and then (secondType, secondSize).
        combination.a(SurfaceConfig.create(type, size));
        combination.a(SurfaceConfig.create(secondType, secondSize));
    }

    public static void writeInts(database.SqliteStatement statement, int first, int second, int third, int fourth) {
        // The values are written in argument order, so swapping arguments changes what the
        // statement receives.
        statement.writeInt(first);
        statement.writeInt(second);
        statement.writeInt(third);
        statement.writeInt(fourth);
    }

    public static void appendLongPair(StringBuilder builder, Long first, String separator, Long second, String suffix) {
        // Null Long values append as "null". For example, (3, "x", 4, ")") appends "3x4)".
        builder.append(first);
        builder.append(separator);
        builder.append(second);
        builder.append(suffix);
    }

    // No file constructs this class; only its static helpers are used.

    public MultiCallbackHandler(int kind, Object context) {
        // The context argument is ignored, so this behaves the same as the single-argument
        // constructor.
        this.kind = kind;
    }

}
