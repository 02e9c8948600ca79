/*
 * Keeps the bookmark tree in the book_mark table, where each row is a FILE (a link) or a DIR (a
 * folder). A folder's contents are the rows whose parent is the folder's parent joined to its name
 * with "/". Public methods add, move, rename, reorder and delete rows, and after a change succeeds
 * they format a sync command through the shared SyncCommands and append it to the static
 * pendingOperations list, which takePendingOperations hands out. Recursive helpers carry a
 * folder's contents along when the folder is moved, renamed or deleted, and BookmarkNodeMapper
 * turns rows into entries and back.
 */
package com.norteren.browser.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.norteren.browser.Logger;
import com.norteren.browser.sync.SyncCommands;
import com.norteren.browser.sync.SyncDir;
import com.norteren.browser.sync.SyncEntry;
import com.norteren.browser.sync.SyncEntryType;
import com.norteren.browser.sync.SyncFile;

import java.util.ArrayList;
import java.util.Collections;

public final class BookmarkStore {
    /**
     * Column names in table order. createTableSql reads this array by index, so reordering it
     * changes the schema that gets built.
     */
    public static final String COLUMNS[] = {
        "_id", "name", "type", "parent", "position", "title", "url", "host", "date", "visits", "icon", "type_0", "type_1"
    };
    // Sync commands produced by successful changes, waiting to be sent
    private static ArrayList pendingOperations = new ArrayList();
    private SQLiteDatabase database;
    private BookmarkNodeMapper helper;
    /**
     * Static, so every instance shares it. It turns entries into the command strings queued in
     * pendingOperations, and a null result means nothing is queued.
     */
    private static SyncCommands formatter = new SyncCommands();

    public BookmarkStore()
    {
        helper = new BookmarkNodeMapper();
        if(database == null)
            database = BrowserDatabase.getDatabase();
    }

    /**
     * Appends an entry at the end of its parent's list, using the database passed in, for the
     * legacy migration. For a FILE it also writes the title, url, url key and sort order, with the
     * sort order going into the icon column. Returns the new row id, or -1 after logging any
     * exception.
     */
    private static int insertEntry(SQLiteDatabase sqlitedatabase, SyncEntry syncentry)
    {
        int i;
        try
        {
            Cursor cursor = sqlitedatabase.query("book_mark", COLUMNS, "parent = ?", new String[] {
                syncentry.getParent()
            }, null, null, "position asc");
            int j;
            if(cursor != null)
                j = cursor.getCount();
            else
                j = 0;
            cursor.close();
            new BookmarkNodeMapper();
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("name", syncentry.getName());
            contentvalues.put("parent", syncentry.getParent());
            contentvalues.put("date", Long.valueOf(syncentry.getLastModified()));
            // The position is one past the number of rows already under the same parent, so a
            // parent holding 3 rows gives the new row position 4.
            contentvalues.put("position", Integer.valueOf(1 + j));
            if(syncentry.getType() == SyncEntryType.DIR)
            {
                contentvalues.put("type", "DIR");
            } else
            {
                contentvalues.put("type", "FILE");
                contentvalues.put("title", ((SyncFile)syncentry).getTitle());
                contentvalues.put("url", ((SyncFile)syncentry).getUrl());
                contentvalues.put("host", ((SyncFile)syncentry).getUrlKey());
                contentvalues.put("icon", Integer.valueOf(((SyncFile)syncentry).getSortOrder()));
            }
            i = (int)sqlitedatabase.insertOrThrow("book_mark", null, contentvalues);
            if(i > 0)
            {
                // The position is set on the entry only after a successful insert, so the queued
                // insert command carries it.
                int k = 1 + j;
                syncentry.setPosition(k);
                String s = formatter.insertCommand(syncentry);
                if(s != null)
                    pendingOperations.add(s);
            }
        }
        catch(Exception exception)
        {
            Logger.logException(exception);
            return -1;
        }
        return i;
    }

    /**
     * Removes only the row with the entry's id and leaves any folder contents in place. A delete
     * command is queued only when a row was removed, and the result is the number of rows removed.
     */
    private int deleteBookmark(SyncEntry syncentry)
    {
        int i = database.delete("book_mark", (new StringBuilder("_id = \"")).append(syncentry.getId()).append("\"").toString(), null);
        if(i > 0)
        {
            String s = formatter.deleteCommand(syncentry);
            if(s != null)
                pendingOperations.add(s);
        }
        return i;
    }

    /**
     * Inserts a new row unless the parent already holds a folder of the same name (-11) or a file
     * with the same url (-10). When a file comes with a bitmap, the icon is stored first and the
     * value WebsiteIconDao returns goes into the entry's sort order before the row is built.
     * Returns 1 after an insert with a positive row id, and -1 on failure or any exception. The
     * flag decides whether an insert command is queued.
     */
    private int saveBookmark(SyncEntry syncentry, Bitmap bitmap, boolean flag)
    {
        try
        {
            if(syncentry.getType() == SyncEntryType.DIR && hasDirectory(syncentry.getParent(), syncentry.getName()))
                return -11;
            if(syncentry.getType() == SyncEntryType.FILE && hasFile(syncentry.getParent(), ((SyncFile)syncentry).getUrl()))
                return -10;
            if((syncentry instanceof SyncFile) && bitmap != null)
            {
                int j = WebsiteIconDao.saveIcon(((SyncFile)syncentry).getUrlKey(), bitmap, database);
                ((SyncFile)syncentry).setSortOrder(j);
            }
            ContentValues contentvalues = BookmarkNodeMapper.toContentValues(syncentry);
            int k = (int)database.insertOrThrow("book_mark", null, contentvalues);
            if(k > 0 && flag)
            {
                // The command takes its position from the values built for the row, so it matches
                // what was stored.
                syncentry.setPosition(contentvalues.getAsInteger("position").intValue());
                String s = formatter.insertCommand(syncentry);
                if(s != null)
                    pendingOperations.add(s);
            }
            if(k > 0)
                return 1;
        }
        catch(Exception exception)
        {
            Logger.logException(exception);
            return -1;
        }
        return -1;
    }

    /**
     * Finds the entry at position i under parent s and moves it one slot later when flag is true,
     * or one slot earlier when false, writing it back through updateBookmark. Returns -1 when no
     * row holds that position, otherwise the number of rows updated.
     */
    private int shiftPosition(String s, int i, boolean flag)
    {
        Cursor cursor = database.query("book_mark", null, "parent = ? and position = ?", new String[] {
            String.valueOf(s), String.valueOf(i)
        }, null, null, null);
        SyncEntry syncentry = null;
        if(cursor != null)
        {
            if(cursor.getCount() > 0 && cursor.moveToFirst())
                syncentry = BookmarkNodeMapper.fromCursor(cursor);
            cursor.close();
        }
        if(syncentry == null)
            return -1;
        if(flag)
            syncentry.setPosition(1 + syncentry.getPosition());
        else
            syncentry.setPosition(syncentry.getPosition() - 1);
        return updateBookmark(syncentry);
    }

    static String createTableSql()
    {
        // IF NOT EXISTS leaves an existing table as it is. Position is declared TEXT and date
        // LONG.
        return "CREATE TABLE IF NOT EXISTS book_mark (" + COLUMNS[0] + " INTEGER PRIMARY KEY, " + COLUMNS[1] + " TEXT, " + COLUMNS[2] + " TEXT not null," + COLUMNS[3] + " TEXT," + COLUMNS[4] + " TEXT," + COLUMNS[5] + " TEXT," + COLUMNS[6] + " TEXT," + COLUMNS[7] + " TEXT," + COLUMNS[8] + " LONG," + COLUMNS[9] + " INTEGER," + COLUMNS[10] + " INTEGER," + COLUMNS[11] + " TEXT," + COLUMNS[12] + " TEXT) ";
    }

    private static String idWhereClause(int i)
    {
        // Matches a row by its id, written in quotes like the other id clauses here.
        return (new StringBuilder("_id = \"")).append(i).append("\"").toString();
    }

    // Copies the old bookmarkfolder/bookmark tables into book_mark and drops them when everything was copied
    static void migrateLegacyTables(SQLiteDatabase sqlitedatabase)
    {
        // Stays true only while every needed insert succeeds. A failed insert jumps out through
        // the migration label, and the old tables are then kept.
        boolean flag = true;
        Cursor cursor = sqlitedatabase.query("bookmarkfolder", null, null, null, null, null, null);
        migration:
        if(cursor != null)
        {
            while(cursor.moveToNext()) 
            {
                // Column 0 of bookmarkfolder is read as the folder id and column 1 as its name.
                int i = cursor.getInt(0);
                String s = cursor.getString(1);
                SyncDir syncdir = new SyncDir();
                syncdir.setName(s);
                Cursor cursor1 = sqlitedatabase.query("book_mark", COLUMNS, "type = \"DIR\" and parent = ? and name = ?", new String[] {
                    "/", s
                }, null, null, null);
                // A folder with the same name already under "/" is reused rather than inserted
                // again.
                if((cursor1 == null || cursor1.getCount() <= 0) && insertEntry(sqlitedatabase, syncdir) < 0)
                {
                    flag = false;
                    break migration;
                }
                if(cursor1 != null)
                    cursor1.close();
                // The folder's links are read in their old position order, so insertEntry appends
                // them in that same order.
                Cursor cursor2 = sqlitedatabase.query("bookmark", null, (new StringBuilder("folderId = \"")).append(i).append("\"").toString(), null, null, null, "position asc");
                if(cursor2 != null)
                {
                    while(cursor2.moveToNext())
                    {
                        Cursor cursor3 = sqlitedatabase.query("book_mark", COLUMNS, "type = \"FILE\" and url = ?", new String[] {
                            String.valueOf(cursor2.getString(2))
                        }, null, null, null);
                        // A link whose url already exists as a FILE row anywhere in book_mark is
                        // skipped.
                        if(cursor3 == null || cursor3.getCount() <= 0)
                        {
                            SyncFile syncfile = new SyncFile();
                            String s1 = cursor2.getString(1);
                            String s2 = cursor2.getString(2);
                            if(s1.startsWith("http://"))
                            {
                                syncfile.setName(s2);
                                syncfile.setTitle(s2);
                                syncfile.setUrl(s1);
                            } else
                            {
                                syncfile.setName(s1);
                                syncfile.setTitle(s1);
                                syncfile.setUrl(s2);
                            }
                            // The link's parent is the folder's path: the folder's parent joined
                            // with "/" to its name.
                            syncfile.setParent((new StringBuilder()).append(syncdir.getParent()).append("/").append(syncdir.getName()).toString());
                            // Migrated rows go through insertEntry, so each one also queues an
                            // insert command.
                            if(insertEntry(sqlitedatabase, syncfile) < 0)
                            {
                                flag = false;
                                break migration;
                            }
                        }
                        if(cursor3 != null)
                            cursor3.close();
                    }
                    cursor2.close();
                }
            }
            cursor.close();
        }
        if(flag)
        {
            sqlitedatabase.execSQL("drop table bookmark");
            sqlitedatabase.execSQL("drop table bookmarkfolder");
        }
    }

    /**
     * True when parent s holds a folder named s1. A null name gives false without a query.
     */
    private boolean hasDirectory(String s, String s1)
    {
        Cursor cursor = null;
        if(s1 != null)
            cursor = database.query("book_mark", COLUMNS, "type = \"DIR\" and parent = ? and name = ?", new String[] {
                s, s1
            }, null, null, null);
        if(cursor != null)
            if(cursor.getCount() > 0)
            {
                cursor.close();
                return true;
            } else
            {
                cursor.close();
                return false;
            }
        else
            return false;
    }

    /**
     * Deletes the entry's row, then, for a folder, lists the rows under its path and deletes each
     * in the same way, so nested folders are emptied to any depth. No sync command is queued, and
     * the result counts only the entry's own row.
     */
    private int deleteRecursive(SyncEntry syncentry)
    {
        int i = database.delete("book_mark", (new StringBuilder("_id = \"")).append(syncentry.getId()).append("\"").toString(), null);
        if(syncentry instanceof SyncDir)
        {
            ArrayList arraylist = listChildren((new StringBuilder()).append(syncentry.getParent()).append("/").append(syncentry.getName()).toString());
            for(int j = 0; j < arraylist.size(); j++)
                deleteRecursive((SyncEntry)arraylist.get(j));
        }
        return i;
    }

    /**
     * True when parent s holds a file with url s1. A null url gives false without a query.
     */
    private boolean hasFile(String s, String s1)
    {
        Cursor cursor = null;
        if(s1 != null)
            cursor = database.query("book_mark", COLUMNS, "type = \"FILE\" and parent = ? and url = ?", new String[] {
                s, s1
            }, null, null, null);
        if(cursor != null)
            if(cursor.getCount() > 0)
            {
                cursor.close();
                return true;
            } else
            {
                cursor.close();
                return false;
            }
        else
            return false;
    }

    /**
     * Writes all of the entry's mapped fields back to its row. An entry with id 0 is treated as a
     * file and matched by parent and url instead of id. Returns the number of rows updated.
     */
    private int updateBookmark(SyncEntry syncentry)
    {
        ContentValues contentvalues = BookmarkNodeMapper.toContentValues(syncentry);
        String s1;
        String as[] = null;
        if(syncentry.getId() == 0)
        {
            String s = syncentry.getParent();
            s1 = "type = \"FILE\" and parent = ? and url = ?";
            as = new String[] {
                String.valueOf(s), String.valueOf(((SyncFile)syncentry).getUrl())
            };
        } else
        {
            s1 = idWhereClause(syncentry.getId());
        }
        return database.update("book_mark", contentvalues, s1, as);
    }

    /**
     * Sets the new parent and updates the row. For a folder, each child moves from the old path to
     * the new one, recursing through nested folders; for example, when folder "b" under "/a" moves
     * to "/c", the children of "/a/b" get parent "/c/b". Returns false at the first child that
     * fails. The entry object keeps the new parent afterwards.
     */
    private boolean moveEntry(SyncEntry syncentry, String s)
    {
        String s1 = syncentry.getParent();
        String s2 = syncentry.getName();
        syncentry.setParent(s);
        boolean flag;
        if(updateBookmark(syncentry) > 0)
            flag = true;
        else
            flag = false;
        if(syncentry.getType() == SyncEntryType.DIR)
        {
            ArrayList arraylist = listChildren((new StringBuilder(String.valueOf(s1))).append("/").append(s2).toString());
            if(arraylist != null && arraylist.size() != 0)
            {
                int i = 0;
                while(i < arraylist.size()) 
                {
                    boolean flag1 = moveEntry((SyncEntry)arraylist.get(i), (new StringBuilder(String.valueOf(s))).append("/").append(syncentry.getName()).toString());
                    if(!flag1)
                        return false;
                    int k = i + 1;
                    i = k;
                }
            } else
            {
                return true;
            }
        }
        return flag;
    }

    /**
     * Returns a cursor over every FILE row with url s, in any folder, or null for a null url.
     * Callers close it.
     */
    private Cursor queryByUrl(String s)
    {
        if(s != null)
            return database.query("book_mark", COLUMNS, "type = \"FILE\" and url = ?", new String[] {
                s
            }, null, null, null);
        else
            return null;
    }

    /**
     * Returns the live static list, not a copy, so it holds every instance's commands, and
     * anything the caller removes is gone from it.
     */
    public static ArrayList takePendingOperations()
    {
        return pendingOperations;
    }

    public final int addBookmark(SyncEntry syncentry, Bitmap bitmap)
    {
        // Stores the icon if one is given and queues an insert command on success. The results are
        // those of saveBookmark.
        return saveBookmark(syncentry, bitmap, true);
    }

    /**
     * Number of rows directly under parent s, files and folders alike.
     */
    public final int countByParent(String s)
    {
        int i = 0;
        Cursor cursor = database.query("book_mark", COLUMNS, "parent = ?", new String[] {
            s
        }, null, null, "position asc");
        if(cursor != null)
            i = cursor.getCount();
        cursor.close();
        return i;
    }

    public final int countChildren(SyncDir syncdir)
    {
        // The path is the parent joined with "/" and the name, except that an empty name uses the
        // parent alone: parent "/a" with name "b" gives "/a/b", and with name "" gives "/a".
        String s = (new StringBuilder(String.valueOf(syncdir.getParent()))).append(syncdir.getName().equals("") ? "" : "/" + syncdir.getName()).toString();
        Cursor cursor = database.query("book_mark", null, "parent = ?", new String[] {
            s
        }, null, null, null);
        int i = 0;
        if(cursor != null)
        {
            i = cursor.getCount();
            cursor.close();
        }
        return i;
    }

    /**
     * Number of FILE rows in the whole table, or -1 when no cursor comes back.
     */
    public final int countFiles()
    {
        Cursor cursor = queryFiles();
        int i = -1;
        if(cursor != null)
        {
            i = cursor.getCount();
            cursor.close();
        }
        return i;
    }

    /**
     * Inserts each entry through saveBookmark with no icon and no queued command. Returns false at
     * the first entry that fails with -1. Entries rejected as duplicates (-10 or -11) do not stop
     * the loop.
     */
    public final boolean deleteAll(ArrayList arraylist)
    {
        for(int i = 0; i < arraylist.size(); i++)
            if(saveBookmark((SyncEntry)arraylist.get(i), null, false) == -1)
                return false;
        return true;
    }

    /**
     * Deletes every file row with url s, in any folder, queueing a delete command for each.
     * Returns false if any of those deletes removed no row, and true when nothing matched or s is
     * null.
     */
    public final boolean deleteByUrl(String s)
    {
        boolean flag = true;
        Cursor cursor = queryByUrl(s);
        while(cursor != null && cursor.moveToNext())
            if(deleteBookmark(BookmarkNodeMapper.fromCursor(cursor)) <= 0)
                flag = false;
        return flag;
    }

    /**
     * True when a file with url s exists in any folder. False for a null url.
     */
    public final boolean existsUrl(String s)
    {
        Cursor cursor = queryByUrl(s);
        if(cursor != null)
            if(cursor.getCount() > 0)
            {
                cursor.close();
                return true;
            } else
            {
                cursor.close();
                return false;
            }
        else
            return false;
    }

    /**
     * Returns the entries directly under path s in position order, built from their rows by
     * BookmarkNodeMapper. The list is empty when there are none.
     */
    public final ArrayList listChildren(String s)
    {
        ArrayList arraylist = new ArrayList();
        Cursor cursor = database.query("book_mark", COLUMNS, "parent = ?", new String[] {
            s
        }, null, null, "position asc");
        if(cursor.moveToFirst())
            do
                arraylist.add(BookmarkNodeMapper.fromCursor(cursor));
            while(cursor.moveToNext());
        cursor.close();
        return arraylist;
    }

    public final ArrayList listRootFiles()
    {
        ArrayList arraylist = new ArrayList();
        // Root files are the FILE rows whose parent is "/".
        Cursor cursor = database.query("book_mark", null, "parent = \"/\" and type = \"FILE\"", null, null, null, "position asc");
        if(cursor.moveToFirst())
            do
                arraylist.add((SyncFile)BookmarkNodeMapper.fromCursor(cursor));
            while(cursor.moveToNext());
        cursor.close();
        return arraylist;
    }

    /**
     * Reads the folders whose parent is "/" in position order, then re-sorts them by name with the
     * locale collator. The returned order is therefore by name, not by position.
     */
    public final ArrayList listRootFolders()
    {
        ArrayList arraylist = new ArrayList();
        Cursor cursor = database.query("book_mark", null, "parent = \"/\" and type = \"DIR\"", null, null, null, "position asc");
        if(cursor.moveToFirst())
            do
                arraylist.add((SyncDir)BookmarkNodeMapper.fromCursor(cursor));
            while(cursor.moveToNext());
        cursor.close();
        Collections.sort(arraylist, new BookmarkCollationComparator(this));
        return arraylist;
    }

    /**
     * Returns -10 or -11 when the target already holds the same url or folder name, and -10 when
     * a folder would move into itself or one of its own folders. Returns -1
     * when the move fails, and 1 on success.
     */
    public final int moveTo(SyncEntry syncentry, String s)
    {
        // The old parent is kept so the move command can name where the entry came from.
        String s1 = syncentry.getParent();
        int i;
        if(syncentry.getType() == SyncEntryType.FILE)
        {
            if(hasFile(s, ((SyncFile)syncentry).getUrl()))
                i = -10;
            else
                i = 1;
        } else
        if((s + "/").startsWith(syncentry.getParent() + "/" + syncentry.getName() + "/"))
            i = -10;
        else
        if(hasDirectory(s, syncentry.getName()))
            i = -11;
        else
            i = 1;
        if(i == 1)
            if(moveEntry(syncentry, s))
                i = 1;
            else
                i = -1;
        if(i == 1)
        {
            // Counted after the move, so the entry itself is included: a target that held 2 rows
            // now counts 3, and the command gets 4.
            int j = 1 + countByParent(s);
            // Restoring the old parent lets the command see both source and target, and it leaves
            // the caller's entry with its old parent after a successful move.
            syncentry.setParent(s1);
            String s2 = formatter.moveCommand(syncentry, s, j);
            if(s2 != null)
                pendingOperations.add(s2);
        }
        return i;
    }

    public final Cursor queryFiles()
    {
        // Cursor over all FILE rows, which the caller must close.
        return database.query("book_mark", null, "type = \"FILE\"", null, null, null, null);
    }

    /**
     * A file is deleted on its own. When flag is true, a folder is deleted with its contents and
     * one command is queued. When flag is false, only the contents are deleted, the folder row
     * stays, and a delete command for each child removed is queued. In that case
     * the result is -1 if no child was removed, including for an empty folder.
     */
    public final int removeBookmark(SyncEntry syncentry, boolean flag)
    {
        int i;
        i = 1;
        if(syncentry.getType() == SyncEntryType.FILE)
            i = deleteBookmark(syncentry);
        else
        if(flag)
        {
            // deleteRecursive queues nothing, so the folder's own delete command is the only one
            // queued here.
            if(deleteRecursive(syncentry) > 0)
            {
                String s1 = formatter.deleteCommand(syncentry);
                if(s1 != null)
                    pendingOperations.add(s1);
            } else
            {
                return -1;
            }
        } else
        {
            // The folder's path is its parent joined with "/" to its name, and its direct children
            // are listed from it.
            String s = (new StringBuilder(String.valueOf(syncentry.getParent()))).append("/").append(syncentry.getName()).toString();
            ArrayList arraylist = listChildren(s);
            i = -1;
            int j = 0;
            while(j < arraylist.size()) 
            {
                if(deleteRecursive((SyncEntry)arraylist.get(j)) > 0)
                {
                    String s2 = formatter.deleteCommand((SyncEntry)arraylist.get(j));
                    if(s2 != null)
                        pendingOperations.add(s2);
                    i = 1;
                }
                int k = j + 1;
                j = k;
            }
        }
        return i;
    }

    public final void resetTable()
    {
        // Drops and recreates book_mark empty. No command is queued, and pendingOperations is left
        // as it is.
        database.execSQL("DROP TABLE book_mark");
        database.execSQL(createTableSql());
    }

    /**
     * Renames a folder by writing a copy with the new name, so the original still holds the old
     * name, both for finding the children and for the update command. Returns -11 when the parent
     * already has a folder of that name, -1 when no row was updated, and 1 otherwise.
     */
    public final int renameFolder(SyncEntry syncentry, String s)
    {
        SyncDir syncdir = (SyncDir)syncentry.copy();
        syncdir.setName(s);
        if(hasDirectory(syncentry.getParent(), s))
            return -11;
        int i = database.update("book_mark", BookmarkNodeMapper.toContentValues(syncdir), idWhereClause(syncdir.getId()), null);
        if(i > 0)
        {
            ArrayList arraylist = listChildren((new StringBuilder(String.valueOf(syncentry.getParent()))).append("/").append(syncentry.getName()).toString());
            if(arraylist != null && arraylist.size() != 0)
            {
                int j = 0;
                while(j < arraylist.size()) 
                {
                    // Each child moves from the old path to the new one. The results of moveEntry
                    // do not affect the return value.
                    moveEntry((SyncEntry)arraylist.get(j), (new StringBuilder(String.valueOf(syncdir.getParent()))).append("/").append(syncdir.getName()).toString());
                    int k = j + 1;
                    j = k;
                }
            }
        }
        if(i > 0)
        {
            String s1 = formatter.updateCommand(syncentry, syncdir);
            if(s1 != null)
                pendingOperations.add(s1);
            return 1;
        } else
        {
            return -1;
        }
    }

    /**
     * Moves the entry from its current position j to i within its parent, shifting each entry in
     * between by one slot. Moving from 5 to 2 shifts 4, 3 and 2 one slot later, in that order;
     * moving from 2 to 5 shifts 3, 4 and 5 one slot earlier. Each pass works outward from the
     * entry's slot, so the row just shifted never holds the position looked up next. Returns the
     * number of rows updated for the entry.
     */
    public final int setPosition(SyncEntry syncentry, int i)
    {
        int j = syncentry.getPosition();
        if(j > i)
        {
            int k = j - 1;
            do
            {
                if(k < i)
                    break;
                shiftPosition(syncentry.getParent(), k, true);
                k--;
            } while(true);
        } else
        if(j < i)
        {
            int l = j + 1;
            while(l <= i) 
            {
                shiftPosition(syncentry.getParent(), l, false);
                int i1 = l + 1;
                l = i1;
            }
        }
        syncentry.setPosition(i);
        int j1 = updateBookmark(syncentry);
        // Restoring the old position gives the command the old position on the entry and the new
        // one as i. The caller's object keeps its old position.
        syncentry.setPosition(j);
        if(j1 > 0)
        {
            String s = formatter.positionCommand(syncentry, i);
            if(s != null)
                pendingOperations.add(s);
        }
        return j1;
    }

    /**
     * Edits a copy of the file, taking each non-null argument as the new name, url or parent. On
     * success it queues an update command with the original entry as the old state, and it returns
     * the number of rows updated. When the id is 0, the row is matched by the copy's parent and
     * url.
     */
    public final int updateFile(SyncEntry syncentry, String s, String s1, String s2)
    {
        SyncFile syncfile = (SyncFile)syncentry.copy();
        if(s != null)
            syncfile.setName(s);
        if(s1 != null)
            syncfile.setUrl(s1);
        if(s2 != null)
            syncfile.setParent(s2);
        int i = updateBookmark(syncfile);
        if(i > 0)
        {
            String s3 = formatter.updateCommand(syncentry, syncfile);
            if(s3 != null)
                pendingOperations.add(s3);
        }
        return i;
    }
}
