/*
 * Holds one practice question: its id and text, the correct answer, and four options, each with an
 * id and text. It has only accessors and no parsing or serialisation. The fields are
 * package-private, so code in this package can also read and write them directly.
 */
package com.bralevia.common;

public class preparetion {
    /**
     * questionId has a setter but no getter, so reading it takes direct field access from within
     * the package.
     */
    String questionId;
    String questionText;
    /**
     * Nothing here ties correctAnswer to an option; whether it holds an option id or option text
     * depends on the code that fills it.
     */
    String correctAnswer;
    /**
     * Options are numbered one to four with no array, so adding a fifth option means adding new
     * fields and accessors.
     */
    String option1Id;
    String option1Text;
    String option2Id;
    String option2Text;
    String option3Id;
    String option3Text;
    String option4Id;
    String option4Text;

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionId(String questionId){
        this.questionId = questionId;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setQuestionText(String questionText){
        this.questionText = questionText;
    }

    public String getOption1Id() {
        return option1Id;
    }

    public void setCorrectAnswer(String correctAnswer){
        this.correctAnswer = correctAnswer;
    }

    public String getOption1Text() {
        return option1Text;
    }

    public void setOption1Id(String option1Id){
        this.option1Id = option1Id;
    }

    public String getOption2Id() {
        return option2Id;
    }

    public void setOption1Text(String option1Text){
        this.option1Text = option1Text;
    }

    public String getOption2Text() {
        return option2Text;
    }

    public void setOption2Id(String option2Id){
        this.option2Id = option2Id;
    }

    public String getOption3Id() {
        return option3Id;
    }

    public void setOption2Text(String option2Text){
        this.option2Text = option2Text;
    }

    public String getOption3Text() {
        return option3Text;
    }

    public void setOption3Id(String option3Id){
        this.option3Id = option3Id;
    }

    public String getOption4Id() {
        return option4Id;
    }

    public void setOption3Text(String option3Text){
        this.option3Text = option3Text;
    }

    public String getOption4Text() {
        return option4Text;
    }

    public void setOption4Id(String option4Id){
        this.option4Id = option4Id;
    }

    public void setOption4Text(String option4Text){
        this.option4Text = option4Text;
    }
}
