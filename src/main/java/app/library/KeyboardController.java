package app.library;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The keyboard controller that TypedWrapper builds (SoftwareKeyboardControllerCompat of core 1.12+,
 * not in the served core 1.5.0).
 */
public final class KeyboardController {
    public View view;
    public WindowInsetsController insetsController;

    public KeyboardController(View view, int kind) {
        this.view = view;
    }
}
