package drawer;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * What DelayedTaskRunnable's drawer-peek step reads (DrawerLayout's ViewDragCallback is package-private).
 */
public final class DrawerPeekState {
    public ViewDragHelper dragHelper;
    public int gravity;
    public DrawerLayout drawer;
}
