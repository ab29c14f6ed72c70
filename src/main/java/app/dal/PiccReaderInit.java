/*
 * Fetches three contactless-card readers from the card manager during construction, in the order
 * called, and keeps none of them.
 */
package app.dal;

import com.calmeza.pos.sdk.cardreader.POICardManager;
import picc.Picc;

public final class PiccReaderInit implements Picc {

    public PiccReaderInit(POICardManager cardManager) {
        cardManager.getMifareCardReader();
        cardManager.getPiccCardReader();
        cardManager.getFelicaCardReader();
    }
}
