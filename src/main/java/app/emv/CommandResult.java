/*
 * Bundles a pinpad status, reader type, track configuration and tag list from one card command;
 * status and tags stay fixed, while readerType and config can be reassigned.
 */
package app.emv;

import app.track.TrackData2;

import java.util.List;

public final class CommandResult {
    public final PinpadStatus status;
    public CardReaderType readerType;
    public TrackData2 config;
    public final List tags;

    // Bits 3 and 4 of flags replace the given config and tags with their defaults
    public CommandResult(PinpadStatus status, CardReaderType readerType, TrackData2 config, List tags, int flags) {
        // With flags 0x18 both replacements apply; with 0 both arguments are kept.
        TrackData2 configValue = (flags & 8) != 0 ? new TrackData2(null, null, null, null, null, 1023) : config;
        List tagsValue = (flags & 0x10) != 0 ? null : tags;
        this.status = status;
        this.readerType = readerType;
        this.config = configValue;
        this.tags = tagsValue;
    }
}
