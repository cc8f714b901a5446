package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

/**
 * The ContentInfoCompat builder contract that app.library.TypedWrapper implements (core 1.7+, not in
 * the served core 1.5.0): build, flags (i), extras (c), link uri (g).
 */
public interface g_2 {
    j_2 build();

    void i(int flags);

    void c(Bundle extras);

    void g(Uri linkUri);
}
