package editorassets;

/**
 * Id table of the editor asset module holding the basic frames. AssetRegistry.registerAssets reads {@link #id}
 * right after it registers these assets, only to initialize this class at that point; the field is
 * not a compile-time constant, so the read is not inlined away.
 */
public final class AssetIdTableFrames {
    public static int id;

    private AssetIdTableFrames() {
    }
}
