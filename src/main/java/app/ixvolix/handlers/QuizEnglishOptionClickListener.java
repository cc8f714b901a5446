package app.ixvolix.handlers;

import android.view.View;

import com.dravovan.ixvolix.QuizEnglishAndEarnPoint;

// OnClickListener for the answer options of QuizEnglishAndEarnPoint.
// Options 0, 1 and 2 pick answers 1 to 3; any other option picks answer 4.
public final class QuizEnglishOptionClickListener implements View.OnClickListener {
    public final QuizEnglishAndEarnPoint activity;
    public final int option;

    public QuizEnglishOptionClickListener(QuizEnglishAndEarnPoint activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (option) {
            default: activity.showResultDialog(4); break;
            case 2: activity.showResultDialog(3); break;
            case 1: activity.showResultDialog(2); break;
            case 0: activity.showResultDialog(1); break;
        }
    }
}
