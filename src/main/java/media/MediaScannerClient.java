package media;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Client of a MediaScannerConnection that scans one file: once connected it asks for filePath to
 * be scanned, and when the scan completes it disconnects. The owner sets filePath before connecting
 * and mediaScannerConnection right after creating the connection.
 */
public final class MediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public String filePath;
    public MediaScannerConnection mediaScannerConnection;

    @Override
    public void onMediaScannerConnected() {
        // The MIME type is left to the scanner, which infers it from the file extension.
        mediaScannerConnection.scanFile(filePath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mediaScannerConnection.disconnect();
    }
}
