/*
 * Declares, without any implementation, the analog tuner contract: automatic and manual scans over
 * a frequency range, edits to the stored program table addressed by program number, stepping
 * between programs, and reading or setting tuning, audio, color and sound-mode options. What each
 * int return means is left to the implementing class.
 */
package com.selnelor.android.tvapi;

import com.selnelor.android.tvapi.vo.TvProgram;

import java.util.ArrayList;

/**
 * Analog channels of the TV service: scans, the program table, program play and the analog
 * systems. Programs are numbered from 1; frequencies are in kHz.
 */
public abstract class AtvChannel {
    public abstract int autoScan();

    /**
     * Overload of autoScan() that bounds the scan to startFreq..endFreq, given in kHz as long
     * values.
     */
    public abstract int autoScan(long startFreq, long endFreq);

    public abstract int manualScan(boolean bForward);

    /**
     * bForward picks the scan direction in both manualScan overloads; this one also limits the
     * range.
     */
    public abstract int manualScan(long startFreq, long endFreq, boolean bForward);

    public abstract int fineTune(long freq);

    public abstract int pauseScan();

    public abstract int resumeScan();

    public abstract int endManualScan();

    public abstract int exitScan();

    public abstract int clearAll();

    public abstract int delete(int number);

    public abstract int favorite(int number, boolean bFlag);

    public abstract int enableLock(int number, boolean bFlag);

    public abstract int rename(int number, String name);

    public abstract int skip(int number, boolean bFlag);

    public abstract int swap(int number1, int number2);

    public abstract int progDown();

    public abstract int progReturn();

    public abstract int progUp();

    public abstract int selectProg();

    public abstract int selectProg(int number);

    public abstract int getAvailProgCount();

    public abstract int getCurBand(long freq);

    public abstract int getCurProgNumber();

    public abstract int getCurrentFrequency();

    /**
     * Tuning limits come back as int kHz, while the scan methods take long frequencies.
     */
    public abstract int getMaxTuneFreq();

    public abstract int getMinTuneFreq();

    public abstract TvProgram getProgInfo(int number);

    /** Stores a program's name, frequency and attributes under its number. */
    public abstract int setProgInfo(int number, TvProgram program);

    public abstract ArrayList<TvProgram> getProgList();

    public abstract int enableAFT(boolean bEnable);

    public abstract boolean isAFTEnable();

    public abstract int enableChangeMode(boolean freezeMode);

    public abstract boolean isChangeModeEnable();

    public abstract int setAudioSystem(int audioSystem);

    public abstract int getAudioSystem();

    public abstract int setColorSystem(int colorSystem);

    public abstract int getColorSystem();

    /**
     * Volume offset is stored per program number, unlike the global audio, color and MTS settings
     * around it.
     */
    public abstract int setVolOffset(int programNo, int offset);

    public abstract int getVolOffset(int programNo);

    public abstract int setMtsMode(int mtsMode);
}
