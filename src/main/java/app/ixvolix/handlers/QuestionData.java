package app.ixvolix.handlers;

// One quiz question: the prompt, its options, and the correct answer.
public final class QuestionData {
    public final String title;
    public final String[] choices;
    public final int answerIndex;

    public QuestionData(String title, String[] choices, int answerIndex) {
        this.title = title;
        this.choices = choices;
        this.answerIndex = answerIndex;
    }
}
