package com.bralevia.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Local store: the questions of the test in progress with their options, the answers chosen
 * for them, and the user's past tests. Questions and options sit in plain tables (Question's
 * JSON form does not read back); a test is kept as its own JSON, which UserTest reads back.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mcq.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY AUTOINCREMENT, q_id TEXT, q_text TEXT)");
		db.execSQL("CREATE TABLE options (_id INTEGER PRIMARY KEY AUTOINCREMENT, q_id TEXT, opt_id TEXT, opt_text TEXT)");
		db.execSQL("CREATE TABLE answers (q_id TEXT PRIMARY KEY, answer TEXT)");
		db.execSQL("CREATE TABLE user_tests (_id INTEGER PRIMARY KEY AUTOINCREMENT, test_id TEXT UNIQUE, data TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		getWritableDatabase();
	}

	/** Empties the stored questions and their answers before a new test is stored. */
	public void deleteQuestions() {
		clearExams();
		clearResults();
	}

	public void insertQuestion(Question question) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("q_id", question.getId());
		values.put("q_text", question.getText());
		db.insert("questions", null, values);
		for (QuestionOption option : question.getOptions()) {
			values = new ContentValues();
			values.put("q_id", question.getId());
			values.put("opt_id", option.getId());
			values.put("opt_text", option.getText());
			db.insert("options", null, values);
		}
	}

	/** The stored questions with their options, both in stored order. */
	public ArrayList<Question> getQuestions() {
		SQLiteDatabase db = getReadableDatabase();
		ArrayList<Question> questions = new ArrayList<Question>();
		Cursor cursor = db.query("questions", new String[] { "q_id", "q_text" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			Question question = new Question();
			question.setId(cursor.getString(0));
			question.setText(cursor.getString(1));
			Cursor optionCursor = db.query("options", new String[] { "opt_id", "opt_text" }, "q_id = ?",
					new String[] { question.getId() }, null, null, "_id");
			while (optionCursor.moveToNext()) {
				QuestionOption option = new QuestionOption();
				option.setId(optionCursor.getString(0));
				option.setQuestionId(question.getId());
				option.setText(optionCursor.getString(1));
				question.getOptions().add(option);
			}
			optionCursor.close();
			questions.add(question);
		}
		cursor.close();
		return questions;
	}

	public int getQuestionCount() {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "questions");
	}

	/** Keeps the question's secondary text, the chosen option id, as its answer. */
	public void saveAnswer(Question question) {
		ContentValues values = new ContentValues();
		values.put("q_id", question.getId());
		values.put("answer", question.getSecondaryText());
		getWritableDatabase().insertWithOnConflict("answers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The chosen option id of the question, 0 when none was saved. */
	public int getSavedAnswer(String questionId) {
		Cursor cursor = getReadableDatabase().query("answers", new String[] { "answer" }, "q_id = ?",
				new String[] { questionId }, null, null, null);
		int answer = 0;
		if (cursor.moveToFirst()) {
			answer = Integer.parseInt(cursor.getString(0));
		}
		cursor.close();
		return answer;
	}

	/** Stores the test, replacing an earlier copy with the same test id. */
	public void insertUserTest(UserTest test) {
		ContentValues values = new ContentValues();
		values.put("test_id", test.getTestId());
		values.put("data", test.toString());
		getWritableDatabase().insertWithOnConflict("user_tests", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public ArrayList<UserTest> getUserTests() {
		ArrayList<UserTest> tests = new ArrayList<UserTest>();
		Cursor cursor = getReadableDatabase().query("user_tests", new String[] { "data" }, null, null, null, null, "_id");
		while (cursor.moveToNext()) {
			tests.add(readUserTest(cursor.getString(0)));
		}
		cursor.close();
		return tests;
	}

	/** The stored test with that id, or null. */
	public UserTest getUserTest(String testId) {
		Cursor cursor = getReadableDatabase().query("user_tests", new String[] { "data" }, "test_id = ?",
				new String[] { testId }, null, null, null);
		UserTest test = null;
		if (cursor.moveToFirst()) {
			test = readUserTest(cursor.getString(0));
		}
		cursor.close();
		return test;
	}

	private UserTest readUserTest(String data) {
		try {
			return new UserTest(new JSONObject(data));
		} catch (Exception e) {
			// Only this class writes the column, always from UserTest.toString().
			throw new IllegalStateException(e);
		}
	}

	public void clearUserTests() {
		getWritableDatabase().delete("user_tests", null, null);
	}

	/** Removes the stored questions and their options. */
	public void clearExams() {
		SQLiteDatabase db = getWritableDatabase();
		db.delete("questions", null, null);
		db.delete("options", null, null);
	}

	/** Removes the saved answers. */
	public void clearResults() {
		getWritableDatabase().delete("answers", null, null);
	}
}
