package com.bralevia.common;

public class preparetion {
    String questionId;
    String questionText;
    String optionOne;
    String optionTwo;
    String optionThree;
    String optionFour;
    String correctOption;
    String userOption;
    String explanation;
    String subjectName;
    String topicName;

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionId(String questionId){
        this.questionId = questionId;
    }

    public String getOptionOne() {
        return optionOne;
    }

    public void setQuestionText(String questionText){
        this.questionText = questionText;
    }

    public String getOptionTwo() {
        return optionTwo;
    }

    public void setOptionOne(String optionOne){
        this.optionOne = optionOne;
    }

    public String getOptionThree() {
        return optionThree;
    }

    public void setOptionTwo(String optionTwo){
        this.optionTwo = optionTwo;
    }

    public String getOptionFour() {
        return optionFour;
    }

    public void setOptionThree(String optionThree){
        this.optionThree = optionThree;
    }

    public String getCorrectOption() {
        return correctOption;
    }

    public void setOptionFour(String optionFour){
        this.optionFour = optionFour;
    }

    public String getUserOption() {
        return userOption;
    }

    public void setCorrectOption(String correctOption){
        this.correctOption = correctOption;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setUserOption(String userOption){
        this.userOption = userOption;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setExplanation(String explanation){
        this.explanation = explanation;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setSubjectName(String subjectName){
        this.subjectName = subjectName;
    }

    public void setTopicName(String topicName){
        this.topicName = topicName;
    }
}
