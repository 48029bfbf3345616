/*
 * Fills a settings holder's asset configuration with a fixed set of overlays, blend modes,
 * filters, shape stickers, frames, a UI theme, text designs, fonts and emoticon stickers, and
 * separately merges the accessor maps of many event registries into one static map. The merge runs
 * once, in the static initializer, which completes before the first call of registerAssets can run
 * because invoking a static method initializes the class. registerAssets works only through the
 * holder it receives: each block fetches the AssetConfig model, takes the map for one asset type
 * and adds entries in source order. registerAssets never reads assetMaps, so the two jobs share no
 * state.
 */
package editor.assets.config;

import java.util.HashMap;

import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetAD1920;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetAncient;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetBW;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetBleached;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetBleachedBlue;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetBlueShadows;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetBlues;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetBreeze;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetCelsius;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetChest;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetClassic;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetColorful;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetCool;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetCottonCandy;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetCreamy;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetEighties;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetElder;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetEvening;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetFall;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetFixie;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetFood;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetFridge;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetFront;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetGlam;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetGobblin;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetHighCarb;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetHighContrast;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetK1;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetK2;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetK6;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetKDynamic;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetKeen;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetLenin;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetLitho;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetLomo;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetLomo100;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetLucid;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetMellow;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetNeat;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetNoGreen;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetOrchid;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetPale;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetPitched;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetPlate;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetPola669;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetPolaSx;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetPro400;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetQuozi;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSepiahigh;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSettled;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSeventies;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSin;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSoft;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSteel;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSummer;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetSunset;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetTender;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetTexas;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetTwilight;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetWinter;
import ly.img.android.pesdk.assets.filter.basic.ColorFilterAssetX400;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetBreezy;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetClash;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetDeepBlue;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetDesert;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetFrog;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetPeach;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetPlum;
import ly.img.android.pesdk.assets.filter.basic.DuotoneFilterAssetSunset;
import ly.img.android.pesdk.assets.overlay.basic.R;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.frame.FrameImageGroup;
import ly.img.android.pesdk.backend.frame.FrameLayoutMode;
import ly.img.android.pesdk.backend.frame.FrameTileMode;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.config.BlendModeAsset;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocks;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksCondensed;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignBlocksLight;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrate;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignCelebrateSimple;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidthFat;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMasked;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedBadge;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubble;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMaskedSpeechBubbleComic;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignMultiline;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignParticles;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignRotated;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignSunshine;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignWatercolor;
import ly.img.android.pesdk.backend.text_design.layout.legacy.TextDesignBlocksLight_V3_5_0;
import ly.img.android.pesdk.backend.text_design.layout.legacy.TextDesignSunshine_V3_5_0;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;

import app.eventregistry.BrushToolPanelRegistry;
import app.eventregistry.TextOptionToolPanelRegistry;
import app.eventregistry.FocusLayerOperationRegistry;
import app.eventregistry.UiStateViewRegistry;
import app.eventregistry.OverlayViewHolderRegistry;
import app.eventregistry.TextDesignToolPanelRegistry;
import app.eventregistry.EditorActivityMenuRegistry;
import app.eventregistry.TextDesignLayerRegistry;
import app.eventregistry.FrameToolPanelRegistry;
import app.eventregistry.StickerOptionToolPanelRegistry;
import app.eventregistry.AudioCompositionRegistry;
import app.eventregistry.StickerLayerRegistry;
import app.eventregistry.FrameLayerSettingsRegistry;
import app.eventregistry.RoxAdjustmentOperationRegistry;
import app.eventregistry.SpriteDurationToolPanelRegistry;
import app.eventregistry.FilterOperationRegistry;
import app.eventregistry.OverlayGlLayerRegistry;
import app.eventregistry.ImageFilterViewHolderRegistry;
import app.eventregistry.AdjustmentToolPanelRegistry;
import app.eventregistry.PaintGlLayerRegistry;
import app.eventregistry.TextGlLayerRegistry;
import app.eventregistry.EditorStateRegistry;
import app.eventregistry.TransformToolPanelRegistry;

import editorassets.AssetIdTableFonts;
import editorassets.AssetIdTableShapeStickers;
import editorassets.AssetIdTableStickerGroups;
import editorassets.AssetIdTableStickerCategories;
import editorassets.AssetIdTableFrames;
import editorassets.AssetIdTableFrameGroups;
import editorassets.AssetIdTableFrameCategories;
import editorassets.AssetIdTableDefaultFrame;
import editorassets.AssetIdTableTextDesigns;
import editorassets.AssetIdTableTextDesignGroups;
import editorassets.AssetIdTableEmoticons;
import app.editor.assets.EditorAssetLoader;

/**
 * Final and without a declared constructor, so it keeps Java's default constructor. All of its
 * behavior sits in the static map, the static initializer and the static registerAssets method,
 * and none of it needs an instance.
 */
public final class AssetRegistry {
  /**
   * All registries
   */
  public static final HashMap assetMaps = new HashMap<>();

  static {
    // HashMap.putAll copies every key/value pair of the source into assetMaps. When two registries
    // share a key, the one merged later replaces the earlier value, so the order of these calls
    // decides which accessor is kept for that key. Reading each accessors field also makes the JVM
    // initialize that registry class first if it has not been initialized yet.
    assetMaps.putAll(StickerLayerRegistry.accessors);

    // putAll throws NullPointerException on a null argument. A null accessors field in any
    // registry here would therefore fail the initialization of AssetRegistry itself, and
    // registerAssets would become unusable along with the map.
    assetMaps.putAll(UiStateViewRegistry.accessors);
    assetMaps.putAll(BrushToolPanelRegistry.accessors);
    assetMaps.putAll(TransformToolPanelRegistry.accessors);
    assetMaps.putAll(FrameToolPanelRegistry.accessors);
    assetMaps.putAll(TextDesignToolPanelRegistry.accessors);
    // EditorStateRegistry is merged in the middle of the list. Any equal key overrides the value
    // from the six registries merged before it and is in turn overridden by any of the sixteen
    // merged after it.
    assetMaps.putAll(EditorStateRegistry.accessors);
    assetMaps.putAll(AdjustmentToolPanelRegistry.accessors);

    // The blank lines only group the calls visually. The result depends on nothing but the order
    // of the 23 putAll calls, which is the precedence order for duplicate keys.
    assetMaps.putAll(EditorActivityMenuRegistry.accessors);
    assetMaps.putAll(FilterOperationRegistry.accessors);
    assetMaps.putAll(TextDesignLayerRegistry.accessors);
    assetMaps.putAll(SpriteDurationToolPanelRegistry.accessors);
    assetMaps.putAll(ImageFilterViewHolderRegistry.accessors);
    assetMaps.putAll(TextGlLayerRegistry.accessors);
    assetMaps.putAll(PaintGlLayerRegistry.accessors);

    assetMaps.putAll(RoxAdjustmentOperationRegistry.accessors);
    assetMaps.putAll(FocusLayerOperationRegistry.accessors);

    assetMaps.putAll(TextOptionToolPanelRegistry.accessors);
    assetMaps.putAll(OverlayGlLayerRegistry.accessors);
    assetMaps.putAll(StickerOptionToolPanelRegistry.accessors);
    assetMaps.putAll(OverlayViewHolderRegistry.accessors);

    assetMaps.putAll(AudioCompositionRegistry.accessors);

    // FrameLayerSettingsRegistry is merged last, so for any key it shares with an earlier
    // registry, its value is the one that stays in assetMaps.
    assetMaps.putAll(FrameLayerSettingsRegistry.accessors);
  }

  /**
   * Adds every built-in asset to the holder's AssetConfig, with the id-table reads and the
   * EditorAssetLoader hook placed between groups. The first statement dereferences holder, so a
   * null holder throws NullPointerException before anything is added. Nothing records that the
   * method ran, so a second call on the same holder repeats every add, and ConfigMap alone decides
   * how repeated ids are treated. If a constructor or add throws partway, the groups already added
   * remain in the holder.
   */
  public static void registerAssets(SettingsHolderInterface holder) {

    // The AssetConfig model is looked up through the holder in each block rather than kept in a
    // field, so the method holds no state of its own. The unqualified R here is the overlay
    // module's R from the import. The overlay drawables therefore need no package prefix, while
    // the sticker, frame and UI resources below are written with full names.
    ConfigMap overlayMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(OverlayAsset.class);
    // The none backdrop goes in first, ahead of the six image overlays.
    overlayMap.add(OverlayAsset.NONE_BACKDROP);
    // Each overlay pairs an id string, a drawable from the overlay module and a BlendMode, with
    // the same trailing 1.0f on every entry. The id equals the drawable name: for example,
    // imgly_overlay_golden uses R.drawable.imgly_overlay_golden with LIGHTEN.
    overlayMap.add(new OverlayAsset("imgly_overlay_golden",
     R.drawable.imgly_overlay_golden, BlendMode.LIGHTEN, 1.0f));
    // lightleak1 is the only overlay here that uses SCREEN.
    overlayMap.add(new OverlayAsset("imgly_overlay_lightleak1",
     R.drawable.imgly_overlay_lightleak1, BlendMode.SCREEN, 1.0f));
    overlayMap.add(new OverlayAsset("imgly_overlay_rain",
     R.drawable.imgly_overlay_rain, BlendMode.OVERLAY, 1.0f));
    // mosaic and paper both use MULTIPLY, and rain and vintage both use OVERLAY, so four distinct
    // modes cover the six overlays: LIGHTEN, SCREEN, OVERLAY and MULTIPLY.
    overlayMap.add(new OverlayAsset("imgly_overlay_mosaic",
     R.drawable.imgly_overlay_mosaic, BlendMode.MULTIPLY, 1.0f));
    overlayMap.add(new OverlayAsset("imgly_overlay_paper",
     R.drawable.imgly_overlay_paper, BlendMode.MULTIPLY, 1.0f));
    // A new overlay needs one more add of this shape, with a drawable that exists in the overlay
    // module's R, since the unqualified R resolves there.
    overlayMap.add(new OverlayAsset("imgly_overlay_vintage",
     R.drawable.imgly_overlay_vintage, BlendMode.OVERLAY, 1.0f));



    // Nine blend modes are registered, in this order. The four modes the overlays above use are
    // all among them.
    ConfigMap blendModeMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(BlendModeAsset.class);
    // Each blend-mode asset takes its id from the enum constant's name(), so ids stay in step with
    // BlendMode.
    blendModeMap.add(new BlendModeAsset(BlendMode.NORMAL.name(), BlendMode.NORMAL));
    blendModeMap.add(new BlendModeAsset(BlendMode.SCREEN.name(), BlendMode.SCREEN));
    blendModeMap.add(new BlendModeAsset(BlendMode.DARKEN.name(), BlendMode.DARKEN));
    blendModeMap.add(new BlendModeAsset(BlendMode.LIGHTEN.name(), BlendMode.LIGHTEN));
    blendModeMap.add(new BlendModeAsset(BlendMode.OVERLAY.name(), BlendMode.OVERLAY));
    blendModeMap.add(new BlendModeAsset(BlendMode.MULTIPLY.name(), BlendMode.MULTIPLY));
    // Because the id is taken from name(), renaming an enum constant also changes the id stored
    // here.
    blendModeMap.add(new BlendModeAsset(BlendMode.COLOR_BURN.name(), BlendMode.COLOR_BURN));
    blendModeMap.add(new BlendModeAsset(BlendMode.HARD_LIGHT.name(), BlendMode.HARD_LIGHT));
    blendModeMap.add(new BlendModeAsset(BlendMode.SOFT_LIGHT.name(), BlendMode.SOFT_LIGHT));


    // The filter map receives the none entry first, then eight duotone filters, then 61 color
    // filters, 70 entries in all. Every filter class is built with no arguments, so whatever id
    // and look it has come from the class, not from this file.
    ConfigMap filterMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(FilterAsset.class);
    // NONE_FILER is a static field of FilterAsset reused as is, like OverlayAsset.NONE_BACKDROP
    // above, not a new instance.
    filterMap.add(FilterAsset.NONE_FILER);

    // The duotone classes are listed in alphabetical order of their suffix, from Breezy to Sunset.
    filterMap.add(new DuotoneFilterAssetBreezy());
    filterMap.add(new DuotoneFilterAssetClash());
    filterMap.add(new DuotoneFilterAssetDeepBlue());
    filterMap.add(new DuotoneFilterAssetDesert());
    filterMap.add(new DuotoneFilterAssetFrog());
    filterMap.add(new DuotoneFilterAssetPeach());
    filterMap.add(new DuotoneFilterAssetPlum());
    // DuotoneFilterAssetSunset and, further down, ColorFilterAssetSunset are separate classes.
    // Both are added, so two filter entries carry Sunset in their class name.
    filterMap.add(new DuotoneFilterAssetSunset());

    // The color filters follow the case-insensitive alphabetical order of their class suffixes,
    // which is why Blues precedes BlueShadows, Breeze precedes BW and KDynamic precedes Keen.
    // Inserting a new filter at its alphabetical place keeps duplicates easy to spot.
    filterMap.add(new ColorFilterAssetAD1920());
    filterMap.add(new ColorFilterAssetAncient());
    filterMap.add(new ColorFilterAssetBleached());
    filterMap.add(new ColorFilterAssetBleachedBlue());
    filterMap.add(new ColorFilterAssetBlues());
    filterMap.add(new ColorFilterAssetBlueShadows());
    filterMap.add(new ColorFilterAssetBreeze());
    filterMap.add(new ColorFilterAssetBW());
    filterMap.add(new ColorFilterAssetCelsius());
    filterMap.add(new ColorFilterAssetChest());
    filterMap.add(new ColorFilterAssetClassic());
    filterMap.add(new ColorFilterAssetColorful());
    filterMap.add(new ColorFilterAssetCool());
    filterMap.add(new ColorFilterAssetCottonCandy());
    filterMap.add(new ColorFilterAssetCreamy());
    filterMap.add(new ColorFilterAssetEighties());
    filterMap.add(new ColorFilterAssetElder());
    filterMap.add(new ColorFilterAssetEvening());
    filterMap.add(new ColorFilterAssetFall());
    filterMap.add(new ColorFilterAssetFixie());
    filterMap.add(new ColorFilterAssetFood());
    filterMap.add(new ColorFilterAssetFridge());
    filterMap.add(new ColorFilterAssetFront());
    filterMap.add(new ColorFilterAssetGlam());
    filterMap.add(new ColorFilterAssetGobblin());
    filterMap.add(new ColorFilterAssetHighCarb());
    filterMap.add(new ColorFilterAssetHighContrast());
    filterMap.add(new ColorFilterAssetK1());
    filterMap.add(new ColorFilterAssetK2());
    filterMap.add(new ColorFilterAssetK6());
    filterMap.add(new ColorFilterAssetKDynamic());
    filterMap.add(new ColorFilterAssetKeen());
    filterMap.add(new ColorFilterAssetLenin());
    filterMap.add(new ColorFilterAssetLitho());
    filterMap.add(new ColorFilterAssetLomo());
    filterMap.add(new ColorFilterAssetLomo100());
    filterMap.add(new ColorFilterAssetLucid());
    filterMap.add(new ColorFilterAssetMellow());
    filterMap.add(new ColorFilterAssetNeat());
    filterMap.add(new ColorFilterAssetNoGreen());
    filterMap.add(new ColorFilterAssetOrchid());
    filterMap.add(new ColorFilterAssetPale());
    filterMap.add(new ColorFilterAssetPitched());
    filterMap.add(new ColorFilterAssetPlate());
    filterMap.add(new ColorFilterAssetPola669());
    filterMap.add(new ColorFilterAssetPolaSx());
    filterMap.add(new ColorFilterAssetPro400());
    filterMap.add(new ColorFilterAssetQuozi());
    filterMap.add(new ColorFilterAssetSepiahigh());
    filterMap.add(new ColorFilterAssetSettled());
    filterMap.add(new ColorFilterAssetSeventies());
    filterMap.add(new ColorFilterAssetSin());
    filterMap.add(new ColorFilterAssetSoft());
    filterMap.add(new ColorFilterAssetSteel());
    filterMap.add(new ColorFilterAssetSummer());
    filterMap.add(new ColorFilterAssetSunset());
    filterMap.add(new ColorFilterAssetTender());
    filterMap.add(new ColorFilterAssetTexas());
    filterMap.add(new ColorFilterAssetTwilight());
    filterMap.add(new ColorFilterAssetWinter());
    filterMap.add(new ColorFilterAssetX400());


    // Shape stickers go into the ImageStickerAsset map, the same asset type whose map later also
    // receives the emoticons. Every shape sticker uses OPTION_MODE.COLORIZED_STICKER, while every
    // emoticon uses NO_OPTIONS. There are 20 in all: 15 badges, 2 arrows and 3 sprays.
    ConfigMap shapeStickerMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class);
    // Each id string equals its drawable's resource name, so a new sticker needs both changed
    // together. The shapes module's R is written in full because the imported R belongs to the
    // overlay module.
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_01",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_01, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_04",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_04, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    // Badges are added in this fixed order (01, 04, 12, 06, 13, 36, 08, 11, 35, 28, 32, 15, 20,
    // 18, 19), not in numeric order of their suffixes. Reordering these lines reorders the entries
    // as they are added.
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_12",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_12, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_06",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_06, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_13",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_13, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_36",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_36, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_08",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_08, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_11",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_11, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_35",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_35, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_28",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_28, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_32",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_32, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_15",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_15, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_20",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_20, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_18",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_18, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_badge_19",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_badge_19, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    // After the badges come the two arrows and then the sprays. Among the sprays, 04 is added
    // before 03.
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_arrow_02",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_arrow_02, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_arrow_03",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_arrow_03, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_spray_01",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_spray_01, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_spray_04",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_spray_04, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));
    shapeStickerMap.add(new ImageStickerAsset("imgly_sticker_shapes_spray_03",
     ly.img.android.pesdk.assets.sticker.shapes.R.drawable.imgly_sticker_shapes_spray_03, ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER));

    // Unused static field reads; they also initialize the owning module classes.
    int shapeStickersId = AssetIdTableShapeStickers.id;
    // Like the shape sticker read just above, these locals take a value and are not read again in
    // the method.
    int stickerGroupsId = AssetIdTableStickerGroups.id;
    int stickerCategoriesId = AssetIdTableStickerCategories.id;


    // Each frame is a FrameAsset that wraps a CustomPatchFrameAsset built from a layout mode and
    // four FrameImageGroups, in the order top, left, right, bottom. The top and bottom groups hold
    // one image with a tile mode. The left and right groups hold a start corner, a middle edge
    // image with its tile mode, and an end corner. The float after the patch asset is passed as
    // is: 0.075f for dia and 0.1f for the other three frames.
    ConfigMap frameMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(FrameAsset.class);
    // dia differs from the other frames in two ways. It uses HorizontalInside instead of
    // VerticalInside, and its top and bottom edges use FrameTileMode.Repeat instead of Stretch,
    // while its side edges still stretch.
    frameMap.add(new FrameAsset("imgly_frame_dia",
     new CustomPatchFrameAsset(FrameLayoutMode.HorizontalInside,
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_top), FrameTileMode.Repeat),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_top_left),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_left), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_bottom_left)),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_top_right),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_right), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_bottom_right)),
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_dia_bottom), FrameTileMode.Repeat)
        ), 0.075f));
    // art_decor, black_passepartout and wood_passepartout share one shape: VerticalInside, Stretch
    // on every edge and 0.1f. Only the drawable prefix changes, so a new frame of this kind copies
    // a block and swaps its eight resource names.
    frameMap.add(new FrameAsset("imgly_frame_art_decor",
     new CustomPatchFrameAsset(FrameLayoutMode.VerticalInside,
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_top), FrameTileMode.Stretch),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_top_left),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_left), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_bottom_left)),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_top_right),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_right), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_bottom_right)),
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_art_decor_bottom), FrameTileMode.Stretch)
        ), 0.1f));
    // Same layout as art_decor, with the black_passepartout drawables.
    frameMap.add(new FrameAsset("imgly_frame_black_passepartout",
     new CustomPatchFrameAsset(FrameLayoutMode.VerticalInside,
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_top), FrameTileMode.Stretch),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_top_left),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_left), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_bottom_left)),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_top_right),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_right), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_bottom_right)),
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_black_passepartout_bottom), FrameTileMode.Stretch)
        ), 0.1f));
    // Same layout again, with the wood_passepartout drawables. The frame module's R is written in
    // full throughout.
    frameMap.add(new FrameAsset("imgly_frame_wood_passepartout",
     new CustomPatchFrameAsset(FrameLayoutMode.VerticalInside,
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_top), FrameTileMode.Stretch),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_top_left),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_left), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_bottom_left)),
        new FrameImageGroup(
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_top_right),
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_right), FrameTileMode.Stretch,
           ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_bottom_right)),
        new FrameImageGroup(ImageSource.create(ly.img.android.pesdk.assets.frame.basic.R.drawable.imgly_frame_wood_passepartout_bottom), FrameTileMode.Stretch)
        ), 0.1f));
    // These reads come after the four frame adds but before NONE_FRAME is added.
    int framesId = AssetIdTableFrames.id;
    int frameGroupsId = AssetIdTableFrameGroups.id;
    int frameCategoriesId = AssetIdTableFrameCategories.id;
    // The none frame goes in through a fresh getAssetMap lookup rather than frameMap, and only
    // after the four frames. The none overlay and none filter, by contrast, each come before their
    // groups. The default-frame read follows it.
    holder.getSettingsModel(AssetConfig.class).getAssetMap(FrameAsset.class).add(FrameAsset.NONE_FRAME);
    int defaultFrameId = AssetIdTableDefaultFrame.id;

    // Sets the theme on UiConfigTheme, a different settings model from AssetConfig, to the
    // Theme_Imgly style from the UI module's R. It sits between the frames and the text designs
    // but uses neither.
    holder.getSettingsModel(UiConfigTheme.class).setTheme(ly.img.android.pesdk.ui.R.style.Theme_Imgly);



    // Text designs are passed as one array to AssetConfig.addAsset rather than added one by one to
    // a ConfigMap. All 18 instances are built with no arguments. Two come from the legacy package,
    // TextDesignBlocksLight_V3_5_0 and TextDesignSunshine_V3_5_0, and sit next to the current
    // TextDesignBlocksLight and TextDesignSunshine, so both forms are registered.
    holder.getSettingsModel(AssetConfig.class).addAsset(new AbstractAsset[]{
      new TextDesignBlocks(),
      new TextDesignBlocksCondensed(),
      new TextDesignBlocksLight(),
      new TextDesignBlocksLight_V3_5_0(),
      new TextDesignCelebrate(),
      new TextDesignCelebrateSimple(),
      new TextDesignEqualWidth(),
      new TextDesignEqualWidthFat(),
      new TextDesignMasked(),
      new TextDesignMaskedBadge(),
      new TextDesignMaskedSpeechBubble(),
      new TextDesignMaskedSpeechBubbleComic(),
      new TextDesignMultiline(),
      new TextDesignParticles(),
      new TextDesignRotated(),
      new TextDesignSunshine(),
      new TextDesignSunshine_V3_5_0(),
      new TextDesignWatercolor()
    });
    // These two reads follow the text design array, the same way the other id-table reads follow
    // their groups.
    int textDesignsId = AssetIdTableTextDesigns.id;
    int textDesignGroupsId = AssetIdTableTextDesignGroups.id;


    /*******************************************************************/
    /* This section adds custom assets to the editor                   */
    /*******************************************************************/
    ConfigMap fontMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(FontAsset.class);
    // Each FontAsset pairs an id with a path string under fonts/. The path is plain text, not a
    // resource reference, so the compiler does not catch a typo in it. The id is the file name
    // without its extension.
    fontMap.add(new FontAsset("imgly_font_open_sans_bold", "fonts/imgly_font_open_sans_bold.ttf"));
    fontMap.add(new FontAsset("imgly_font_bungee_inline", "fonts/imgly_font_bungee_inline.ttf"));
    fontMap.add(new FontAsset("imgly_font_outfit_bold", "fonts/imgly_font_outfit_bold.ttf"));
    fontMap.add(new FontAsset("imgly_font_lexend_bold", "fonts/imgly_font_lexend_bold.ttf"));
    fontMap.add(new FontAsset("imgly_font_permanent_marker", "fonts/imgly_font_permanent_marker.ttf"));
    fontMap.add(new FontAsset("imgly_font_roboto_black_italic", "fonts/imgly_font_roboto_black_italic.ttf"));
    fontMap.add(new FontAsset("imgly_font_roboto_light_italic", "fonts/imgly_font_roboto_light_italic.ttf"));

    // Further names that reuse the font files above
    fontMap.add(new FontAsset("imgly_font_intro_inline", "fonts/imgly_font_bungee_inline.ttf"));
    // After these lines several files back two ids each: bungee_inline (bungee_inline and
    // intro_inline), roboto_black_italic, roboto_light_italic, lexend_bold and outfit_bold. The
    // first group thus adds 12 ids but only seven distinct files.
    fontMap.add(new FontAsset("imgly_font_panton_black_italic_caps", "fonts/imgly_font_roboto_black_italic.ttf"));
    fontMap.add(new FontAsset("imgly_font_panton_light_italic_caps", "fonts/imgly_font_roboto_light_italic.ttf"));
    fontMap.add(new FontAsset("imgly_font_galano_grotesque_bold", "fonts/imgly_font_lexend_bold.ttf"));
    fontMap.add(new FontAsset("imgly_font_campton_bold", "fonts/imgly_font_outfit_bold.ttf"));

    // extraFontMap and later moreFontMap are fetched with the same getAssetMap(FontAsset.class)
    // call as fontMap, so all three add to the FontAsset map. The separate names only split the
    // list into groups.
    ConfigMap extraFontMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(FontAsset.class);
    // This group mixes .otf and .ttf files. The extension is part of the path and is passed as
    // given.
    extraFontMap.add(new FontAsset("imgly_font_aleo_bold", "fonts/imgly_font_aleo_bold.otf"));
    extraFontMap.add(new FontAsset("imgly_font_ostrich_sans_black", "fonts/imgly_font_ostrich_sans_black.otf"));
    extraFontMap.add(new FontAsset("imgly_font_amaticsc", "fonts/imgly_font_amaticsc.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_sancreek", "fonts/imgly_font_sancreek.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_kumar_one_outline", "fonts/imgly_font_kumar_one_outline.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_fira_sans_regular", "fonts/imgly_font_fira_sans_regular.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_nixie_one", "fonts/imgly_font_nixie_one.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_lobster", "fonts/imgly_font_lobster.otf"));
    extraFontMap.add(new FontAsset("imgly_font_molle", "fonts/imgly_font_molle.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_ostrich_sans_bold", "fonts/imgly_font_ostrich_sans_bold.otf"));
    extraFontMap.add(new FontAsset("imgly_font_oswald_semi_bold", "fonts/imgly_font_oswald_semi_bold.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_codystar", "fonts/imgly_font_codystar.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_poppins", "fonts/imgly_font_poppins.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_trash_hand", "fonts/imgly_font_trash_hand.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_archivo_black", "fonts/imgly_font_archivo_black.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_carter_one", "fonts/imgly_font_carter_one.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_krona_one", "fonts/imgly_font_krona_one.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_monoton", "fonts/imgly_font_monoton.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_notable", "fonts/imgly_font_notable.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_palanquin_dark_semi_bold", "fonts/imgly_font_palanquin_dark_semi_bold.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_stint_ultra_expanded", "fonts/imgly_font_stint_ultra_expanded.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_yeseva_one", "fonts/imgly_font_yeseva_one.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_vt323", "fonts/imgly_font_vt323.ttf"));

    // These six ids reuse files already registered under their own ids, five from this group and
    // one from the first. For example, imgly_font_gagalin_regular reads
    // imgly_font_permanent_marker.ttf, which was first added as imgly_font_permanent_marker.
    extraFontMap.add(new FontAsset("imgly_font_bernier_regular", "fonts/imgly_font_sancreek.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_cheque_regular", "fonts/imgly_font_kumar_one_outline.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_gagalin_regular", "fonts/imgly_font_permanent_marker.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_hagin_caps_thin", "fonts/imgly_font_nixie_one.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_nexa_script", "fonts/imgly_font_molle.ttf"));
    extraFontMap.add(new FontAsset("imgly_font_perfograma", "fonts/imgly_font_codystar.ttf"));

    ConfigMap moreFontMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(FontAsset.class);
    moreFontMap.add(new FontAsset("imgly_font_abril_fatface_regular", "fonts/imgly_font_abril_fatface_regular.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_allison_regular", "fonts/imgly_font_allison_regular.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_handycheera_regular", "fonts/imgly_font_handycheera_regular.otf"));
    // Here an alias comes before the file's own id. imgly_font_hello_sunshine and its italic
    // variant use imgly_font_cookie_regular.ttf, whose own id, imgly_font_cookie_regular, is only
    // added at the end of this list.
    moreFontMap.add(new FontAsset("imgly_font_hello_sunshine", "fonts/imgly_font_cookie_regular.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_hello_sunshine_italic", "fonts/imgly_font_cookie_regular.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_hello_sunshine_marker", "fonts/imgly_font_permanent_marker.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_montserrat_light", "fonts/imgly_font_montserrat_light.otf"));
    moreFontMap.add(new FontAsset("imgly_font_ostrich_sans_heavy", "fonts/imgly_font_ostrich_sans_heavy.otf"));
    moreFontMap.add(new FontAsset("imgly_font_roboto_black", "fonts/imgly_font_roboto_black.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_roboto_light", "fonts/imgly_font_roboto_light.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_petit_formal_script", "fonts/imgly_font_petit_formal_script.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_rasa_500", "fonts/imgly_font_rasa_500.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_rasa_regular", "fonts/imgly_font_rasa_regular.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_sue_ellen_francisco", "fonts/imgly_font_sue_ellen_francisco.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_ultra", "fonts/imgly_font_ultra.ttf"));
    // Once the alias lines below run, imgly_font_cookie_regular.ttf backs four ids
    // (hello_sunshine, hello_sunshine_italic, cookie_regular, wolesbro). Across the groups,
    // imgly_font_permanent_marker.ttf backs three (permanent_marker, gagalin_regular,
    // hello_sunshine_marker).
    moreFontMap.add(new FontAsset("imgly_font_cookie_regular", "fonts/imgly_font_cookie_regular.ttf"));

    // some aliases
    moreFontMap.add(new FontAsset("imgly_font_panton_black_caps", "fonts/imgly_font_roboto_black.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_panton_light_caps", "fonts/imgly_font_roboto_light.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_summer_font_light", "fonts/imgly_font_sue_ellen_francisco.ttf"));
    // amberlight reads the allison file and summer_font_light, above, reads the
    // sue_ellen_francisco file, both registered earlier in this group.
    moreFontMap.add(new FontAsset("imgly_font_amberlight", "fonts/imgly_font_allison_regular.ttf"));
    moreFontMap.add(new FontAsset("imgly_font_wolesbro", "fonts/imgly_font_cookie_regular.ttf"));
    // This read follows all three font groups, 12 + 29 + 21 = 62 font entries.
    int fontsId = AssetIdTableFonts.id;


    // EditorAssetLoader.configureAssets receives the same holder after every font is added and
    // before any emoticon. Whatever it registers therefore lands between those groups, and moving
    // this call changes which assets are already present when it runs.
    EditorAssetLoader.configureAssets(holder);


    // Emoticons go into the ImageStickerAsset map, the same asset type as the shape stickers, but
    // with NO_OPTIONS instead of COLORIZED_STICKER. The drawables come from the emoticons module's
    // R, written in full. 58 emoticons follow, and each id equals its drawable name.
    ConfigMap emoticonMap = holder.getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class);
    // Adding an emoticon means one more add of this shape. The id and the R.drawable name must
    // match a drawable that exists in the emoticons module.
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_grin",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_grin, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_laugh",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_laugh, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_smile",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_smile, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_wink",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_wink, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_tongue_out_wink",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_tongue_out_wink, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_angel",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_angel, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_kisses",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_kisses, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_loving",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_loving, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_kiss",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_kiss, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_wave",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_wave, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_nerd",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_nerd, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_cool",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_cool, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_blush",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_blush, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_duckface",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_duckface, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_furious",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_furious, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_angry",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_angry, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_steaming_furious",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_steaming_furious, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_sad",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_sad, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_anxious",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_anxious, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_cry",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_cry, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_sobbing",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_sobbing, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_loud_cry",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_loud_cry, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_wide_grin",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_wide_grin, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_impatient",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_impatient, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_tired",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_tired, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_asleep",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_asleep, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_sleepy",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_sleepy, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_deceased",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_deceased, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_attention",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_attention, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_question",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_question, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_not_speaking_to_you",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_not_speaking_to_you, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_sick",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_sick, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    // From the pumpkin onward the entries are themed figures and objects rather than faces, but
    // they are added the same way, with NO_OPTIONS.
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_pumpkin",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_pumpkin, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_boxer",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_boxer, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_idea",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_idea, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_smoking",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_smoking, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_beer",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_beer, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_skateboard",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_skateboard, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_guitar",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_guitar, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_music",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_music, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_sunbathing",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_sunbathing, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_hippie",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_hippie, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_humourous",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_humourous, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_hitman",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_hitman, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_harry_potter",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_harry_potter, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_business",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_business, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_batman",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_batman, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_skull",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_skull, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_ninja",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_ninja, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_masked",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_masked, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_alien",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_alien, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_wrestler",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_wrestler, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_devil",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_devil, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_star",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_star, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_baby_chicken",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_baby_chicken, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_rabbit",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_rabbit, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_pig",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_pig, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    emoticonMap.add(new ImageStickerAsset("imgly_sticker_emoticons_chicken",
     ly.img.android.pesdk.assets.sticker.emoticons.R.drawable.imgly_sticker_emoticons_chicken, ImageStickerAsset.OPTION_MODE.NO_OPTIONS));
    // The final id-table read ends the method. Nothing is returned, so every result of the method
    // lives in the holder's settings models.
    int emoticonsId = AssetIdTableEmoticons.id;
  }
}
