package com.bralevia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Rules the jobs rest on: input checks, request hash, dates, text size and stored answers. */
@RunWith(RobolectricTestRunner.class)
public class UtilityRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void emailAndMobileValidation() {
        assertTrue(Utility.isValidEmail("user@example.com"));
        assertFalse(Utility.isValidEmail("user@"));
        assertFalse(Utility.isValidEmail("user.example.com"));
        assertTrue(Utility.isValidMobile("9876543210"));
        assertFalse(Utility.isValidMobile("987654321"));
        assertFalse(Utility.isValidMobile("98765432101"));
        assertFalse(Utility.isValidMobile("98765x3210"));
        assertFalse(Utility.isNotEmpty("  "));
        assertTrue(Utility.isEmpty(null));
    }

    @Test
    public void hashIsLowerCaseMd5Hex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utility.createHashKey("abc"));
        assertEquals("00411460f7c92d2124a67ea0f4cb5f85", Utility.createHashKey("363"));
    }

    @Test
    public void datesParseAndFormat() {
        Calendar parsed = Calendar.getInstance();
        parsed.setTime(Utility.parseDate("2024-03-05 14:30:15"));
        assertEquals(2024, parsed.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, parsed.get(Calendar.MONTH));
        assertEquals(5, parsed.get(Calendar.DAY_OF_MONTH));
        assertEquals(14, parsed.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, parsed.get(Calendar.MINUTE));
        assertNull(Utility.parseDate("05/03/2024"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), Utility.getCurrentDate());
        assertEquals("", Utility.getLastDate1(context));
    }

    @Test
    public void textSizeDefaultsWithinBoundsAndIsKept() {
        float size = Utility.getTextSize(context);
        assertTrue(size - 2 > 10 && size + 2 <= 40);
        Utility.saveTextSize(context, 22f);
        assertEquals(22f, Utility.getTextSize(context), 0f);
    }

    @Test
    public void storedQuestionsAndSavedAnswersRoundTrip() {
        DatabaseHelper db = new DatabaseHelper(context);
        db.open();
        Question question = new Question();
        question.setId("7");
        question.setText("Two plus two?");
        for (int i = 1; i <= 4; i++) {
            QuestionOption option = new QuestionOption();
            option.setId("7" + i);
            option.setText(String.valueOf(i + 1));
            question.getOptions().add(option);
        }
        db.insertQuestion(question);
        Question stored = db.getQuestions().get(0);
        assertEquals(1, db.getQuestionCount());
        assertEquals("Two plus two?", stored.getText());
        assertEquals("73", stored.getOptions().get(2).getId());
        assertEquals("4", stored.getOptions().get(2).getText());

        assertEquals(0, db.getSavedAnswer("7"));
        stored.setSecondaryText("73");
        db.saveAnswer(stored);
        stored.setSecondaryText("74");
        db.saveAnswer(stored);
        assertEquals(74, db.getSavedAnswer("7"));
        db.deleteQuestions();
        assertEquals(0, db.getQuestionCount());
        assertEquals(0, db.getSavedAnswer("7"));
    }

    @Test
    public void screenPages() {
        assertTrue(Utility.ScreenType.isScreenPage(4));
        assertTrue(Utility.ScreenType.isScreenPage(6));
        assertFalse(Utility.ScreenType.isScreenPage(0));
        assertTrue(Utility.ScreenType.hidesCard(6));
        assertFalse(Utility.ScreenType.hidesCard(4));
        assertFalse(Utility.ScreenType.hidesCard(0));
    }
}
