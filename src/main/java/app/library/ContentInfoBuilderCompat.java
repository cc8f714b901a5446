package app.library;

import android.net.Uri;
import android.os.Bundle;

/**
 * The ContentInfoCompat builder contract that TypedWrapper implements (core 1.7+, not in the served
 * core 1.5.0).
 */
public interface ContentInfoBuilderCompat {
    ContentInfoCompatHolder build();

    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);
}
