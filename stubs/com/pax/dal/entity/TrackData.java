// Stand-in for PAX NeptuneLite (com.pax.dal.entity.TrackData): the tracks read from a swipe.
package com.pax.dal.entity;

public class TrackData {
    private final String track1;
    private final String track2;
    private final String track3;

    public TrackData(String track1, String track2, String track3) {
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    /** Bit 0, 1, 2 set when track 1, 2, 3 was read. */
    public int getResultCode() {
        return (track1.isEmpty() ? 0 : 1) | (track2.isEmpty() ? 0 : 2) | (track3.isEmpty() ? 0 : 4);
    }
}
