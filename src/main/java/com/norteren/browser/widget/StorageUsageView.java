/*
 * Inflates a quit-confirmation layout with two checkboxes and a text showing TrafficMonitor's
 * traffic delta as a size. The public constructor sets the initial checkbox states, and the two
 * accessors read them back.
 */
package com.norteren.browser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.content.TrafficMonitor;

public final class StorageUsageView extends LinearLayout {
    private TextView sizeText;
    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;

    private StorageUsageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.jk_quit_confirm_layout, this, true);
        this.sizeText = (TextView)this.findViewById(R.id.textView_quitConfirm_data);
        // The first box uses the clearThisTimeHistory id and the second the clearCache id.
        this.firstCheckBox = (CheckBox)this.findViewById(R.id.checkBox_clearThisTimeHistory);
        this.secondCheckBox = (CheckBox)this.findViewById(R.id.checkBox_clearCache);
        TextView savedTitle = (TextView)this.findViewById(R.id.settingtitle);
        savedTitle.setText(context.getResources().getString(R.string.quitConfirm_title));
        long delta = TrafficMonitor.getInstance().getTrafficDelta();
        String size;
        // Uses decimal steps of 1000: 999 gives "< 1 KB", 1500 gives "1.5 KB" and 2500000 gives
        // "2.5 MB". A negative delta also falls into "< 1 KB".
        if(delta < 1000L) {
            size = "< 1 KB";
        } else if(delta < 1000000L) {
            size = (float)delta / 1000.0F + " KB";
        } else {
            size = (float)delta / 1000000.0F + " MB";
        }

        this.sizeText.setText(size);
    }

    public StorageUsageView(Context context, boolean autoSave, boolean changeSetting) {
        this(context);
        this.firstCheckBox.setChecked(autoSave);
        this.secondCheckBox.setChecked(changeSetting);
    }

    public final boolean isFirstChecked() {
        return this.firstCheckBox.isChecked();
    }

    public final boolean isSecondChecked() {
        return this.secondCheckBox.isChecked();
    }
}
