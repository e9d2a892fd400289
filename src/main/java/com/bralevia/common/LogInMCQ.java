/*
 * Keeps the signed-in user's id, name, email and phone in the default shared preferences and
 * mirrors them in fields. The constructor loads all four once, and the getters return the cached
 * fields. Each setter writes its field and commits to preferences, so writes made through another
 * instance are seen only after the matching load method runs.
 */
package com.bralevia.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LogInMCQ {

	private SharedPreferences prefs;
	private String userName, userEmail, userPhone;
	private int userId;


	public LogInMCQ(Context context)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		loadUserId();
		loadUserName();
		loadUserEmail();
		loadUserPhone();

	}


	public void loadUserId()
	{
		userId = prefs.getInt("push_user_id", 0);
	}

	public void setUserId(int Id){
		this.userId = Id;
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("push_user_id",Id);
		edit.commit();
	}

	public void setUserName(String Name){
		this.userName = Name;
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("push_user_name",Name);
		edit.commit();
		
	}

	public int getUserId()
	{
		return userId;
	}


	public void setUserEmail(String Email){
		this.userEmail = Email;
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("push_user_email",Email);
		edit.commit();
		
	}

	public void loadUserName()
	{
		userName = prefs.getString("push_user_name", "");
	}

	public void setUserPhone(String Phone){
		this.userPhone = Phone;
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("push_user_phone",Phone);
		edit.commit();
		
	}


	public String getUserName()
	{
		return userName;
	}

	public void loadUserEmail()
	{
		userEmail = prefs.getString("push_user_email", "");
	}

	public String getUserEmail()
	{
		return userEmail;
	}

	public void loadUserPhone()
	{
		userPhone = prefs.getString("push_user_phone", "");
	}

	public String getUserPhone()
	{
		return userPhone;
	}

	/**
	 * An id of 0 is the stored default and means logged out; for example, after setUserId(42) this
	 * returns true.
	 */
	public boolean isLoggedIn()
	{
		return (userId > 0);
	}

	/**
	 * Resets every value to the logged-out defaults, so isLoggedIn then returns false; this makes
	 * four separate synchronous commits.
	 */
	public void clear()
	{
		setUserId(0);
		setUserName("");
		setUserEmail("");
		setUserPhone("");
	}

}
