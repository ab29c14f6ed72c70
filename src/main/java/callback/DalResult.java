package callback;

import br.com.calmeza.dal.SPIDal;

/**
 * The SPI DAL delivered to a CallbackHolder; null content when the DAL went away.
 */
public final class DalResult {
    private final SPIDal content;

    public DalResult(SPIDal content) {
        this.content = content;
    }

    public SPIDal getContent() {
        return content;
    }
}
