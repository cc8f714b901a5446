/*
 * Handles the clicks of the sign-up screen, with the branch chosen by the act code given to the
 * constructor. Codes 0 and 1 toggle the visibility of the password and confirmation fields. Code 2
 * validates the form and sends the sign-up request, and any other value opens the login screen and
 * closes this one. SignUpResponseListener and SignUpErrorListener handle the reply, and both close
 * the progress dialog created here.
 */
package app.ixvolix.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.dravovan.ixvolix.Login;
import com.dravovan.ixvolix.MainActivity;
import com.dravovan.ixvolix.R;
import com.dravovan.ixvolix.SingUp;

public final class SingUpClickListener implements View.OnClickListener {

    public final SingUp activity;

    /**
     * Selects the onClick branch. Values other than 0, 1 and 2 fall to the login branch.
     */
    public final int act;

    @Override
    public final void onClick(View view) {
        switch (this.act) {
            case 0: {
                SingUp signUp = activity;
                // Only an input type exactly equal to TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts
                // as shown. Any other type, including the hidden combination set below, is
                // switched to visible with the open-eye icon.
                if (signUp.passwordInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    signUp.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                   signUp.togglePasswordImage.setImageResource(R.drawable.eye_disable_eye_hide_svgrepo_com);
                } else {
                    signUp.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                   signUp.togglePasswordImage.setImageResource(R.drawable.eye_svgrepo_com);
                }
                EditText editText = signUp.passwordInput;
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                editText.setSelection(editText.getText().length());
                return;
            }
            case 1: {
                SingUp signUp = activity;
                // This toggle follows the same rule as the password field, applied to the
                // confirmation field and its own icon.
                if (signUp.confirmPasswordInput.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    signUp.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                   signUp.toggleConfirmImage.setImageResource(R.drawable.eye_disable_eye_hide_svgrepo_com);
                } else {
                    signUp.confirmPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                   signUp.toggleConfirmImage.setImageResource(R.drawable.eye_svgrepo_com);
                }
                EditText editText = signUp.confirmPasswordInput;
                editText.setSelection(editText.getText().length());
                return;
            }
            case 2: {
                SingUp signUp = activity;
                String mobile = signUp.mobileInput.getText().toString();
                String name = signUp.nameInput.getText().toString();
                String password = signUp.passwordInput.getText().toString();
                String confirmPassword = signUp.confirmPasswordInput.getText().toString();
                // Sending needs a non-empty name and mobile, a mobile of exactly 11 characters, a
                // password of at least 4 characters and an identical confirmation. For example, a
                // 10-digit number with the password abc fails both the mobile length and the
                // password length checks.
                if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password) || TextUtils.isEmpty(password) || TextUtils.isEmpty(name) || password.length() < 4 || mobile.length() != 11 || !password.equals(confirmPassword)) {
                    if (TextUtils.isEmpty(name)) {
                        signUp.nameInput.setError("অনুগ্রহ করে আপনার নাম লিখুন");
                    }
                    if (TextUtils.isEmpty(mobile)) {
                        signUp.mobileInput.setError("অনুগ্রহ করে আপনার মোবাইল নাম্বার টাইপ করুন");
                    }
                    // An empty mobile also has a length other than 11, so this message replaces
                    // the empty-field one. The password length check below overwrites its empty
                    // message in the same way.
                    if (mobile.length() != 11) {
                        signUp.mobileInput.setError("অনুগ্রহ করে ১১ সংখ্যার মোবাইল নাম্বার টাইপ করুন");
                    }
                    if (TextUtils.isEmpty(password)) {
                        signUp.passwordInput.setError("অনুগ্রহ করে পাসওয়ার্ড টাইপ করুন");
                    }
                    if (password.length() < 4) {
                        signUp.passwordInput.setError("অনুগ্রহ করে ৪ সংখ্যা বা তার উপরে পাসওয়ার্ড টাইপ করুন");
                    }
                    if (TextUtils.isEmpty(confirmPassword)) {
                        signUp.confirmPasswordInput.setError("অনুগ্রহ করে পাসওয়ার্ড টাইপ করুন");
                    }
                    // Both the mismatch path and the general path return without sending anything.
                    // The field errors stay visible until the user edits the fields.
                    if (!password.equals(confirmPassword)) {
                        signUp.confirmPasswordInput.setError("দুটি পাসওয়ার্ড মিলছে না");
                        return;
                    }
                    return;
                }
                // The dialog is created and shown only when none exists yet, so a second submit
                // does not stack another dialog.
                if (signUp.progressDialog == null) {
                    signUp.progressDialog = new Dialog(signUp);
                    signUp.progressDialog.setCancelable(true);
                    signUp.progressDialog.setContentView(R.layout.dialog_loading);
                    signUp.progressDialog.show();
                }

                String referCode = signUp.referInput.getText().toString();
                String baseUrl = signUp.getString(R.string.base_url);
                // The endpoint is base_url with singup.php appended, and no separator is added
                // between them.
                String url = baseUrl+ "singup.php";

                // The referral code is captured now so that the response listener can later decide
                // whether to check it.
                SignUpResponseListener signUpResponseListener = new SignUpResponseListener(signUp, referCode);
                SignUpErrorListener signUpErrorListener = new SignUpErrorListener(signUp);
               SignUpRequest singUpRequest = new SignUpRequest(signUp, url, signUpResponseListener, signUpErrorListener, mobile, password);
                // The timeout is 5000 ms with one retry and no backoff growth. The request queue
                // comes from MainActivity.getRequestQueue for this activity.
                singUpRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));
                MainActivity.getRequestQueue(signUp).add(singUpRequest);
                return;
            }
            default: {
                SingUp signUp = activity;
                // Any other act value leaves sign-up for the login screen, and finish drops this
                // screen from the back stack.
                signUp.startActivity(new Intent(signUp, Login.class));
                signUp.finish();
                return;
            }
        }
    }

    public SingUpClickListener(SingUp signUp, int act) {
        this.act = act;
        this.activity = signUp;
    }
}
