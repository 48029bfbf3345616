/*
 * Supplies a fixed set of shape stickers for a sticker picker. getStickerCategory wraps the list
 * built by getStickerPack in one category item, with an id, a localized name and a preview image.
 * getStickerPack builds a fresh list on every call and adds twenty image stickers in a hard-coded
 * order: fifteen badges, then two arrows, then three sprays. The class keeps no state, so the two
 * methods can be called in any order and any number of times.
 */
package ly.img.android.pesdk.assets.sticker.shapes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Declared abstract and holding only static members, so callers use its two static methods and
 * never need an instance.
 */
public abstract class StickerPackShapes {

    /**
     * Each call builds a new category around a new list from getStickerPack. The preview image
     * uses the same drawable as the third sticker in the pack, so renaming or removing that
     * drawable affects both places.
     */
    public static StickerCategoryItem getStickerCategory() {
        return new StickerCategoryItem("imgly_sticker_category_shapes",
                R.string.imgly_sticker_category_name_shapes,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_12),
                getStickerPack());
    }

    /**
     * The order of the add calls is the order of the returned list. It does not follow the numeric
     * suffixes: badge_12 comes third, and spray_04 comes before spray_03. Because each call
     * returns a new list, changing one caller's list does not change another's.
     */
    public static DataSourceIdItemList<ImageStickerItem> getStickerPack() {
        // As you notice the shapes are not part of any group.
        final DataSourceIdItemList<ImageStickerItem> shapes = new DataSourceIdItemList<ImageStickerItem>();

        // Each item pairs a string id with a name string resource and a drawable resource that
        // share the same suffix. When you add or rename a sticker, keep all three in step, or the
        // item will show the wrong name or image.
        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_01",
                R.string.imgly_sticker_name_shapes_badge_01,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_01)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_04",
                R.string.imgly_sticker_name_shapes_badge_04,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_04)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_12",
                R.string.imgly_sticker_name_shapes_badge_12,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_12)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_06",
                R.string.imgly_sticker_name_shapes_badge_06,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_06)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_13",
                R.string.imgly_sticker_name_shapes_badge_13,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_13)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_36",
                R.string.imgly_sticker_name_shapes_badge_36,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_36)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_08",
                R.string.imgly_sticker_name_shapes_badge_08,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_08)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_11",
                R.string.imgly_sticker_name_shapes_badge_11,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_11)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_35",
                R.string.imgly_sticker_name_shapes_badge_35,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_35)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_28",
                R.string.imgly_sticker_name_shapes_badge_28,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_28)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_32",
                R.string.imgly_sticker_name_shapes_badge_32,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_32)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_15",
                R.string.imgly_sticker_name_shapes_badge_15,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_15)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_20",
                R.string.imgly_sticker_name_shapes_badge_20,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_20)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_18",
                R.string.imgly_sticker_name_shapes_badge_18,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_18)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_badge_19",
                R.string.imgly_sticker_name_shapes_badge_19,
                ImageSource.create(R.drawable.imgly_sticker_shapes_badge_19)));

        // The badges end here; the two arrow shapes follow, and the three spray shapes come after
        // them.
        shapes.add(new ImageStickerItem("imgly_sticker_shapes_arrow_02",
                R.string.imgly_sticker_name_shapes_arrow_02,
                ImageSource.create(R.drawable.imgly_sticker_shapes_arrow_02)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_arrow_03",
                R.string.imgly_sticker_name_shapes_arrow_03,
                ImageSource.create(R.drawable.imgly_sticker_shapes_arrow_03)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_spray_01",
                R.string.imgly_sticker_name_shapes_spray_01,
                ImageSource.create(R.drawable.imgly_sticker_shapes_spray_01)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_spray_04",
                R.string.imgly_sticker_name_shapes_spray_04,
                ImageSource.create(R.drawable.imgly_sticker_shapes_spray_04)));

        shapes.add(new ImageStickerItem("imgly_sticker_shapes_spray_03",
                R.string.imgly_sticker_name_shapes_spray_03,
                ImageSource.create(R.drawable.imgly_sticker_shapes_spray_03)));


        // Returns 20 items in total: 15 badges, 2 arrows and 3 sprays.
        return shapes;
    }
}
