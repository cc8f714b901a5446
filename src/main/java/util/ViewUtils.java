package util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ixvolix.handlers.QuestionItem;

import java.util.ArrayList;

// Small view helpers of the earn screens: the countdown Handler, the "count/total" text and the
// question list.
public final class ViewUtils {

    // Main-looper Handler for the countdown (the view is not attached yet in onCreate)
    public static Handler createHandler(View view, int unused) {
        return new Handler(Looper.getMainLooper());
    }

    // "count/" + total into the TextView
    public static void setProgressText(StringBuilder text, int total, TextView textView) {
        textView.setText(text.append(total));
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static void addQuestion(String question, String answer, ArrayList<QuestionItem> list) {
        list.add(new QuestionItem(question, answer));
    }
}
