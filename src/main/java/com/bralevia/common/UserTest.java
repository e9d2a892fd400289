/*
 * Summary of one test attempt from the history service: language and category ids and names,
 * attempted, correct and incorrect counts, score, and start and end dates. Every value is kept as
 * the string optString returns, with no parsing of counts or dates. toString writes the values
 * back under the same JSON keys the constructor reads, so the output has the same shape with every
 * value as a string.
 */
package com.bralevia.common;

import org.json.JSONObject;

public class UserTest {
    private String testId;
    private String userId;
    private String langId;
    private String langName;
    private String catId;
    private String catName;
    /**
     * Counts and score are held as text, so callers must parse them before doing arithmetic. A
     * missing key leaves an empty string, which will not parse as a number.
     */
    private String totalAttempted;
    private String totalCorrect;
    private String totalIncorrect;
    private String score;
    /**
     * Dates are kept in whatever text form the server sends; no format is enforced here.
     */
    private String startDate;
    private String endDate;

    public UserTest() {
        super();
    }

    /**
     * Each key maps to one setter. A missing key yields an empty string, and a JSON number such as
     * score 8 is stored as "8".
     */
    public UserTest(JSONObject jsonObject){
        try {
            setTestId(jsonObject.optString("test_id"));
            setUserId(jsonObject.optString("user_id"));
            setLangId(jsonObject.optString("lang_id"));
            setLangName(jsonObject.optString("lang_name"));
            setCatId(jsonObject.optString("cat_id"));
            setCatName(jsonObject.optString("cat_name"));
            setTotalAttempted(jsonObject.optString("total_quest_attempted"));
            setTotalCorrect(jsonObject.optString("total_corr_ans"));
            setTotalIncorrect(jsonObject.optString("total_incorr_ans"));
            setScore(jsonObject.optString("score"));
            setStartDate(jsonObject.optString("test_start_date"));
            setEndDate(jsonObject.optString("test_end_date"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getTotalAttempted() {
        return totalAttempted;
    }

    public void setTotalAttempted(String totalAttempted) {
        this.totalAttempted = totalAttempted;
    }

    public String getTotalCorrect() {
        return totalCorrect;
    }

    public void setTotalCorrect(String totalCorrect) {
        this.totalCorrect = totalCorrect;
    }

    public String getTotalIncorrect() {
        return totalIncorrect;
    }

    public void setTotalIncorrect(String totalIncorrect) {
        this.totalIncorrect = totalIncorrect;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toString() {
        // The key names match the constructor's, so toString output parsed into a JSONObject can
        // be passed back into UserTest. Fields that are null are left out by put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("test_id", getTestId());
            jsonObject.put("user_id", getUserId());
            jsonObject.put("lang_id", getLangId());
            jsonObject.put("lang_name", getLangName());
            jsonObject.put("cat_id", getCatId());
            jsonObject.put("cat_name", getCatName());
            jsonObject.put("total_quest_attempted", getTotalAttempted());
            jsonObject.put("total_corr_ans", getTotalCorrect());
            jsonObject.put("total_incorr_ans", getTotalIncorrect());
            jsonObject.put("score", getScore());
            jsonObject.put("test_start_date", getStartDate());
            jsonObject.put("test_end_date", getEndDate());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
