/*
 * Immutable pair of a question's text and its expected answer, as the word-meaning quiz builds
 * them.
 */
package app.ixvolix.handlers;

public final class QuestionItem {
    public final String question;
    public final String answer;

    public QuestionItem(String questionText, String answerText) {
        this.question = questionText;
        this.answer = answerText;
    }
}
