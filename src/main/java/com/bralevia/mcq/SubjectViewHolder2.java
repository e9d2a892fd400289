package com.bralevia.mcq;

import android.widget.CheckBox;
import android.widget.TextView;

class SubjectViewHolder2 {
  final SubjectAdapter2 adapter;
  TextView title; // subject name
  CheckBox checkBox; // subject selection check box

  SubjectViewHolder2(SubjectAdapter2 adapter) {
    this.adapter = adapter;
  }
}
