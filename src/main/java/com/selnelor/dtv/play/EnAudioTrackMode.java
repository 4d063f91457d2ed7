/*
 * Maps audio track output modes to the int codes 0 to 8 and back. getValue returns the code given
 * to each constant, and valueOf(int) compares the input with each constant's code in turn; it sits
 * beside the enum's built-in valueOf(String) lookup by name.
 */
package com.selnelor.dtv.play;

/**
 * audio track mode enum.
 */
public enum EnAudioTrackMode {
    AUDIO_TRACK_STEREO(0x00),
    AUDIO_TRACK_DOUBLE_MONO(0x01),
    AUDIO_TRACK_DOUBLE_LEFT(0x02),
    AUDIO_TRACK_DOUBLE_RIGHT(0x03),
    AUDIO_TRACK_EXCHANGE(0x04),
    AUDIO_TRACK_ONLY_RIGHT(0x05),
    AUDIO_TRACK_ONLY_LEFT(0x06),
    AUDIO_TRACK_MUTED(0x07),
    /**
     * AUDIO_TRACK_BUTT is also what valueOf returns for any unmatched code, so 8, 9 and -1 all map
     * to it.
     */
    AUDIO_TRACK_BUTT(0x08);

    private int mIndex = 0;

    /**
     * construct.
     * @param index enum value
     */
    EnAudioTrackMode(final int index) {
        this.mIndex = index;
    }

    /**
     * get value.
     * @return enum value
     */
    public int getValue() {
        return mIndex;
    }

    /**
     * get mode from int.
     *
     * @param trackMode int value
     * @return trackMode
     */
    public static EnAudioTrackMode valueOf(final int trackMode) {
        // The checks run in declaration order and the codes are unique, so the first match is the
        // only one. For example, 5 fails five tests and returns AUDIO_TRACK_ONLY_RIGHT on the
        // sixth.
        if (trackMode == AUDIO_TRACK_STEREO.getValue()) {
            return AUDIO_TRACK_STEREO;
        } else if (trackMode == AUDIO_TRACK_DOUBLE_MONO.getValue()) {
            return AUDIO_TRACK_DOUBLE_MONO;
        } else if (trackMode == AUDIO_TRACK_DOUBLE_LEFT.getValue()) {
            return AUDIO_TRACK_DOUBLE_LEFT;
        } else if (trackMode == AUDIO_TRACK_DOUBLE_RIGHT.getValue()) {
            return AUDIO_TRACK_DOUBLE_RIGHT;
        } else if (trackMode == AUDIO_TRACK_EXCHANGE.getValue()) {
            return AUDIO_TRACK_EXCHANGE;
        } else if (trackMode == AUDIO_TRACK_ONLY_RIGHT.getValue()) {
            return AUDIO_TRACK_ONLY_RIGHT;
        } else if (trackMode == AUDIO_TRACK_ONLY_LEFT.getValue()) {
            return AUDIO_TRACK_ONLY_LEFT;
        } else if (trackMode == AUDIO_TRACK_MUTED.getValue()) {
            return AUDIO_TRACK_MUTED;
        } else {
            return AUDIO_TRACK_BUTT;
        }
    }
}
