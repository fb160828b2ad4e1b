/*
 * Builds a custom view with an input field, a list of entries whose rows report removals through a
 * callback, and an add button, plus a positive button that only closes.
 */
package com.daltaren.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltaren.R;
import com.daltaren.adapter.ChouqianAdapter;

import java.util.List;

/**
 * Edits the lottery's entries. It works on the list it is given, so later draws use the edits.
 */
public class ChouqianDialog extends AlertDialog {

    public ChouqianDialog(Context context, List<String> list) {
        super(context);
        setTitle("修改选项");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_chouqian, null);
        EditText et_txt = view.findViewById(R.id.et_txt);
        RecyclerView rlv_content = view.findViewById(R.id.rlv_content);
        rlv_content.setLayoutManager(new LinearLayoutManager(context));
        ChouqianAdapter adapter = new ChouqianAdapter(R.layout.item_chouqian);
        adapter.setNewData(list);
        // The last entry stays: a draw needs at least one.
        adapter.setConfrim(p -> {
            if (list.size() > 1) {
                list.remove(p);
                adapter.notifyItemRemoved(p);
            }
        });
        rlv_content.setAdapter(adapter);
        view.findViewById(R.id.tv_add).setOnClickListener(v -> {
            // Trimmed, so input of only spaces adds nothing; added text is not checked against
            // existing entries, so duplicates are allowed.
            String txt = et_txt.getText().toString().trim();
            if (!txt.isEmpty()) {
                adapter.addData(txt);
                // Cleared only after a successful add, ready for the next entry.
                et_txt.getText().clear();
            }
        });
        setView(view);
        // No listener: the button just closes the dialog, and any removals have already changed
        // the list.
        setButton(BUTTON_POSITIVE, "完成", (OnClickListener) null);
    }
}
