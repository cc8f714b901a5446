package androidx.core.view;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The keyboard "show" step that app.library.TypedWrapper.restoreFocus posts (SoftwareKeyboardControllerCompat
 * of core 1.12+, not in the served core 1.5.0).
 */
public final class F_2 implements Runnable {
    public final View view;
    public final int kind;

    public F_2(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
    }
}
