/*
 * Declares a holder type whose constructor takes a keyword list and a maximum item count.
 */
package app.helper;

import java.util.List;

public class StringListHolder {
    public StringListHolder(List<String> lastKeywords, int maxItemCount) {

    }
}
