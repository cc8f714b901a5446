package app.ixvolix.handlers;

import android.view.View;

import com.dravovan.ixvolix.QuizBanglaAndEarnPoint;

// OnClickListener for the answer options of QuizBanglaAndEarnPoint.
// Options 0, 1 and 2 pick answers 1 to 3; any other option picks answer 4.
public final class QuizBanglaOptionClickListener implements View.OnClickListener {
    public final QuizBanglaAndEarnPoint activity;
    public final int option;

    public QuizBanglaOptionClickListener(QuizBanglaAndEarnPoint activity, int option) {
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
