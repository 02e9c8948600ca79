/*
 * Converts an HTML fragment to plain text by wrapping it in html and body tags and letting
 * Html.fromHtml drop the markup.
 */
package com.norteren.browser.util;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtil {

    public static String toPlainText(final String html) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html>\n");
        sb.append("<body>\n");
        sb.append(html);
        sb.append("</body>");
        sb.append("</html>");
        Spanned spanned = Html.fromHtml(sb.toString());
        return spanned.toString();
    }

}
