/*
 * Turns the BookmarkFragment's items list into list rows, reading owner.items afresh on every
 * call, so changes to that list appear once the adapter is refreshed. A file row shows its site
 * icon, name and URL. A folder row shows a folder icon and an arrow for its expanded state. Any
 * entry whose parent is not the root path "/" is indented.
 */
package com.norteren.browser;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norteren.browser.database.WebsiteIconDao;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncEntryType;
import com.norteren.browser.sync.SyncFile;

final class ItemListAdapter extends BaseAdapter {
    final BookmarkFragment owner;
    LayoutInflater inflater;
    WebsiteIconDao thumbnailLoader;

    public ItemListAdapter(BookmarkFragment owner) {
        this.owner = owner;
        inflater = LayoutInflater.from(this.owner.getActivity());
        thumbnailLoader = new WebsiteIconDao();
    }

    @Override
    public final int getCount() {
        return owner.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's position rather than the
        // entry and changes when the list changes.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused.
        View row = inflater.inflate(R.layout.jk_base_listitem_layout, null);
        holder = new ItemViewHolder(owner, (byte) 0);
        holder.typeIcon = (ImageView) row.findViewById(R.id.imageview);
        holder.checkIcon = (ImageView) row.findViewById(R.id.sort_handle);
        holder.nameText = (TextView) row.findViewById(R.id.text1);
        holder.detailText = (TextView) row.findViewById(R.id.text2);
        row.setTag(holder);
        SyncEntry entry = (SyncEntry) owner.items.get(position);
        if (entry.getType() == SyncEntryType.FILE) {
            // The icon is looked up by the file's sort order and URL key, and the default web icon
            // is used when the lookup returns null.
            Bitmap bitmap = WebsiteIconDao.getIcon(((SyncFile) entry).getSortOrder(), ((SyncFile) entry).getUrlKey());
            if (bitmap != null) {
                holder.typeIcon.setImageBitmap(bitmap);
            } else {
                holder.typeIcon.setImageResource(R.drawable.default_web_icon);
            }
            // The tag on checkIcon marks the row kind: true for a file and false for a folder.
            holder.checkIcon.setTag(true);
            holder.nameText.setText(((SyncFile) entry).getName());
            holder.detailText.setText(((SyncFile) entry).getUrl());
        } else {
            holder.checkIcon.setTag(false);
            if (((SyncDir) entry).isExpanded()) {
                holder.checkIcon.setImageResource(R.drawable.jk_guide_category_title_status_pack);
            } else {
                holder.checkIcon.setImageResource(R.drawable.jk_guide_category_title_status_unpack);
            }
            holder.typeIcon.setImageResource(R.drawable.bookmark_iv_folder);
            holder.nameText.setText(((SyncDir) entry).getName());
            // A folder row has no URL line and reserves no space for one.
            holder.detailText.setVisibility(View.GONE);
        }
        // Entries below the root are indented.
        if (entry.getParent().equals("/")) {
            // Example: a root-level entry gets 10 px of left padding and a child of any folder
            // gets 40 px, which gives a 30 px indent.
            row.setPadding(10, 10, 10, 10);
        } else {
            row.setPadding(40, 10, 10, 10);
        }
        return row;
    }
}
