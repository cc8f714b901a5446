package app.library;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The ContentInfoCompat content contract that TypedWrapper implements (core 1.7+, not in the served
 * core 1.5.0).
 */
public interface ContentInfoCompatImpl {
    ClipData getClip();

    int getFlags();

    ContentInfo getWrapped();

    int getSource();
}
