/*
 * Binds the subject list to row_subject rows, each with a name and a checkbox whose state is kept
 * on the matching Subject. A SubjectCheckedListener is attached once per inflated row and finds
 * its Subject through the checkbox tag, which is reset on every bind.
 */
package com.bralevia.mcq;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bralevia.common.Subject;

import java.util.List;

class SubjectAdapter extends BaseAdapter {
    final PrepareTestSubject subject;
    private List<Subject> subjects;
    private Typeface typeface;
    private LayoutInflater inflater;

    public SubjectAdapter(PrepareTestSubject subject,Context context, List subjects, Typeface typeface) {
        this.subject = subject;

         /********** Take passed values **********/
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.subjects = subjects;
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        SubjectViewHolder viewHolder;

        if (vi == null) {
            vi = inflater.inflate(R.layout.row_subject, parent, false);
            viewHolder = new SubjectViewHolder(this);
            viewHolder.titleView = (TextView) vi.findViewById(R.id.subjectName);
            viewHolder.titleView.setTypeface(typeface);
            viewHolder.checkBox = (CheckBox) vi.findViewById(R.id.subjectCheck);
            // A non-focusable checkbox lets a tap on the row reach the list's item click listener.
            viewHolder.checkBox.setFocusable(false);
            viewHolder.checkBox.setOnCheckedChangeListener(new SubjectCheckedListener(this, viewHolder));
            vi.setTag(viewHolder);
            // The tag is set before setChecked below because setChecked fires the listener, which
            // writes into whatever Subject the tag holds; with a stale tag, a recycled row would
            // copy its state into the previous subject.
            viewHolder.checkBox.setTag(subject.subjectList.get(position));
        } else {
            viewHolder = (SubjectViewHolder) vi.getTag();
            viewHolder.checkBox.setTag(subject.subjectList.get(position));

        }

        viewHolder = (SubjectViewHolder) vi.getTag();
        // Names come from subjects, while tags and checked state come from subject.subjectList;
        // LoadSubjectsTask passes that same list, so the positions match.
        viewHolder.titleView.setText("" + subjects.get(position).getName());

        viewHolder.checkBox.setChecked(subject.subjectList.get(position).isChecked());

        return vi;
    }

}
