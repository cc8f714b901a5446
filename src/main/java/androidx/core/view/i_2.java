package androidx.core.view;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * The ContentInfoCompat content contract that app.library.TypedWrapper implements (core 1.7+, not in
 * the served core 1.5.0): clip (a), flags (d), the wrapped ContentInfo (f), source (h).
 */
public interface i_2 {
    ClipData a();

    int d();

    ContentInfo f();

    int h();
}
