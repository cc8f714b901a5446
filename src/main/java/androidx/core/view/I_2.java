package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The keyboard controller that app.library.TypedWrapper builds (SoftwareKeyboardControllerCompat of
 * core 1.12+, not in the served core 1.5.0): the view in f, the insets controller in g.
 */
public final class I_2 {
    public View f;
    public WindowInsetsController g;

    public I_2(View view, int kind) {
        this.f = view;
    }
}
