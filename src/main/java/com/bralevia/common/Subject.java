/*
 * Category entry for the subject spinner: an id and display name read from server JSON, plus a
 * checked flag for selection.
 */
package com.bralevia.common;

import android.text.Html;

import org.json.JSONObject;

public class Subject {
    private String id; //cat_id
    private String name; //cat_name
    private boolean checked;

    public Subject() {
        super();
    }

    /**
     * optString yields an empty string for a missing key. The name is trimmed and decoded from
     * HTML, so "Art &amp; Music" becomes "Art & Music".
     */
    public Subject(JSONObject jsonObject){
        try {
            setId(jsonObject.optString("cat_id"));
            setName(Html.fromHtml(jsonObject.optString("cat_name").trim()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }
}
