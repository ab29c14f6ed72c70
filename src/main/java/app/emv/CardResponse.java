/*
 * Carries a card reader reply as public fields: status, result, success flag and byte payloads.
 */
package app.emv;

public final class CardResponse {

    public PinpadStatus status;

    public int resultCode;

    public boolean success;

    public int dataLength;

    public byte[] data;

    public byte[] extraData;

    public byte[] rawData;
}
