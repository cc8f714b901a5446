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
        int selectedOption;
        switch (this.option) {
            case 0:
                selectedOption = QuizMathAndEarnPoint.initialValue;
                mathActivity.showResultDialog(1);
                break;
            case 1:
                selectedOption = QuizMathAndEarnPoint.initialValue;
                mathActivity.showResultDialog(2);
                break;
            case 2:
                selectedOption = QuizMathAndEarnPoint.initialValue;
                mathActivity.showResultDialog(3);
                break;
            default:
                selectedOption = QuizMathAndEarnPoint.initialValue;
                mathActivity.showResultDialog(4);
                break;
        }
    }
}
