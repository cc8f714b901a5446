package app.library;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The keyboard "show" step that TypedWrapper.restoreFocus posts (SoftwareKeyboardControllerCompat
 * of core 1.12+, not in the served core 1.5.0).
 */
public final class ShowKeyboardRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ShowKeyboardRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
    }
}
