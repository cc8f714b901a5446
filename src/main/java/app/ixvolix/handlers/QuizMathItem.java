package app.ixvolix.handlers;

public final class QuizMathItem {
    public final String[] options;
    public final String question;
    public final int answerIndex;

    public QuizMathItem(String questionText, String[] optionsList, int correctIndex) {
        this.question = questionText;
        this.options = optionsList;
        this.answerIndex = correctIndex;
    }
}
