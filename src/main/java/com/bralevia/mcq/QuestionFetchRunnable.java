/*
 * Runs on the worker thread that LoadQuestionTask starts. It fetches the question URL and turns
 * each element of the reply's data array into a preparetion object with its text, correct answer
 * and up to four options. Each object is appended to the fragment's preparations list. The outcome
 * goes into task.errorCode: the server's own code, 901 when the reply has none, 902 for connection
 * failures, and 903 for an empty reply or any parsing error.
 */
package com.bralevia.mcq;

import android.util.Log;

import com.bralevia.common.Utility;
import com.bralevia.common.preparetion;

import java.net.SocketException;

import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONObject;

class QuestionFetchRunnable implements Runnable {
    final LoadQuestionTask task;

    QuestionFetchRunnable(LoadQuestionTask task) {
        this.task = task;
    }

    public void run() {
        try {
            task.result = Utility.getResponse(task.url);
            Log.e(task.fragment.tag, "result=> " + task.result);
            if (Utility.isNotEmpty(task.result)) {
                JSONObject json = new JSONObject(task.result);
                task.errorCode = json.optInt("errorcode", 901);
                if (task.errorCode == 0) {
                    // data is kept on the task because LoadQuestionTask also requires it to be
                    // non-empty before showing questions.
                    task.data = json.optString("data");
                    JSONArray array = new JSONArray(task.data);
                    for (int i = 0; i < array.length(); i++) {
                        preparetion question = new preparetion();
                        JSONObject object = array.getJSONObject(i);
                        question.setQuestionId(object.optString("q_id"));
                        question.setQuestionText(object.optString("q_text"));
                        question.setCorrectAnswer(object.optString("correct_ans"));
                        // Each option list is read as text and parsed again, so it may arrive as a
                        // nested array or as a string holding one; a missing key gives empty text,
                        // whose parse throws and ends as 903.
                        JSONArray answerArray = new JSONArray(object.optString("option"));
                        Log.e("answerArray length : ", Integer.toString(answerArray.length()));

                        for (int j = 0; j < answerArray.length(); j++) {
                            JSONObject optionobject = answerArray.getJSONObject(j);

                            Log.e("JSONOPTIONSIZE", Integer.toString(optionobject.length()));
                            // Position picks the setter, so index 0 fills option 1 and index 3
                            // fills option 4; a fifth or later option matches no case and is
                            // skipped, and fewer than four options leave the rest unset.
                            switch (j) {
                                case 0:
                                    String option1Id = optionobject.optString("opt_id");
                                    String option1Text = optionobject.optString("opt_text");
                                    question.setOption1Id(option1Id);
                                    question.setOption1Text(option1Text);
                                    Log.e("option1", "Successfull");

                                    break;
                                case 1:
                                    String option2Id = optionobject.optString("opt_id");
                                    String option2Text = optionobject.optString("opt_text");
                                    question.setOption2Id(option2Id);
                                    question.setOption2Text(option2Text);
                                    Log.e("option2", "Successfull");
                                    break;
                                case 2:
                                    String option3Id = optionobject.optString("opt_id");
                                    String option3Text = optionobject.optString("opt_text");
                                    question.setOption3Id(option3Id);
                                    question.setOption3Text(option3Text);
                                    Log.e("option3", "Successfull");
                                    break;
                                case 3:
                                    String option4Id = optionobject.optString("opt_id");
                                    String option4Text = optionobject.optString("opt_text");
                                    question.setOption4Id(option4Id);
                                    question.setOption4Text(option4Text);
                                    Log.e("option4", "Successfull");
                                    break;

                            }
                        }
                        // Questions are appended to a list this task does not empty first; if
                        // parsing fails on a later question, the earlier ones stay in the list
                        // while errorCode becomes 903.
                        task.fragment.preparations.add(question);
                    }
                    Log.e("onLoad", "QuestionList Added");

                }
            } else {
                task.errorCode = 903;
            }
        }catch (HttpHostConnectException e) {
            task.errorCode = 902;
            e.printStackTrace();
        }catch (SocketException e) {
            task.errorCode = 902;
            e.printStackTrace();
        } catch (Exception e) {
            task.errorCode = 903;
            e.printStackTrace();
        }
    }
}
