/*
 * List adapter for subject selection rows, each with a title and a check box. Titles come from the
 * list passed in, while check box state and tags come from fragment.subjects. SubjectLoadTask
 * passes fragment.subjects itself, so both refer to the same entries. Each check box is tagged
 * with its current Subject so SubjectCheckedListener2 can write the checked state back to it.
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

class SubjectAdapter2 extends BaseAdapter {
  final SubjectFragment fragment;
  private LayoutInflater inflater;
  private List<Subject> subjects;
  private Typeface typeface;

  public SubjectAdapter2(SubjectFragment fragment, Context context,
      List subjects, Typeface typeface) {
    this.fragment = fragment;
    inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
  public View getView(int position, View view, ViewGroup parent) {
    SubjectViewHolder2 holder = null;
    // A recycled row already has a holder and a listener, so only its tag is moved to the subject
    // at this position.
    if (view == null) {
      view = inflater.inflate(
          R.layout.listview_item_subject_selection,
          parent, false);

      holder = new SubjectViewHolder2(this);

      holder.title = (TextView) view.findViewById(R.id.title);
      holder.title.setTypeface(typeface);

      holder.checkBox = (CheckBox) view
          .findViewById(R.id.select_all);
      // Keeping the check box unfocusable lets taps on the row still reach the list's item click
      // listener.
      holder.checkBox.setFocusable(false);
      holder.checkBox
          .setOnCheckedChangeListener(new SubjectCheckedListener2(
              this, holder));

      view.setTag(holder);
      // The tag is set before setChecked below, so the listener fired by setChecked updates this
      // row's subject and not the one the row showed before.
      holder.checkBox.setTag(fragment.subjects.get(position));
    } else {
      holder = (SubjectViewHolder2) view.getTag();
      holder.checkBox.setTag(fragment.subjects.get(position));
    }
    holder = (SubjectViewHolder2) view.getTag();
    holder.title.setText(subjects.get(position).getName() + "");
    // Restores the stored state on every bind, which stops a checked box from carrying over to
    // another subject when a row is recycled.
    holder.checkBox.setChecked(fragment.subjects.get(position).isChecked());
    return view;
  }
}
