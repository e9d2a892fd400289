/*
 * One answered question from a test result: its id and text, the correct answer and the user's
 * answer. The values are read from server JSON, compared case-insensitively, and written back to
 * JSON under the same keys.
 */
package com.bralevia.common;

import android.text.Html;

import org.json.JSONObject;

public class UserAnswer {
    private String questionId; //q_id
    private String questionText; //q_text
    private String correctAnswer; //cr_ans1
    private String userAnswer; //ur_ans1

    public UserAnswer() {
        super();
    }

    /**
     * Every field is passed through Html.fromHtml, which decodes entities and drops tags, so "A
     * &lt; B" is stored as "A < B". Missing keys become empty strings.
     */
    public UserAnswer(JSONObject jsonObject){
        try {
            setQuestionId(Html.fromHtml(jsonObject.optString("q_id")).toString());
            setQuestionText(Html.fromHtml(jsonObject.optString("q_text")).toString());
            setCorrectAnswer(Html.fromHtml(jsonObject.optString("cr_ans1")).toString());
            setUserAnswer(Html.fromHtml(jsonObject.optString("ur_ans1")).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * correctAnswer must be set before this is called. "Paris" and "paris" count as a match, while
     * a null userAnswer counts as incorrect.
     */
    public boolean isAnswerCorrect() {
        return correctAnswer.equalsIgnoreCase(userAnswer);
    }

    @Override
    public String toString() {
        // Writes the same keys the constructor reads. org.json drops a key whose value is null, so
        // an unset field is left out.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("q_id", getQuestionId());
            jsonObject.put("q_text", getQuestionText());
            jsonObject.put("cr_ans1", getCorrectAnswer());
            jsonObject.put("ur_ans1", getUserAnswer());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
