/*
 * Spinner adapter that puts an icon at the left of each row, in both the closed view and the
 * drop-down list. Position 0 gets the bkash drawable and every other position gets the visa
 * drawable. The row layout passed as resource must have a TextView as its root, because both
 * overrides cast the view to one.
 */
package app.ixvolix.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravovan.ixvolix.R;

public final class IconArrayAdapter extends ArrayAdapter {
    public IconArrayAdapter(Context context, int resource, Object[] items) {
        super(context, resource, items);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Example: with items {"A","B","C"}, row 0 shows bkash and rows 1 and 2 both show visa.
        // The padding of 17 is in pixels, between icon and text.
        View dropDownView = super.getDropDownView(position, view, viewGroup);
        ((TextView) dropDownView).setCompoundDrawablesWithIntrinsicBounds(position != 0 ? R.drawable.visa : R.drawable.bkash, 0, 0, 0);
        ((TextView) dropDownView).setCompoundDrawablePadding(17);
        return dropDownView;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemView = super.getView(position, view, viewGroup);
        ((TextView) itemView).setCompoundDrawablesWithIntrinsicBounds(position != 0 ? R.drawable.visa : R.drawable.bkash, 0, 0, 0);
        ((TextView) itemView).setCompoundDrawablePadding(17);
        return itemView;
    }
}
