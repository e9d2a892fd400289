/*
 * Adapts a list of UserTest results to row_result rows. Each row shows how long ago the test
 * ended, the category name, and the score over the attempted count, with an icon chosen by the
 * score percentage. Rows are recycled through ResultViewHolder, so view lookups happen only when a
 * new row is inflated.
 */
package com.bralevia.mcq;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;

import java.util.Date;
import java.util.List;

class ResultAdapter extends BaseAdapter {
    final ResultFragment fragment;
    private LayoutInflater inflater;
    private List<UserTest> tests;
    private Typeface typeface;

    public ResultAdapter(ResultFragment fragment,Context context, List tests, Typeface typeface) {
        this.fragment = fragment;

         /********** Take passed values **********/
        inflater = LayoutInflater.from(context);

        this.tests = tests;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return tests.size();
    }

    @Override
    public Object getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are list positions, not test ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ResultViewHolder viewHolder;

        if (vi == null) {
            vi = inflater.inflate(R.layout.row_result, parent, false);
            viewHolder = new ResultViewHolder(this);
            viewHolder.dateView = (TextView) vi.findViewById(R.id.resultDate);
            viewHolder.categoryView = (TextView) vi.findViewById(R.id.resultCount);
            // Only the category text gets the custom typeface; date and score keep the layout's
            // font.
            viewHolder.categoryView.setTypeface(typeface);
            viewHolder.scoreView = (TextView) vi.findViewById(R.id.resultScore);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ResultViewHolder) vi.getTag();
        }

        Date date = Utility.parseDate(tests.get(position).getEndDate());

        // The end date is shown relative to the current time, for example "2 days ago".
        String relativeDate = DateUtils.getRelativeTimeSpanString(fragment.getActivity().getApplicationContext(),
                date.getTime(),false).toString();

        viewHolder.dateView.setText(relativeDate);
        viewHolder.categoryView.setText("" + tests.get(position).getCatName());
        viewHolder.scoreView.setText(tests.get(position).getScore()+" / "+tests.get(position).getTotalAttempted());
        // Score and attempted count are stored as text and must parse as numbers, or parseFloat
        // throws while the row is drawn.
        float scoreNo=Float.parseFloat(tests.get(position).getScore());
        float totalNo=Float.parseFloat(tests.get(position).getTotalAttempted());
        // For 12 of 25 this gives 48; 0 of 0 gives NaN, since 0f/0f is NaN.
        double scorePercent=scoreNo/totalNo*100.0F;

        // Below 50 or NaN shows the wrong icon, 50 up to but not including 75 shows the half icon,
        // and 75 or more shows the right icon; 48 falls in the first band and 75 in the last.
        if (scorePercent<50 || Double.isNaN(scorePercent)){
            viewHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.wrong,0);
        }else if(scorePercent>=50 && scorePercent<75){
            viewHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.half,0);
        }else {
            viewHolder.scoreView.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.right,0);
        }

        return vi;
    }

}
