/*
 * RecyclerView adapter that lists the answers of a finished test. Each row shows the question id,
 * the question text, and the correct and user's answers through format strings, with a green or
 * red marker set by isAnswerCorrect. onCreateViewHolder and onBindViewHolder hand off to
 * inflateViewHolder and populateHolder.
 */
package com.bralevia.common;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class UserAnswerAdapter extends RecyclerView.Adapter {

    /**
     * This is static so the static nested ViewHolder can apply it. Each constructor call replaces
     * it for every holder created afterwards, whichever adapter creates them.
     */
    static Typeface typeface;
    private Context context;
    private ArrayList<UserAnswer> answers;

    public UserAnswerAdapter(Context context, ArrayList<UserAnswer> answers, Typeface typeface) {
        this.answers = answers;
        this.context = context;
        this.typeface = typeface;
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates every holder through
        // inflateViewHolder.
        populateHolder((ViewHolder) holder, position);
    }

    public void populateHolder(ViewHolder holder, int position) {
        holder.indexText.setText(String.valueOf(position+1));
        holder.indexText.setText(""+answers.get(position).getQuestionId());
        holder.questionTextView.setText(""+answers.get(position).getQuestionText());
        // The string resources take the answer as a format argument; the "" prefix shows a null
        // answer as "null".
        holder.correctAnswerText.setText(context.getString(R.string.correct_option,""+answers.get(position).getCorrectAnswer()));
        holder.userAnswerText.setText(context.getString(R.string.user_option,""+answers.get(position).getUserAnswer()));

        // Both branches keep ic_ok as the left drawable and change only the right one: green when
        // the answers match ignoring case, red otherwise.
        if(answers.get(position).isAnswerCorrect()){
            holder.userAnswerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ok, 0, R.drawable.unit_edit_green, 0);
        }else{
            holder.userAnswerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ok, 0, R.drawable.unit_edit_red, 0);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so RecyclerView can add the row
        // itself with the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_answer_list, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView indexText;
        public TextView questionTextView;
        public TextView correctAnswerText;
        public TextView userAnswerText;

        /**
         * The typeface is read from the static field when the holder is created, so an adapter
         * must be constructed before any holder is built.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            indexText = (TextView) itemView.findViewById(R.id.textViewIndex);
            questionTextView = (TextView) itemView.findViewById(R.id.textViewQuestion);
            questionTextView.setTypeface(typeface);
            correctAnswerText = (TextView) itemView.findViewById(R.id.textViewCorrectAnswer);
            correctAnswerText.setTypeface(typeface);
            userAnswerText = (TextView) itemView.findViewById(R.id.textViewUserAnswer);
            userAnswerText.setTypeface(typeface);
        }
    }
}
