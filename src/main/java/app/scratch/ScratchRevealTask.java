/*
 * Measures in the background how much of a scratch card is cleared, then shows a reward dialog
 * once half is cleared. doInBackground counts zero bytes in a region of the view's scratch bitmap.
 * onPostExecute stores that share in the view's revealedRatio and, when it first reaches 0.5, sets
 * the activity's pending reward and shows a dialog.
 */
package app.scratch;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixvolix.handlers.ActionClickListener;
import app.library.TypedWrapper;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.ScrathAndEarnPoint;

import java.nio.ByteBuffer;

public final class ScratchRevealTask extends AsyncTask {

   public final ScratchView view;

   public ScratchRevealTask(ScratchView scratchView) {
      this.view = scratchView;
   }

   // Share of zero bytes in the given region (x, y, width, height) of the scratch bitmap.
   @Override
   public final Object doInBackground(Object[] params) {
      Integer[] bounds = (Integer[]) params;
      ScratchView scratchView = this.view;
      try {
         Bitmap region = Bitmap.createBitmap(scratchView.scratchBitmap, bounds[0], bounds[1], bounds[2], bounds[3]);
         float clearedRatio;
         if (region == null) {
            clearedRatio = 0.0F;
         } else {
            int height = region.getHeight();
            // The buffer holds every row's bytes, padding included, so the ratio counts bytes, not
            // pixels; if 300 of 400 bytes are zero, the result is 0.75.
            ByteBuffer buffer = ByteBuffer.allocate(region.getRowBytes() * height);
            region.copyPixelsToBuffer(buffer);
            byte[] pixels = buffer.array();

            int zeroCount = 0;
            for (int i = 0, length = pixels.length; i < length; ++i) {
               if (pixels[i] == 0) {
                  ++zeroCount;
               }
            }

            clearedRatio = (float) zeroCount / (float) pixels.length;
         }
         return clearedRatio;
      } finally {
         // Runs even when createBitmap throws, so every started task lowers revealChecksRunning exactly
         // once.
         --scratchView.revealChecksRunning;
      }
   }

   @Override
   public final void onPostExecute(Object result) {
      Float revealed = (Float) result;
      ScratchView scratchView = this.view;
      float previous = scratchView.revealedRatio;
      // Once the stored ratio has reached 0.5, later results neither overwrite it nor reopen the
      // dialog.
      if (!(previous >= 0.5D)) {
         scratchView.revealedRatio = revealed;
         if (previous != revealed) {
            scratchView.revealListener.getClass();
         }

         if (scratchView.revealedRatio >= 0.5D) {
            TypedWrapper listener = (TypedWrapper) scratchView.revealListener;
            ScrathAndEarnPoint activity = (ScrathAndEarnPoint) listener.value;
            if (activity.isVpnConnected) {
               // nextInt(11) returns 0 to 10, so a connected VPN gives 20 to 30 points; otherwise
               // the reward is a flat 5.
               activity.pendingReward = 20 + activity.random.nextInt(11);
            } else {
               activity.pendingReward = 5;
            }

            Dialog dialog = new Dialog(activity);
            // Back presses and outside taps cannot cancel the dialog.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_reward);
            ImageView icon = dialog.findViewById(R.id.dialogImage);
            TextView message = dialog.findViewById(R.id.dialogText);
            Button button = dialog.findViewById(R.id.d__ok);
            icon.setImageResource(R.drawable.ic_reward);
            // Below the activity's maxPoints the text shows the pending reward; at or above it the
            // icon switches to the launcher image and a limit message replaces the amount.
            if (activity.scratchCount < activity.maxPoints) {
               StringBuilder text = new StringBuilder();
               text.append("\u0986\u09aa\u09a8\u09bf \u099c\u09bf\u09a4\u09c7\u099b\u09c7\u09a8 ");
               text.append(activity.pendingReward);
               text.append(" \u09aa\u09df\u09c7\u09a8\u09cd\u099f !!");
               message.setText(text.toString());
            } else {
               icon.setImageResource(R.mipmap.ic_launcher);
               message.setText(activity.getString(R.string.task_limit_reached_message));
            }

            button.setText("\u0995\u09cd\u09b2\u09c7\u0987\u09ae");
            // The click goes to ActionClickListener with action code 7, the reveal listener
            // wrapper and this dialog.
            button.setOnClickListener(new ActionClickListener(7, listener, dialog));
            dialog.show();
         }
      }
   }
}
