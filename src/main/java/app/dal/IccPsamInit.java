/*
 * Requests the ICC and PSAM readers from the card manager on construction and discards both
 * results.
 */
package app.dal;

import icc.Icc;
import com.calmeza.pos.sdk.cardreader.POICardManager;

public final class IccPsamInit implements Icc {

    public IccPsamInit(POICardManager cardManager) {
        cardManager.getIccCardReader();
        cardManager.getPsamCardReader();
    }
}
