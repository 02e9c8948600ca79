/*
 * Builds guide links from the entries in the app data holder, in one background pass per run. Each
 * entry key is reduced to a site root, and roots already stored in the database are skipped. For
 * the rest, the root page is downloaded, its title extracted and a one-link group saved. It first
 * tries the host without its first label and falls back to the full host when that title is empty.
 * A failure on one entry is printed, and only that entry is skipped.
 */
package com.norteren.browser.service;

import com.norteren.browser.api.SortableEntry;
import com.norteren.browser.bookmark.NavGroup;
import com.norteren.browser.bookmark.NavLink;
import com.norteren.browser.database.BrowserDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.ClientProtocolException;

final class TitleFetchThread extends Thread
{

    TitleFetchThread(UpdateRunnable updaterunnable)
    {
        super();
        urlPattern = "(\\w+://)?([^\\.]+\\.)([^/:]+)(:\\d*)?([^# ]*)";
        owner = updaterunnable;
    }

    /**
     * Reads the whole response as UTF-8 and joins lines without separators. This lets the
     * single-line title pattern still match a title split across lines. Errors are rethrown to the
     * caller.
     */
    private static String fetchContent(String s) throws IOException
    {
        StringBuffer stringbuffer = new StringBuffer();
        try
        {
            URL url = new URL(s);
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(url.openStream(), "utf-8"));
            while (true)
            {
                String s1 = bufferedreader.readLine();
                if (s1 == null)
                {
                    break;
                }
                stringbuffer.append(s1);
            }
            bufferedreader.close();
        }
        catch (MalformedURLException malformedurlexception)
        {
            throw malformedurlexception;
        }
        catch (IOException ioexception)
        {
            ioexception.printStackTrace();
            throw ioexception;
        }
        return stringbuffer.toString();
    }

    /**
     * The match is case-sensitive, so only lowercase title tags are found. Every match is
     * concatenated and all tags are stripped: two titles A and B give "AB", and no match gives "".
     */
    private static String extractTitle(String s)
    {
        String s1 = "";
        List arraylist = new ArrayList();
        Matcher matcher = Pattern.compile("<title>.*?</title>").matcher(s);
        while (matcher.find())
        {
            arraylist.add(matcher.group());
        }
        for (int i = 0; i < arraylist.size(); i++)
        {
            s1 = s1 + (String)arraylist.get(i);
        }
        return s1.replaceAll("<.*?>", "");
    }

    @Override
    public final void run()
    {
        // apiClient is assigned in UpdateService.onStart before the thread that starts this one is
        // launched.
        Iterator iterator = owner.service.apiClient.getEntries().iterator();
        while (iterator.hasNext())
        {
            SortableEntry sortableentry = (SortableEntry)iterator.next();
            NavGroup navgroup = new NavGroup();
            try
            {
                // A key without a valid scheme throws MalformedURLException, which skips this
                // entry.
                URL url = new URL(sortableentry.getKey());
                NavLink navlink = new NavLink(sortableentry.getCategory(), sortableentry.getKey());
                // Keeps only protocol and host, dropping port, path and query.
                navlink.url = url.getProtocol() + "://" + url.getHost();
                // Host without its first label, or the whole host when it has two labels or fewer
                String host = url.getHost();
                String s = url.getProtocol() + "://" + (host.indexOf('.') == host.lastIndexOf('.') ? host : navlink.url.replaceAll(urlPattern, "$3"));
                BrowserDatabase.getInstance();
                if (BrowserDatabase.isValidUrl(navlink.url))
                {
                    // Skips a link that is already stored
                    continue;
                }
                BrowserDatabase.getInstance();
                // Same skip for the shortened host.
                if (BrowserDatabase.isValidUrl(s))
                {
                    continue;
                }
                navlink.url = s;
                navlink.name = extractTitle(fetchContent(navlink.url));
                if (navlink.name == null || navlink.name.trim().equals(""))
                {
                    navlink.url = url.getProtocol() + "://" + url.getHost();
                    navlink.name = extractTitle(fetchContent(navlink.url));
                }
                List list = new ArrayList();
                list.add(navlink);
                navgroup.links = list;
                BrowserDatabase.getInstance();
                // Saves one group per entry, holding just this link.
                BrowserDatabase.saveGuideCategory(navgroup);
            }
            catch (MalformedURLException malformedurlexception)
            {
                malformedurlexception.printStackTrace();
            }
            catch (ClientProtocolException clientprotocolexception)
            {
                clientprotocolexception.printStackTrace();
            }
            catch (IOException ioexception)
            {
                ioexception.printStackTrace();
            }
        }
    }

    String urlPattern;
    final UpdateRunnable owner;
}
