/*
 * One answer choice of a question, holding its id, the owning question's id and its plain text.
 * The JSON constructor reads opt_id and opt_text, and toString writes them back out with q_id
 * added.
 */
package com.bralevia.common;

import android.text.Html;
import android.text.Spanned;

import org.json.JSONObject;

public class QuestionOption {

	private String id;
	private String questionId;
	private String text;
	

	public QuestionOption(){
		
	}
	public QuestionOption(JSONObject object,String questionId){
		try {
			setId(object.optString("opt_id"));
			setQuestionId(questionId);
			// The question id comes from the caller rather than from the JSON; a missing opt_id or
			// opt_text yields an empty string.
			setTextFromHtml(Html.fromHtml(object.optString("opt_text")));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String getId() {
		return id;
	}
	
	public void setTextFromHtml(Spanned fromHtml) {
		this.text = fromHtml.toString();
		
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	@Override
	public String toString() {
		JSONObject object = new JSONObject();
		try {
			object.put("opt_id", getId());
			object.put("q_id", getQuestionId());
			object.put("opt_text", getText());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}
}
