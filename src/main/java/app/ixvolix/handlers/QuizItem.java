package app.ixvolix.handlers;

public final class QuizItem {
    public final String[] options;
    public final String question;
    public final int answerIndex;

    public QuizItem(String questionText, String[] optionList, int correctIndex) {
        this.question = questionText;
        this.options = optionList;
        this.answerIndex = correctIndex;
    }
}
