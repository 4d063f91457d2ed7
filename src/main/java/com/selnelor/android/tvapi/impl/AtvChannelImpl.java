/*
 * Implements the analog-channel API as thin wrappers: each method turns its arguments into ints,
 * or an int and a string for rename, and sends one command through the HitvManager singleton.
 * Set-style calls return the service's return code via excuteCommandSet, and single-value queries
 * go through excuteCommandGet. Program reads decode the reply with readProgram in a fixed field
 * order, which setProgInfo mirrors when writing. The class keeps no state, so every answer comes
 * fresh from the service.
 */
package com.selnelor.android.tvapi.impl;

import android.os.Parcel;

import com.selnelor.android.tvapi.AtvChannel;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.vo.TvChannelAttr;
import com.selnelor.android.tvapi.vo.TvProgram;

import java.util.ArrayList;

/**
 * Analog channels through the TV service: each call is one command of HitvManager. Frequencies go
 * as ints in kHz. A program comes back as: number, frequency, offset, name, audio system, MTS mode,
 * colour system, original colour system, AFT, skip, hide, lock, favourite, volume compensation.
 */
public class AtvChannelImpl extends AtvChannel {

    /**
     * Each command id is this base plus a fixed offset. The service identifies a command only by
     * the resulting number, so an id must change only together with the service's.
     */
    private static final int CMD_ATV_START = 0x0200;

    private static final int CMD_ID_ATV_AUTO_SCAN = CMD_ATV_START + 0x01;
    private static final int CMD_ID_ATV_AUTO_SCAN_RANGE = CMD_ATV_START + 0x02;
    private static final int CMD_ID_ATV_MANUAL_SCAN = CMD_ATV_START + 0x03;
    private static final int CMD_ID_ATV_MANUAL_SCAN_RANGE = CMD_ATV_START + 0x04;
    private static final int CMD_ID_ATV_FINE_TUNE = CMD_ATV_START + 0x05;
    private static final int CMD_ID_ATV_PAUSE_SCAN = CMD_ATV_START + 0x06;
    private static final int CMD_ID_ATV_RESUME_SCAN = CMD_ATV_START + 0x07;
    private static final int CMD_ID_ATV_END_MANUAL_SCAN = CMD_ATV_START + 0x08;
    private static final int CMD_ID_ATV_EXIT_SCAN = CMD_ATV_START + 0x09;
    private static final int CMD_ID_ATV_CLEAR_ALL = CMD_ATV_START + 0x0A;
    private static final int CMD_ID_ATV_DELETE = CMD_ATV_START + 0x0B;
    private static final int CMD_ID_ATV_FAVORITE = CMD_ATV_START + 0x0C;
    private static final int CMD_ID_ATV_LOCK = CMD_ATV_START + 0x0D;
    private static final int CMD_ID_ATV_RENAME = CMD_ATV_START + 0x0E;
    private static final int CMD_ID_ATV_SKIP = CMD_ATV_START + 0x0F;
    private static final int CMD_ID_ATV_SWAP = CMD_ATV_START + 0x10;
    private static final int CMD_ID_ATV_PROG_DOWN = CMD_ATV_START + 0x11;
    private static final int CMD_ID_ATV_PROG_RETURN = CMD_ATV_START + 0x12;
    private static final int CMD_ID_ATV_PROG_UP = CMD_ATV_START + 0x13;
    private static final int CMD_ID_ATV_SELECT_PROG = CMD_ATV_START + 0x14;
    private static final int CMD_ID_ATV_GET_PROG_COUNT = CMD_ATV_START + 0x15;
    private static final int CMD_ID_ATV_GET_CUR_BAND = CMD_ATV_START + 0x16;
    private static final int CMD_ID_ATV_GET_CUR_PROG = CMD_ATV_START + 0x17;
    private static final int CMD_ID_ATV_GET_CUR_FREQ = CMD_ATV_START + 0x18;
    private static final int CMD_ID_ATV_GET_MAX_FREQ = CMD_ATV_START + 0x19;
    private static final int CMD_ID_ATV_GET_MIN_FREQ = CMD_ATV_START + 0x1A;
    private static final int CMD_ID_ATV_GET_PROG_INFO = CMD_ATV_START + 0x1B;
    private static final int CMD_ID_ATV_SET_PROG_INFO = CMD_ATV_START + 0x1C;
    private static final int CMD_ID_ATV_GET_PROG_LIST = CMD_ATV_START + 0x1D;
    private static final int CMD_ID_ATV_SET_AFT = CMD_ATV_START + 0x1E;
    private static final int CMD_ID_ATV_GET_AFT = CMD_ATV_START + 0x1F;
    private static final int CMD_ID_ATV_SET_CHANGE_MODE = CMD_ATV_START + 0x20;
    private static final int CMD_ID_ATV_GET_CHANGE_MODE = CMD_ATV_START + 0x21;
    private static final int CMD_ID_ATV_SET_AUDIO_SYSTEM = CMD_ATV_START + 0x22;
    private static final int CMD_ID_ATV_GET_AUDIO_SYSTEM = CMD_ATV_START + 0x23;
    private static final int CMD_ID_ATV_SET_COLOR_SYSTEM = CMD_ATV_START + 0x24;
    private static final int CMD_ID_ATV_GET_COLOR_SYSTEM = CMD_ATV_START + 0x25;
    private static final int CMD_ID_ATV_SET_VOL_OFFSET = CMD_ATV_START + 0x26;
    private static final int CMD_ID_ATV_GET_VOL_OFFSET = CMD_ATV_START + 0x27;
    private static final int CMD_ID_ATV_SET_MTS_MODE = CMD_ATV_START + 0x28;

    /**
     * Created lazily by getInstance and never replaced.
     */
    private static AtvChannelImpl AtvChannelImplInstance = null;

    public static AtvChannelImpl getInstance() {
        if (AtvChannelImplInstance == null) {
            // The second check inside the lock keeps two concurrent first calls from creating two
            // instances.
            synchronized (AtvChannelImpl.class) {
                if (AtvChannelImplInstance == null) {
                    AtvChannelImplInstance = new AtvChannelImpl();
                }
            }
        }
        return AtvChannelImplInstance;
    }

    /**
     * Private, so getInstance is the only way in; the object holds no fields, and each call
     * reaches the service through HitvManager.getInstance().
     */
    private AtvChannelImpl() {
    }

    @Override
    public int autoScan() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_AUTO_SCAN);
    }

    @Override
    public int autoScan(long startFreq, long endFreq) {
        // The casts keep only the low 32 bits, so a frequency above 2147483647 reaches the service
        // wrapped; startFreq goes before endFreq.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_AUTO_SCAN_RANGE, (int) startFreq, (int) endFreq);
    }

    @Override
    public int manualScan(boolean bForward) {
        // The direction travels as 1 for forward and 0 otherwise, because excuteCommandSet takes
        // only ints.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_MANUAL_SCAN, bForward ? 1 : 0);
    }

    @Override
    public int manualScan(long startFreq, long endFreq, boolean bForward) {
        // The range goes first, then the direction, in that order on the wire.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_MANUAL_SCAN_RANGE, (int) startFreq, (int) endFreq,
                bForward ? 1 : 0);
    }

    @Override
    public int fineTune(long freq) {
        // Narrowed to int in the same way as the scan ranges.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_FINE_TUNE, (int) freq);
    }

    @Override
    public int pauseScan() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_PAUSE_SCAN);
    }

    @Override
    public int resumeScan() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_RESUME_SCAN);
    }

    @Override
    public int endManualScan() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_END_MANUAL_SCAN);
    }

    @Override
    public int exitScan() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_EXIT_SCAN);
    }

    @Override
    public int clearAll() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_CLEAR_ALL);
    }

    @Override
    public int delete(int number) {
        // Programs are addressed by number in this call and in the edit calls that follow.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_DELETE, number);
    }

    @Override
    public int favorite(int number, boolean bFlag) {
        // The number goes first, then the flag as 1/0; enableLock and skip use the same layout.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_FAVORITE, number, bFlag ? 1 : 0);
    }

    @Override
    public int enableLock(int number, boolean bFlag) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_LOCK, number, bFlag ? 1 : 0);
    }

    @Override
    public int rename(int number, String name) {
        // A String argument rules out excuteCommandSet, so the request is built with excuteCommand
        // and the reply is read and recycled here; a null name is sent as a null string.
        Parcel reply = HitvManager.getInstance().excuteCommand(CMD_ID_ATV_RENAME, number, name);
        int ret = reply.readInt();
        reply.recycle();
        return ret;
    }

    @Override
    public int skip(int number, boolean bFlag) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SKIP, number, bFlag ? 1 : 0);
    }

    @Override
    public int swap(int number1, int number2) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SWAP, number1, number2);
    }

    @Override
    public int progDown() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_PROG_DOWN);
    }

    @Override
    public int progReturn() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_PROG_RETURN);
    }

    @Override
    public int progUp() {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_PROG_UP);
    }

    /** Plays the current program again. */
    @Override
    public int selectProg() {
        // The number comes from a GET_CUR_PROG round trip first, so this sends two commands. If
        // that query fails, its negative return code is what goes out as the number.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SELECT_PROG, getCurProgNumber());
    }

    @Override
    public int selectProg(int number) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SELECT_PROG, number);
    }

    @Override
    public int getAvailProgCount() {
        // Like every getter built on excuteCommandGet, this returns the value on success and the
        // negative return code on failure.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_PROG_COUNT);
    }

    @Override
    public int getCurBand(long freq) {
        // The frequency is narrowed to int like the scan ranges.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_CUR_BAND, (int) freq);
    }

    @Override
    public int getCurProgNumber() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_CUR_PROG);
    }

    @Override
    public int getCurrentFrequency() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_CUR_FREQ);
    }

    @Override
    public int getMaxTuneFreq() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_MAX_FREQ);
    }

    @Override
    public int getMinTuneFreq() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_MIN_FREQ);
    }

    /** An empty program (id 0) when the service has no program of that number. */
    @Override
    public TvProgram getProgInfo(int number) {
        Parcel reply = HitvManager.getInstance().excuteCommand(CMD_ID_ATV_GET_PROG_INFO, number);
        // readProgram runs only after a 0 return code, so nothing is read from a failure reply.
        TvProgram program = (0 == reply.readInt()) ? readProgram(reply) : new TvProgram();
        reply.recycle();
        return program;
    }

    @Override
    public int setProgInfo(int number, TvProgram program) {
        TvChannelAttr attr = program.getStChannelAttr();
        // Fields go in the order readProgram reads them, with the number passed in place of the
        // leading id. excuteCommand writes each field by its runtime type and the boolean flags as
        // 1/0, so the layout matches what getProgInfo reads.
        Parcel reply = HitvManager.getInstance().excuteCommand(CMD_ID_ATV_SET_PROG_INFO, number,
                program.getlFreq(), program.getlFreqOffset(), program.getStrName(),
                attr.getiAudioSys(), attr.getiMtsMode(), attr.getiColorSys(), attr.getiColorSysOriginal(),
                attr.isbAft(), attr.isbSkip(), attr.isbHide(), attr.isbLock(), attr.isbFavorite(),
                attr.getiVolComp());
        int ret = reply.readInt();
        reply.recycle();
        return ret;
    }

    /** Empty when the service fails. */
    @Override
    public ArrayList<TvProgram> getProgList() {
        Parcel reply = HitvManager.getInstance().excuteCommand(CMD_ID_ATV_GET_PROG_LIST);
        ArrayList<TvProgram> list = new ArrayList<TvProgram>();
        if (0 == reply.readInt()) {
            // Example: a reply of 0, 2 and then two program records yields two TvPrograms.
            // readProgram consumes exactly one record, so the next one starts where it stopped. A
            // count of 0 or less gives an empty list.
            for (int i = reply.readInt(); i > 0; i--) {
                list.add(readProgram(reply));
            }
        }
        reply.recycle();
        return list;
    }

    @Override
    public int enableAFT(boolean bEnable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SET_AFT, bEnable ? 1 : 0);
    }

    @Override
    public boolean isAFTEnable() {
        // True only for exactly 1, so a failure's negative return code reads as disabled.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_AFT) == 1;
    }

    @Override
    public int enableChangeMode(boolean freezeMode) {
        // freezeMode travels as 1/0 like the other flags.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SET_CHANGE_MODE, freezeMode ? 1 : 0);
    }

    @Override
    public boolean isChangeModeEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_CHANGE_MODE) == 1;
    }

    @Override
    public int setAudioSystem(int audioSystem) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SET_AUDIO_SYSTEM, audioSystem);
    }

    @Override
    public int getAudioSystem() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_AUDIO_SYSTEM);
    }

    @Override
    public int setColorSystem(int colorSystem) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SET_COLOR_SYSTEM, colorSystem);
    }

    @Override
    public int getColorSystem() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_COLOR_SYSTEM);
    }

    @Override
    public int setVolOffset(int programNo, int offset) {
        // The program number goes first, then the offset; getVolOffset sends only the number.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SET_VOL_OFFSET, programNo, offset);
    }

    @Override
    public int getVolOffset(int programNo) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_ATV_GET_VOL_OFFSET, programNo);
    }

    @Override
    public int setMtsMode(int mtsMode) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_ATV_SET_MTS_MODE, mtsMode);
    }

    /**
     * Reads one program record in a fixed order: an int, two longs, a string, four ints, five
     * flags and a final int. Any change must be matched on the service side and in setProgInfo,
     * since one misplaced field shifts every later read.
     */
    private static TvProgram readProgram(Parcel p) {
        TvProgram program = new TvProgram();
        program.setiId(p.readInt());
        program.setlFreq(p.readLong());
        program.setlFreqOffset(p.readLong());
        program.setStrName(p.readString());
        TvChannelAttr attr = program.getStChannelAttr();
        attr.setiAudioSys(p.readInt());
        attr.setiMtsMode(p.readInt());
        attr.setiColorSys(p.readInt());
        attr.setiColorSysOriginal(p.readInt());
        // A flag is true only for exactly 1; any other int gives false.
        attr.setbAft(1 == p.readInt());
        attr.setbSkip(1 == p.readInt());
        attr.setbHide(1 == p.readInt());
        attr.setbLock(1 == p.readInt());
        attr.setbFavorite(1 == p.readInt());
        attr.setiVolComp(p.readInt());
        return program;
    }
}
