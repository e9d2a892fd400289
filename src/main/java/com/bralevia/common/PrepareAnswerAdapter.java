/*
 * A RecyclerView adapter that shows a list of preparetion items as numbered question rows with
 * four options, ticking the option whose id matches the item's correct answer. onCreateViewHolder
 * inflates a single row layout, and the ViewHolder looks up its views once and applies the font.
 * onBindViewHolder then fills in the text and tick icons for each position. The font lives in a
 * static field that every constructor overwrites and every new holder reads, so all adapters share
 * the most recently supplied typeface.
 */
package com.bralevia.common;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class PrepareAnswerAdapter extends RecyclerView.Adapter {
	private ArrayList<preparetion> preparations;
	private Context context;
	
	/**
	 * Written by the constructor and read by the ViewHolder constructor; holders created earlier
	 * keep the font they were given.
	 */
	static Typeface typeface;

	

	public PrepareAnswerAdapter(Context context, ArrayList<preparetion> preparations, Typeface regularFont) {
		this.preparations = preparations;
		this.context = context;
		this.typeface=regularFont;
	}

	@Override
	public int getItemCount() {
		// The list is held by reference, so changes the caller makes to it appear only after the
		// caller notifies the adapter.
		return preparations.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so every row uses the same layout.
		return createAnswerViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds because every holder comes from createAnswerViewHolder.
		bindAnswer((ViewHolder) viewHolder, position);
	}

	public void bindAnswer(ViewHolder holder, int position) {
		// Rows are numbered from one: position 0 shows "1" and position 4 shows "5".
		holder.numberView.setText(String.valueOf(position + 1));
		holder.numberView.setText(""+Integer.toString(position+1));
		// Concatenating with an empty string turns each value into text, so a null getter result
		// is shown as the word null.
		holder.questionView.setText(""+preparations.get(position).getQuestionText());
		holder.option1View.setText(""+preparations.get(position).getOption1Text());
		holder.option2View.setText(""+preparations.get(position).getOption2Text());
		holder.option3View.setText(""+preparations.get(position).getOption3Text());
		holder.option4View.setText(""+preparations.get(position).getOption4Text());
		
		
		
		// This must not be null, because equalsIgnoreCase is called on it. The options are tried
		// in order from one to four, and the first case-insensitive match wins; for example, an
		// answer of "b" with option ids "a", "B", "c", "d" ticks option two.
		String correctAnswer=preparations.get(position).getCorrectAnswer();
		String option1Id=preparations.get(position).getOption1Id();

		// Tick the option whose value matches the answer, untick the others; with no match all are unticked
		if(correctAnswer.equalsIgnoreCase(option1Id))
		{
		// Logs the answer and the matched option id at error level.
		Log.e("CORRECT ANSWER",correctAnswer);
		Log.e("OPTION1",preparations.get(position).getOption1Id());
		// Every branch sets all four icons because RecyclerView reuses holders, and a tick left
		// over from an earlier row would otherwise remain. The drawable goes on the left side, and
		// 0 means no drawable on the other sides.
		holder.option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_on, 0, 0, 0);
		holder.option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		}
		
		else if(correctAnswer.equalsIgnoreCase(preparations.get(position).getOption2Id())){
		Log.e("CORRECT ANSWER",correctAnswer);
		Log.e("OPTION2",preparations.get(position).getOption2Id());
		holder.option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_on, 0, 0, 0);
		holder.option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		}
		else if(correctAnswer.equalsIgnoreCase(preparations.get(position).getOption3Id())){
		Log.e("CORRECT ANSWER",correctAnswer);
		Log.e("OPTION3",preparations.get(position).getOption3Id());
		holder.option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_on, 0, 0, 0);
		holder.option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		}
		else if(correctAnswer.equalsIgnoreCase(preparations.get(position).getOption4Id())){
		Log.e("CORRECT ANSWER",correctAnswer);
		Log.e("OPTION4",preparations.get(position).getOption4Id());
		holder.option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_on, 0, 0, 0);
		}
		else {
		holder.option1View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option2View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option3View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		holder.option4View.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rb_checkbox_off, 0, 0, 0);
		}
		 
	}

	public ViewHolder createAnswerViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent to get its layout params but not attached, because
		// RecyclerView adds the view itself.
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.question, parent, false);

		return new ViewHolder(itemView);
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder{

		public TextView numberView;
		public TextView questionView;
		public TextView extraView;
		public TextView option1View;
		public TextView option2View;
		public TextView option3View;
		public TextView option4View;


		public ViewHolder(View itemView) {
			super(itemView);

			// The number view is the only view here that keeps the layout's own font.
			numberView = (TextView) itemView.findViewById(R.id.q_number);

			questionView = (TextView) itemView.findViewById(R.id.q_text);
			questionView.setTypeface(PrepareAnswerAdapter.typeface);

			extraView = (TextView) itemView.findViewById(R.id.q_explanation);
			extraView.setTypeface(PrepareAnswerAdapter.typeface);

			option1View = (TextView) itemView.findViewById(R.id.q_option1);
			option1View.setTypeface(PrepareAnswerAdapter.typeface);

			option2View = (TextView) itemView.findViewById(R.id.q_option2);
			option2View.setTypeface(PrepareAnswerAdapter.typeface);

			option3View = (TextView) itemView.findViewById(R.id.q_option3);
			option3View.setTypeface(PrepareAnswerAdapter.typeface);

			option4View = (TextView) itemView.findViewById(R.id.q_option4);
			option4View.setTypeface(PrepareAnswerAdapter.typeface);

		}

	}
	
}
