package app.ixvolix.handlers;

import android.content.DialogInterface;

import com.dravovan.ixvolix.MainActivity;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public DismissClickListener2() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int coinCount = MainActivity.coins;
        dialogInterface.dismiss();
    }
}
