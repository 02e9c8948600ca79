package com.norteren.browser.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norteren.browser.content.TrafficMonitor;

public final class StorageUsageView extends LinearLayout {
    private TextView sizeText;
    private CheckBox firstCheckBox;
    private CheckBox secondCheckBox;

    private StorageUsageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(2130903113, this, true);
        this.sizeText = (TextView)this.findViewById(2131230927);
        this.firstCheckBox = (CheckBox)this.findViewById(2131230928);
        this.secondCheckBox = (CheckBox)this.findViewById(2131230847);
        TextView savedTitle = (TextView)this.findViewById(2131230803);
        savedTitle.setText(context.getResources().getString(2131362091));
        long delta = TrafficMonitor.getInstance().getTrafficDelta();
        String size;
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
