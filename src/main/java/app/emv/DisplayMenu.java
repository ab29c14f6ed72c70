/*
 * Holds a menu's item list; the text argument is not kept.
 */
package app.emv;

import java.util.List;

public final class DisplayMenu {

    public final List items;

    public DisplayMenu(List items, String text) {
        this.items = items;
    }
}
