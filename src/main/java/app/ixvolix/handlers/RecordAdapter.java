/*
 * List adapter serving two screens by mode. Mode 0 reads the ranking screen's rankings list and
 * draws rank rows, and any other mode reads the withdraw screen's historyItems and draws payment
 * history rows. The host activity must be of the matching type, because every method casts it by
 * mode. Each list holds HashMaps with String values under fixed keys. Each getView call inflates a
 * new row and fades it in over 800 ms.
 */
package app.ixvolix.handlers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.UserRanking;
import com.dravovan.ixvolix.WithdrawPoint;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

public final class RecordAdapter extends BaseAdapter {

    public final AppCompatActivity activity;
    /**
     * 0 selects rankings, and every other value selects withdraw history.
     */
    public final int mode;

    public RecordAdapter(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        switch (mode){
            case 0:
                // Each call reads the list's current size, and nothing is copied at construction,
                // so later additions are seen by the adapter.
                return ((UserRanking) activity).rankings.size();

            default:
                return ((WithdrawPoint) activity).historyItems.size();

        }
    }

    @Override
    public Object getItem(int i) {
        switch (mode){
            case 0:
                return ((UserRanking) activity).rankings.get(i);

            default:
                return ((WithdrawPoint) activity).historyItems.get(i);

        }

    }

    @Override
    public long getItemId(int i) {
        switch (mode){
            case 0:
                // Both modes use the row position as the id, so ids do not stay tied to an item
                // when the list changes.
                return i;

            default:
                return i;

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        switch (mode){
            case 0:
                // A new row is inflated each time and the passed-in view is not reused.
                // attachToRoot is false because the list adds the row itself.
                View inflateH = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_rank, viewGroup, false);
                // Find views in the inflated layout
                LinearLayout itemLayout = inflateH.findViewById(R.id.itemLayout);
                TextView id = inflateH.findViewById(R.id.id);
                TextView name = inflateH.findViewById(R.id.name);
                TextView point = inflateH.findViewById(R.id.point);
                // The map must hold "name" and "balance" as Strings, the way RankingLoadListener
                // stores them.
                HashMap hashMap = (HashMap) getItem(i);
                String senderName = (String) hashMap.get("name");
                String balance = (String) hashMap.get("balance");
                // The shown rank is the position plus one, so list order is taken as rank order:
                // position 0 shows 1.
                id.setText(String.valueOf(i + 1));
                name.setText(senderName);
                point.setText(balance);

                // Even positions (0, 2, ...) take item_even_color and odd ones take
                // item_odd_color, giving alternating bands.
                if (i % 2 == 0) {
                    itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_even_color));
                } else {
                    itemLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.item_odd_color));
                }

                // Load the animation
                Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fadein);
                // Set the animation duration
                fadeIn.setDuration(800); // Set the duration in milliseconds
                // The 800 ms set above replaces whatever duration the fadein resource defines.
                inflateH.startAnimation(fadeIn); // Apply animation to the parent view of the TextView

                return inflateH;

            default:
                View inflate = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.withdraw_history, viewGroup, false);
                TextView textViewTimes = inflate.findViewById(R.id.id);
                TextView textViewPayment_method = inflate.findViewById(R.id.payment_method);
                TextView textViewPayment_account = inflate.findViewById(R.id.payment_account);
                TextView textViewDate = inflate.findViewById(R.id.date);
                TextView textViewStatus = inflate.findViewById(R.id.status);

                HashMap hashMap1 = (HashMap) getItem(i);
                // Keys mix styles: "paymentNumber", "date", "paymentMethod" and "payment_status".
                // The status must be non-null, because contains is called on it next.
                String paymentNumber = (String) hashMap1.get("paymentNumber");
                String date = (String) hashMap1.get("date");
                String paymentMethod = (String) hashMap1.get("paymentMethod");
                String paymentStatus = (String) hashMap1.get("payment_status");

                // Only a status containing the pending word turns red. Because every row is
                // freshly inflated, no red color carries over to other rows.
                if (paymentStatus.contains("পেন্ডিং")) {
                    // Set text color to red for pending status
                    textViewStatus.setTextColor(Color.parseColor("#FF0000"));
                }

                // The serial number is the position plus one, so position 0 shows 1.
                textViewTimes.setText("ক্রমিক নং : " + (i + 1));
                textViewPayment_method.setText("পেমেন্ট মেথড : " + paymentMethod);
                textViewStatus.setText(paymentStatus);
                textViewPayment_account.setText("পেমেন্ট একাউন্ট নাম্বার : " + paymentNumber);
                textViewDate.setText("তারিখ : " + date);
                Animation fadeIn1 = AnimationUtils.loadAnimation(activity, R.anim.fadein);
                fadeIn1.setDuration(800); // Set duration in milliseconds
                inflate.startAnimation(fadeIn1);

                return inflate;

        }
    }
}
