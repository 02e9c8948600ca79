/*
 * Feeds the shortcut grid. Every position before the last shows an IconInfo's title and icon, and
 * the final position is an add cell. Views are recycled through ShortcutViewHolder tags, and each
 * cell is a square with the owner's itemWidth as its side.
 */
package com.norteren.browser.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.R;
import com.norteren.browser.bookmark.IconInfo;
import com.norteren.browser.download.DownloadFiles;

final class ShortcutAdapter extends ItemsAdapter {
    final QuickAccessFragment owner;

    public ShortcutAdapter(QuickAccessFragment fragment) {
        this.owner = fragment;
    }

    // One extra cell for the add button
    @Override
    public final int getCount() {
        // With five items this returns 6, and getView draws position 5 as the add cell.
        return super.getCount() + 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ShortcutViewHolder holder = null;
        // A recycled view already carries its holder as its tag.
        if(convertView != null) {
            holder = (ShortcutViewHolder) convertView.getTag();
        } else {
            convertView = this.owner.getActivity().getLayoutInflater().inflate(R.layout.jk_quickstart_item, (ViewGroup) null);
            // itemWidth is read at inflate time, so cells made before onCreateView sets it have
            // zero size.
            convertView.setLayoutParams(new AbsListView.LayoutParams(this.owner.itemWidth, this.owner.itemWidth));
            holder = new ShortcutViewHolder((byte) 0);
            holder.titleView = (TextView) convertView.findViewById(R.id.textview);
            holder.iconView = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(holder);
        }

        if(position < this.getCount() - 1) {
            IconInfo iconInfo = (IconInfo) this.getItem(position);
            // A recycled view may come from the add cell, so scale type and title visibility are
            // reset on every call.
            holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.titleView.setText(iconInfo.iconName);
            holder.titleView.setVisibility(View.VISIBLE);
            // The first fixed URL gets the guide drawable.
            if(iconInfo.iconUrl.equals(this.owner.getResources().getStringArray(R.array.site_url_fixed)[0])) {
                holder.iconView.setImageResource(R.drawable.shortcut_guide);
            } else {
                String bitmap = iconInfo.getIconHost();
                if(bitmap != null) {
                    Bitmap bitmap1 = DownloadFiles.loadQuickAccessIcon(bitmap);
                    if(bitmap1 != null) {
                        holder.iconView.setImageBitmap(bitmap1);
                    } else {
                        // Unlike the row, the grid always falls back to the default icon, so a
                        // recycled cell never shows another site's image.
                        holder.iconView.setImageResource(R.drawable.default_web_icon);
                    }
                } else {
                    holder.iconView.setImageResource(R.drawable.default_web_icon);
                }
            }
        } else {
            // The add cell hides the title and centres the add drawable without scaling.
            holder.titleView.setVisibility(View.GONE);
            holder.iconView.setScaleType(ImageView.ScaleType.CENTER);
            holder.iconView.setImageResource(R.drawable.shortcut_add);
        }

        return convertView;
    }
}
