/*
 * Handles the taps on the delete-account screen. Kind 0 checks the typed password by hashing it
 * with the saved phone number and comparing the result to the stored hash. If it matches and the
 * account may be deleted, it opens a confirmation dialog whose confirm button is an
 * ActionClickListener of kind 0 holding this listener and the dialog. Kind 1 toggles password
 * visibility, and any other kind acts as back.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovan.ixvolix.DeleteAccount;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;

public final class DeleteAccountClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The activity whose password field, toggle icon and back behaviour these branches use.
     */
    public final DeleteAccount account;

    public DeleteAccountClickListener(DeleteAccount deleteAccount, int kind) {
        this.kind = kind;
        this.account = deleteAccount;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                String userPhone = MainActivity.savedPhoneNumber;
                DeleteAccount deleteAccount = this.account;
                String editTextValue = deleteAccount.passwordField.getText().toString();
                // Short-circuiting means hashPassword is never called on empty input. Only
                // non-empty text whose hash equals MainActivity.savedPasswordHash gets past this
                // test.
                if (TextUtils.isEmpty(editTextValue) || !LoginSuccessListener.hashPassword(userPhone, editTextValue).equals(MainActivity.savedPasswordHash)) {
                    // The two checks set distinct field errors: empty text gets one message, and
                    // non-empty text with a wrong hash gets the other.
                    if (TextUtils.isEmpty(editTextValue)) {
                        deleteAccount.passwordField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u098f\u09a1\u09ae\u09bf\u09a8 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
                    }
                    if (!(TextUtils.isEmpty(editTextValue) || LoginSuccessListener.hashPassword(userPhone, editTextValue).equals(MainActivity.savedPasswordHash))) {
                        deleteAccount.passwordField.setError("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8");
                    }
                } else if (!userPhone.equals("01700000000")) {
                    Dialog dialog = new Dialog(deleteAccount);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.dialog_exit);
                    TextView textView = dialog.findViewById(R.id.messageTextView);
                    Button button = dialog.findViewById(R.id.dismissButton);
                    Button button2 = dialog.findViewById(R.id.actionButton);
                    textView.setText("\u098f\u0995\u09ac\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a1\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09b2\u09c7 \u098f\u099f\u09be \u0986\u09b0 \u09b0\u09bf\u0995\u09cb\u09ad\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964\n\u0995\u09bf\u09a8\u09cd\u09a4\u09c1 \u09af\u09a6\u09bf \u0995\u09cb\u09a8\u09cb \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09b0\u09bf\u0995\u09c1\u09df\u09c7\u09b7\u09cd\u099f \u0986\u09aa\u09a8\u09bf \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u09c7\u0987 \u0995\u09b0\u09c7 \u09a5\u09be\u0995\u09c7\u09a8 \u09b8\u09c7\u0987 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09aa\u09be\u09ac\u09c7\u09a8\u0964\n\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a1\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8?");
                    button2.setText("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4");
                    button.setText("\u09a8\u09be");
                    // Passing this lets ActionClickListener kind 0 reach the activity through the
                    // account field; the dialog is passed so it can be dismissed there.
                    button2.setOnClickListener(new ActionClickListener(0, this, dialog));
                    // The cancel button only closes the dialog.
                    button.setOnClickListener(new DismissClickListener(dialog, 0));
                    dialog.show();
                } else {
                    Toast.makeText(deleteAccount, "This is a demo account you can't delete the account.", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                DeleteAccount deleteAccount = this.account;
                // The check compares against exactly the type the else branch sets, so taps
                // alternate between hidden and visible.
                if (deleteAccount.passwordField.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    deleteAccount.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    deleteAccount.passwordToggle.setImageResource(R.drawable.ic_visibility_on);
                } else {
                    deleteAccount.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    deleteAccount.passwordToggle.setImageResource(R.drawable.ic_visibility_off);
                }
                // Changing the input type moves the cursor, so it is put back at the end of the
                // existing text.
                deleteAccount.passwordField.setSelection(deleteAccount.passwordField.getText().length());
                return;
            }
            default: {
                // Any kind other than 0 or 1 behaves like the system back button.
                this.account.onBackPressed();
            }
        }
    }
}
