package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

// Colour and permission look-ups of the screens (they hand on to ContextCompat).
public final class ColorResolver {

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int resolve(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
