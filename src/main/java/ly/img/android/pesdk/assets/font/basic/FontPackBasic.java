package ly.img.android.pesdk.assets.font.basic;

import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Static holder for the font list of the text tool: one item per font file that AssetRegistry
 * registers as a FontAsset under its own id, in the same order (the alias ids that reuse a file
 * are left out). An item's id is its FontAsset id; its name is that id written out in words.
 */
public abstract class FontPackBasic {

    /** Returns a new list on every call, so callers may change it without affecting others. */
    public static DataSourceIdItemList<FontItem> getFontPack() {
        final DataSourceIdItemList<FontItem> fonts = new DataSourceIdItemList<FontItem>();

        fonts.add(new FontItem("imgly_font_open_sans_bold", "Open Sans Bold"));
        fonts.add(new FontItem("imgly_font_bungee_inline", "Bungee Inline"));
        fonts.add(new FontItem("imgly_font_outfit_bold", "Outfit Bold"));
        fonts.add(new FontItem("imgly_font_lexend_bold", "Lexend Bold"));
        fonts.add(new FontItem("imgly_font_permanent_marker", "Permanent Marker"));
        fonts.add(new FontItem("imgly_font_roboto_black_italic", "Roboto Black Italic"));
        fonts.add(new FontItem("imgly_font_roboto_light_italic", "Roboto Light Italic"));
        fonts.add(new FontItem("imgly_font_aleo_bold", "Aleo Bold"));
        fonts.add(new FontItem("imgly_font_ostrich_sans_black", "Ostrich Sans Black"));
        fonts.add(new FontItem("imgly_font_amaticsc", "Amaticsc"));
        fonts.add(new FontItem("imgly_font_sancreek", "Sancreek"));
        fonts.add(new FontItem("imgly_font_kumar_one_outline", "Kumar One Outline"));
        fonts.add(new FontItem("imgly_font_fira_sans_regular", "Fira Sans Regular"));
        fonts.add(new FontItem("imgly_font_nixie_one", "Nixie One"));
        fonts.add(new FontItem("imgly_font_lobster", "Lobster"));
        fonts.add(new FontItem("imgly_font_molle", "Molle"));
        fonts.add(new FontItem("imgly_font_ostrich_sans_bold", "Ostrich Sans Bold"));
        fonts.add(new FontItem("imgly_font_oswald_semi_bold", "Oswald Semi Bold"));
        fonts.add(new FontItem("imgly_font_codystar", "Codystar"));
        fonts.add(new FontItem("imgly_font_poppins", "Poppins"));
        fonts.add(new FontItem("imgly_font_trash_hand", "Trash Hand"));
        fonts.add(new FontItem("imgly_font_archivo_black", "Archivo Black"));
        fonts.add(new FontItem("imgly_font_carter_one", "Carter One"));
        fonts.add(new FontItem("imgly_font_krona_one", "Krona One"));
        fonts.add(new FontItem("imgly_font_monoton", "Monoton"));
        fonts.add(new FontItem("imgly_font_notable", "Notable"));
        fonts.add(new FontItem("imgly_font_palanquin_dark_semi_bold", "Palanquin Dark Semi Bold"));
        fonts.add(new FontItem("imgly_font_stint_ultra_expanded", "Stint Ultra Expanded"));
        fonts.add(new FontItem("imgly_font_yeseva_one", "Yeseva One"));
        fonts.add(new FontItem("imgly_font_vt323", "VT323"));
        fonts.add(new FontItem("imgly_font_abril_fatface_regular", "Abril Fatface Regular"));
        fonts.add(new FontItem("imgly_font_allison_regular", "Allison Regular"));
        fonts.add(new FontItem("imgly_font_handycheera_regular", "Handycheera Regular"));
        fonts.add(new FontItem("imgly_font_montserrat_light", "Montserrat Light"));
        fonts.add(new FontItem("imgly_font_ostrich_sans_heavy", "Ostrich Sans Heavy"));
        fonts.add(new FontItem("imgly_font_roboto_black", "Roboto Black"));
        fonts.add(new FontItem("imgly_font_roboto_light", "Roboto Light"));
        fonts.add(new FontItem("imgly_font_petit_formal_script", "Petit Formal Script"));
        fonts.add(new FontItem("imgly_font_rasa_500", "Rasa 500"));
        fonts.add(new FontItem("imgly_font_rasa_regular", "Rasa Regular"));
        fonts.add(new FontItem("imgly_font_sue_ellen_francisco", "Sue Ellen Francisco"));
        fonts.add(new FontItem("imgly_font_ultra", "Ultra"));
        fonts.add(new FontItem("imgly_font_cookie_regular", "Cookie Regular"));

        return fonts;
    }
}
