package app.ixvolix.handlers;

import android.view.View;

import com.dravovan.ixvolix.QuizMathAndEarnPoint;

public final class QuizMathOptionClickListener implements View.OnClickListener {
    public final int option;
    public final QuizMathAndEarnPoint quizActivity;

    public QuizMathOptionClickListener(QuizMathAndEarnPoint activity, int option) {
        this.option = option;
        this.quizActivity = activity;
    }

    @Override
    public void onClick(View view) {
        QuizMathAndEarnPoint mathActivity = this.quizActivity;
        switch (this.option) {
            case 0:
                mathActivity.showResultDialog(1);
                break;
            case 1:
                mathActivity.showResultDialog(2);
                break;
            case 2:
                mathActivity.showResultDialog(3);
                break;
            default:
                mathActivity.showResultDialog(4);
                break;
        }
    }
}
