package editorassets;

/**
 * Id table of the editor asset module holding the text design groups. AssetRegistry.registerAssets reads {@link #id}
 * right after it registers these assets, only to initialize this class at that point; the field is
 * not a compile-time constant, so the read is not inlined away.
 */
public final class AssetIdTableTextDesignGroups {
    public static int id;

    private AssetIdTableTextDesignGroups() {
    }
}
