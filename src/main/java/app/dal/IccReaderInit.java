/*
 * Touches the ICC adapter singleton on construction and discards the returned instance.
 */
package app.dal;

import icc.Icc;
import sunmi.paylib.adapter.spiicc.SPIICC;

public final class IccReaderInit implements Icc {

    public IccReaderInit() {
        SPIICC.getInstance();
    }
}
