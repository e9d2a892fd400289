/*
 * User account details with eight string fields. They are filled from a server JSON object by key
 * and written back by toString under the same keys. The no-argument constructor leaves every field
 * null, to be filled through setters.
 */
package com.bralevia.common;

import org.json.JSONObject;

public class UserProfile {
    private String userId;
    private String name;
    private String email;
    private String phone;
    private String address;
    private String city;
    private String state;
    private String country;

    public UserProfile() {
        super();
    }

    /**
     * optString never returns null here: a missing key gives an empty string, and a JSON number
     * becomes its text, so user_id 42 is stored as "42".
     */
    public UserProfile(JSONObject jsonObject) {
        try {
            setUserId(jsonObject.optString("user_id"));
            setName(jsonObject.optString("name"));
            setEmail(jsonObject.optString("email"));
            setPhone(jsonObject.optString("phone"));
            setAddress(jsonObject.optString("address"));
            setCity(jsonObject.optString("city"));
            setState(jsonObject.optString("state"));
            setCountry(jsonObject.optString("country"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // put removes a key whose value is null, so a profile built with the no-argument
        // constructor serialises as "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", getUserId());
            jsonObject.put("name", getName());
            jsonObject.put("email", getEmail());
            jsonObject.put("phone", getPhone());
            jsonObject.put("address", getAddress());
            jsonObject.put("city", getCity());
            jsonObject.put("state", getState());
            jsonObject.put("country", getCountry());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
