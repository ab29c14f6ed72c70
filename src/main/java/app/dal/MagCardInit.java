/*
 * Asks the card manager for its magnetic-stripe reader on construction and ignores the result.
 */
package app.dal;

import mag.Mag;
import com.calmeza.pos.sdk.cardreader.POICardManager;

public final class MagCardInit implements Mag {

    public MagCardInit(POICardManager cardManager) {
        cardManager.getMagCardReader();
    }
}
