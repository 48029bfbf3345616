package ly.img.android.pesdk.assets.sticker.emoticons;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Static holder for the built-in emoticon sticker category, the counterpart of StickerPackShapes;
 * the sticker ids are the ones AssetRegistry registers as ImageStickerAssets, in the same order.
 */
public abstract class StickerPackEmoticons {

    /** Builds the category entry shown in the sticker picker; its preview is the first emoticon. */
    public static StickerCategoryItem getStickerCategory() {
        return new StickerCategoryItem("imgly_sticker_category_emoticons",
                R.string.imgly_sticker_category_name_emoticons,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_grin),
                getStickerPack());
    }

    /** Returns a new list on every call; each item pairs its id with a name and a drawable of the same suffix. */
    public static DataSourceIdItemList<ImageStickerItem> getStickerPack() {
        final DataSourceIdItemList<ImageStickerItem> emoticons = new DataSourceIdItemList<ImageStickerItem>();
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_grin",
                R.string.imgly_sticker_name_emoticons_grin,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_grin)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_laugh",
                R.string.imgly_sticker_name_emoticons_laugh,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_laugh)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_smile",
                R.string.imgly_sticker_name_emoticons_smile,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_smile)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_wink",
                R.string.imgly_sticker_name_emoticons_wink,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_wink)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_tongue_out_wink",
                R.string.imgly_sticker_name_emoticons_tongue_out_wink,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_tongue_out_wink)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_angel",
                R.string.imgly_sticker_name_emoticons_angel,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_angel)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_kisses",
                R.string.imgly_sticker_name_emoticons_kisses,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_kisses)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_loving",
                R.string.imgly_sticker_name_emoticons_loving,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_loving)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_kiss",
                R.string.imgly_sticker_name_emoticons_kiss,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_kiss)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_wave",
                R.string.imgly_sticker_name_emoticons_wave,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_wave)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_nerd",
                R.string.imgly_sticker_name_emoticons_nerd,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_nerd)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_cool",
                R.string.imgly_sticker_name_emoticons_cool,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_cool)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_blush",
                R.string.imgly_sticker_name_emoticons_blush,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_blush)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_duckface",
                R.string.imgly_sticker_name_emoticons_duckface,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_duckface)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_furious",
                R.string.imgly_sticker_name_emoticons_furious,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_furious)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_angry",
                R.string.imgly_sticker_name_emoticons_angry,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_angry)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_steaming_furious",
                R.string.imgly_sticker_name_emoticons_steaming_furious,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_steaming_furious)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_sad",
                R.string.imgly_sticker_name_emoticons_sad,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_sad)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_anxious",
                R.string.imgly_sticker_name_emoticons_anxious,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_anxious)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_cry",
                R.string.imgly_sticker_name_emoticons_cry,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_cry)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_sobbing",
                R.string.imgly_sticker_name_emoticons_sobbing,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_sobbing)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_loud_cry",
                R.string.imgly_sticker_name_emoticons_loud_cry,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_loud_cry)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_wide_grin",
                R.string.imgly_sticker_name_emoticons_wide_grin,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_wide_grin)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_impatient",
                R.string.imgly_sticker_name_emoticons_impatient,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_impatient)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_tired",
                R.string.imgly_sticker_name_emoticons_tired,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_tired)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_asleep",
                R.string.imgly_sticker_name_emoticons_asleep,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_asleep)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_sleepy",
                R.string.imgly_sticker_name_emoticons_sleepy,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_sleepy)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_deceased",
                R.string.imgly_sticker_name_emoticons_deceased,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_deceased)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_attention",
                R.string.imgly_sticker_name_emoticons_attention,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_attention)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_question",
                R.string.imgly_sticker_name_emoticons_question,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_question)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_not_speaking_to_you",
                R.string.imgly_sticker_name_emoticons_not_speaking_to_you,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_not_speaking_to_you)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_sick",
                R.string.imgly_sticker_name_emoticons_sick,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_sick)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_pumpkin",
                R.string.imgly_sticker_name_emoticons_pumpkin,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_pumpkin)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_boxer",
                R.string.imgly_sticker_name_emoticons_boxer,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_boxer)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_idea",
                R.string.imgly_sticker_name_emoticons_idea,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_idea)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_smoking",
                R.string.imgly_sticker_name_emoticons_smoking,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_smoking)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_beer",
                R.string.imgly_sticker_name_emoticons_beer,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_beer)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_skateboard",
                R.string.imgly_sticker_name_emoticons_skateboard,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_skateboard)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_guitar",
                R.string.imgly_sticker_name_emoticons_guitar,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_guitar)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_music",
                R.string.imgly_sticker_name_emoticons_music,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_music)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_sunbathing",
                R.string.imgly_sticker_name_emoticons_sunbathing,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_sunbathing)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_hippie",
                R.string.imgly_sticker_name_emoticons_hippie,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_hippie)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_humourous",
                R.string.imgly_sticker_name_emoticons_humourous,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_humourous)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_hitman",
                R.string.imgly_sticker_name_emoticons_hitman,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_hitman)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_harry_potter",
                R.string.imgly_sticker_name_emoticons_harry_potter,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_harry_potter)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_business",
                R.string.imgly_sticker_name_emoticons_business,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_business)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_batman",
                R.string.imgly_sticker_name_emoticons_batman,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_batman)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_skull",
                R.string.imgly_sticker_name_emoticons_skull,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_skull)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_ninja",
                R.string.imgly_sticker_name_emoticons_ninja,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_ninja)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_masked",
                R.string.imgly_sticker_name_emoticons_masked,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_masked)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_alien",
                R.string.imgly_sticker_name_emoticons_alien,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_alien)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_wrestler",
                R.string.imgly_sticker_name_emoticons_wrestler,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_wrestler)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_devil",
                R.string.imgly_sticker_name_emoticons_devil,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_devil)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_star",
                R.string.imgly_sticker_name_emoticons_star,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_star)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_baby_chicken",
                R.string.imgly_sticker_name_emoticons_baby_chicken,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_baby_chicken)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_rabbit",
                R.string.imgly_sticker_name_emoticons_rabbit,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_rabbit)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_pig",
                R.string.imgly_sticker_name_emoticons_pig,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_pig)));
        emoticons.add(new ImageStickerItem("imgly_sticker_emoticons_chicken",
                R.string.imgly_sticker_name_emoticons_chicken,
                ImageSource.create(R.drawable.imgly_sticker_emoticons_chicken)));
        return emoticons;
    }
}
