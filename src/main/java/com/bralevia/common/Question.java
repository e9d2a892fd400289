/*
 * A quiz question with an id, plain text, options and a secondary text. The JSON constructor reads
 * q_id, q_text and the option array, giving each QuestionOption this question's id; toString
 * writes those keys back out.
 */
package com.bralevia.common;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Question {

	private String id;
	private String text;
	private ArrayList<QuestionOption> options = new ArrayList<QuestionOption>();
	private String secondaryText;

	public Question(){
		
	}
	
	public Question(JSONObject object){
		try {
			setId(object.optString("q_id"));
			// Calling toString on the result of fromHtml keeps only the visible text, dropping
			// tags and decoding entities; optString gives an empty string for a missing key.
			setTextFromHtml(Html.fromHtml(object.optString("q_text")));
			// This throws when option is missing or is not an array; the catch then leaves the id
			// and text set and the option list empty.
			JSONArray options = object.getJSONArray("option");
			for(int i=0;i<options.length();i++){
				QuestionOption option = new QuestionOption(options.getJSONObject(i), getId());
				getOptions().add(option);
			}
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
	public void setOptions(ArrayList<QuestionOption> options) {
		this.options = options;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public ArrayList<QuestionOption> getOptions() {
		return options;
	}
	
	public void setSecondaryText(String value){
		this.secondaryText=value;
	}
	public String getSecondaryText(){
		return secondaryText;
	}
	
	@Override
	public String toString() {
		JSONObject object = new JSONObject();
		try {
			object.put("q_id", getId());
			object.put("q_text", getText());
			JSONArray options = new JSONArray();
			for(int i=0;i<this.options.size();i++){
				// Each option is added as its JSON text, and the array is then stored as a single
				// string value rather than as a nested array.
				options.put(this.options.get(i).toString());
			}
			object.put("option",options.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object.toString();
	}
	
}
