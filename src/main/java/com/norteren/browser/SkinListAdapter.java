/*
 * Lists skins for LocalSkinActivity. With ALL scope, row 0 is the built-in default skin and row n
 * is the skin manager's package n-1; with CURRENT scope there is one row. Each row has a radio
 * button, and selectedPosition, shared with SkinRadioClickListener, decides which one is checked.
 * The constructor picks that row from the saved current skin.
 */
package com.norteren.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norteren.browser.skin.SkinPackage;
import com.norteren.browser.skin.SkinScope;
import com.norteren.mobile.controller.ControllerManager;

public class SkinListAdapter extends BaseAdapter {

    /**
     * Row index of the checked radio; it is -1 only while the constructor searches.
     */
    int selectedPosition;

    private Context context;

    private SkinScope scope;

    LocalSkinActivity activity;

    public SkinListAdapter(final LocalSkinActivity activity, final Context context, final SkinScope scope) {
        super();
        this.activity = activity;
        this.context = context;
        this.scope = scope;
        this.selectedPosition = -1;
        // Scans rows from 1 for the package whose name equals the saved skin name. For example,
        // with packages [a, b, c] and saved skin b, count is 4 and the match is row 2.
        final String skinPackageName = ControllerManager.getSettingManager().getSkinPreferences()
                .getCurrentSkin();
        for (int i = 1; i < getCount(); i++) {
            if (((SkinPackage) getItem(i)).getPackageName().equals(
                    skinPackageName)) {
                this.selectedPosition = i;
                break;
            }
        }
        // No match, including an empty or uninitialised manager, selects row 0 and applies the
        // default skin.
        if (this.selectedPosition == -1) {
            this.selectedPosition = 0;
            activity.skinManager.applyDefaultSkin();
        }
    }

    @Override
    public int getCount() {
        // Until the skin manager is initialised the list shows no rows.
        if (!activity.skinManager.isInitailized()) {
            return 0;
        }

        int count = 0;
        switch (this.scope) {
            case ALL:
                // The extra row is the default skin at position 0.
                count = activity.skinManager.getSkinPackages().size() + 1;
                break;
            case CURRENT:
                count = 1;
                break;
        }

        return count;
    }

    @Override
    public Object getItem(final int position) {
        Object item = null;

        switch (this.scope) {
            case ALL:
                // Position 0 yields null, which getView never casts because it handles row 0
                // separately.
                if (position > 0) {
                    item = activity.skinManager.getSkinPackages()
                            .get(position - 1);
                }
                break;
            case CURRENT:
                item = activity.skinManager.getCurrentSkinPackage();
                break;
        }

        return item;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.local_skin_listitem, null);
        }
        ImageView icon = (ImageView) view
                .findViewById(R.id.local_skin_icon);
        TextView label = (TextView) view
                .findViewById(R.id.local_skin_label);
        TextView version = (TextView) view
                .findViewById(R.id.local_skin_version);
        TextView description = (TextView) view
                .findViewById(R.id.local_skin_description);
        RadioButton radio = (RadioButton) view
                .findViewById(R.id.local_skin_radio);

        // The radio state is set on every bind because rows are recycled and may still show an old
        // check.
        radio.setChecked(this.selectedPosition == position);
        // The tag carries the row position for SkinRadioClickListener to read.
        radio.setTag(Integer.valueOf(position));
        radio.setOnClickListener(new SkinRadioClickListener(this));

        if (position > 0) {
            SkinPackage pkg = (SkinPackage) getItem(position);
            icon.setImageDrawable(pkg.getIcon());
            label.setText(pkg.getLabel());
            version.setText(LocalSkinActivity.title + pkg.getVersionName());
            description.setText(pkg.getShortDescription());
        } else {
            icon.setImageDrawable(activity.defaultIcon);
            label.setText(LocalSkinActivity.defaultSkinName);
            // Version text is cleared so a recycled row does not keep a package version.
            version.setText("");
            description.setText(R.string.default_skin_description);
        }

        return view;
    }
}
