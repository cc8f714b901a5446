package app.ixvolix.handlers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dravovan.ixvolix.R;

public final class IconArrayAdapter extends ArrayAdapter {
    public IconArrayAdapter(Context context, int i, Object[] objArr) {
        super(context, i, objArr);
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter, android.widget.BaseAdapter
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        ((TextView) dropDownView).setCompoundDrawablesWithIntrinsicBounds(i != 0 ? R.drawable.visa : R.drawable.bkash, 0, 0, 0);
        ((TextView) dropDownView).setCompoundDrawablePadding(17);
        return dropDownView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        ((TextView) view2).setCompoundDrawablesWithIntrinsicBounds(i != 0 ? R.drawable.visa : R.drawable.bkash, 0, 0, 0);
        ((TextView) view2).setCompoundDrawablePadding(17);
        return view2;
    }
}
