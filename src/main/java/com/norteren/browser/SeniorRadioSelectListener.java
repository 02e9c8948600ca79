/*
 * Makes the button at index the only checked one among PrefsSeniorActivity's radioButtons,
 * unchecking all others on every click; an index outside the array leaves every button unchecked.
 */
package com.norteren.browser;

import android.view.View;

class SeniorRadioSelectListener implements View.OnClickListener {
    PrefsSeniorActivity activity;
    int index;

    SeniorRadioSelectListener(PrefsSeniorActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(View v) {
        for (int i = 0; i < this.activity.radioButtons.length; i++) {
            if (i == this.index) {
                this.activity.radioButtons[i].setChecked(true);
            } else {
                this.activity.radioButtons[i].setChecked(false);
            }
        }
    }
}
