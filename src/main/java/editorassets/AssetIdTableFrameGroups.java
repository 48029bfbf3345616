package editorassets;

/**
 * Id table of the editor asset module holding the frame groups. AssetRegistry.registerAssets reads {@link #id}
 * right after it registers these assets, only to initialize this class at that point; the field is
 * not a compile-time constant, so the read is not inlined away.
 */
public final class AssetIdTableFrameGroups {
    public static int id;

    private AssetIdTableFrameGroups() {
    }
}
