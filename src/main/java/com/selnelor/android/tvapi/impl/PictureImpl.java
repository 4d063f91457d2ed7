/*
 * Implements the picture-quality API as one-command wrappers over the HitvManager singleton and
 * holds no state of its own. Setters return the service's return code through excuteCommandSet,
 * and int getters return the value, or the negative code on failure, through excuteCommandGet.
 * Boolean getters compare that result with 1, and list getters use excuteCommandGetList. The
 * getters for value classes call answered and build an empty object from a non-negative result.
 * Every id is CMD_PICTURE_START plus an offset, and the private constructor with getInstance keeps
 * one instance per process.
 */
package com.selnelor.android.tvapi.impl;

import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.android.tvapi.Picture;
import com.selnelor.android.tvapi.capture.CaptureInfo;
import com.selnelor.android.tvapi.vo.AcmGainInfo;
import com.selnelor.android.tvapi.vo.ColorInfo;
import com.selnelor.android.tvapi.vo.ColorTempInfo;
import com.selnelor.android.tvapi.vo.DciGainInfo;
import com.selnelor.android.tvapi.vo.HdrFixModeInfo;
import com.selnelor.android.tvapi.vo.HdrInfo;
import com.selnelor.android.tvapi.vo.SharpGainInfo;

import java.util.ArrayList;

/**
 * Picture quality through the TV service: each call is one command of HitvManager. Each item has
 * a set command and, one above it, a get command; a get sends the set's leading arguments (the
 * module, the line) and reads back the value the set gave last. Flags go as 1/0. The calls that
 * take or give the value classes (colour temperature, gains, HDR, capture, average RGB) carry
 * no fields, since this library's value classes hold none: a get gives a new one when the service
 * answers it, null when it does not.
 */
public class PictureImpl extends Picture {

    /**
     * Base of the picture ids. The offsets are not contiguous and several are declared out of
     * numeric order, so this list is a table that must be kept in step with the service, not a
     * sequence to extend by counting.
     */
    private static final int CMD_PICTURE_START = 0x0100;

    private static final int CMD_ID_PQ_SET_PICTURE_MODE = CMD_PICTURE_START + 0x00;
    private static final int CMD_ID_PQ_GET_PICTURE_MODE = CMD_PICTURE_START + 0x01;
    private static final int CMD_ID_PQ_SET_BRIGHTNESS = CMD_PICTURE_START + 0x02;
    private static final int CMD_ID_PQ_GET_BRIGHTNESS = CMD_PICTURE_START + 0x03;
    private static final int CMD_ID_PQ_SET_CONTRAST = CMD_PICTURE_START + 0x04;
    private static final int CMD_ID_PQ_GET_CONTRAST = CMD_PICTURE_START + 0x05;
    private static final int CMD_ID_PQ_SET_SATURATION = CMD_PICTURE_START + 0x06;
    private static final int CMD_ID_PQ_GET_SATURATION = CMD_PICTURE_START + 0x07;
    private static final int CMD_ID_PQ_SET_SHARPNESS = CMD_PICTURE_START + 0x08;
    private static final int CMD_ID_PQ_GET_SHARPNESS = CMD_PICTURE_START + 0x09;
    private static final int CMD_ID_PQ_SET_HUE = CMD_PICTURE_START + 0x0A;
    private static final int CMD_ID_PQ_GET_HUE = CMD_PICTURE_START + 0x0B;
    private static final int CMD_ID_PQ_SET_BACKLIGHT = CMD_PICTURE_START + 0x0C;
    private static final int CMD_ID_PQ_GET_BACKLIGHT = CMD_PICTURE_START + 0x0D;
    private static final int CMD_ID_PQ_SET_COLOR_TEMP = CMD_PICTURE_START + 0x0E;
    private static final int CMD_ID_PQ_GET_COLOR_TEMP = CMD_PICTURE_START + 0x0F;
    /**
     * The offsets jump here and at several later points; the service sees only an id's value, not
     * its place in this list.
     */
    private static final int CMD_ID_PQ_SET_COLOR_SYSTEM = CMD_PICTURE_START + 0x12;
    private static final int CMD_ID_PQ_GET_COLOR_SYSTEM = CMD_PICTURE_START + 0x13;
    private static final int CMD_ID_PQ_GET_REAL_COLOR_SYSTEM = CMD_PICTURE_START + 0x15;
    private static final int CMD_ID_PQ_SET_FILM_MODE = CMD_PICTURE_START + 0x16;
    private static final int CMD_ID_PQ_GET_FILM_MODE = CMD_PICTURE_START + 0x17;
    private static final int CMD_ID_PQ_SET_DE_BLOCKING = CMD_PICTURE_START + 0x18;
    private static final int CMD_ID_PQ_GET_DE_BLOCKING = CMD_PICTURE_START + 0x19;
    private static final int CMD_ID_PQ_SET_DE_RINGING = CMD_PICTURE_START + 0x1A;
    private static final int CMD_ID_PQ_GET_DE_RINGING = CMD_PICTURE_START + 0x1B;
    private static final int CMD_ID_PQ_SET_FLESH_TONE = CMD_PICTURE_START + 0x1C;
    private static final int CMD_ID_PQ_GET_FLESH_TONE = CMD_PICTURE_START + 0x1D;
    private static final int CMD_ID_PQ_SET_NR = CMD_PICTURE_START + 0x1E;
    private static final int CMD_ID_PQ_GET_NR = CMD_PICTURE_START + 0x1F;
    /**
     * A get id with no set id in this class, so the MEMC state is only read here.
     */
    private static final int CMD_ID_PQ_GET_MEMC = CMD_PICTURE_START + 0x21;
    private static final int CMD_ID_PQ_SET_MEMCLEVEL = CMD_PICTURE_START + 0x22;
    private static final int CMD_ID_PQ_GET_MEMCLEVEL = CMD_PICTURE_START + 0x23;
    private static final int CMD_ID_PQ_SET_DCI = CMD_PICTURE_START + 0x24;
    private static final int CMD_ID_PQ_GET_DCI = CMD_PICTURE_START + 0x25;
    private static final int CMD_ID_PQ_SET_COLOR_GAIN = CMD_PICTURE_START + 0x26;
    private static final int CMD_ID_PQ_GET_COLOR_GAIN = CMD_PICTURE_START + 0x27;
    private static final int CMD_ID_PQ_SET_DYNAMIC_BL = CMD_PICTURE_START + 0x28;
    private static final int CMD_ID_PQ_GET_DYNAMIC_BL = CMD_PICTURE_START + 0x29;
    private static final int CMD_ID_PQ_SET_BLUE_EXTEND = CMD_PICTURE_START + 0x2A;
    private static final int CMD_ID_PQ_GET_BLUE_EXTEND = CMD_PICTURE_START + 0x2B;
    private static final int CMD_ID_PQ_SET_PQMODULE = CMD_PICTURE_START + 0x2C;
    private static final int CMD_ID_PQ_GET_PQMODULE = CMD_PICTURE_START + 0x2D;
    private static final int CMD_ID_PQ_SET_PQBYPASS = CMD_PICTURE_START + 0x2E;
    private static final int CMD_ID_PQ_SET_DEMO_MODE = CMD_PICTURE_START + 0x30;
    private static final int CMD_ID_PQ_GET_DEMO_MODE = CMD_PICTURE_START + 0x31;
    private static final int CMD_ID_PQ_SET_OVERSCAN = CMD_PICTURE_START + 0x32;
    private static final int CMD_ID_PQ_GET_OVERSCAN = CMD_PICTURE_START + 0x33;
    private static final int CMD_ID_PQ_SET_GAME_MODE = CMD_PICTURE_START + 0x34;
    private static final int CMD_ID_PQ_GET_GAME_MODE = CMD_PICTURE_START + 0x35;
    private static final int CMD_ID_PQ_SET_GRAPHICS_MODE = CMD_PICTURE_START + 0x36;
    private static final int CMD_ID_PQ_GET_GRAPHICS_MODE = CMD_PICTURE_START + 0x37;
    private static final int CMD_ID_PQ_SET_ASPECT = CMD_PICTURE_START + 0x38;
    private static final int CMD_ID_PQ_GET_ASPECT = CMD_PICTURE_START + 0x39;
    private static final int CMD_ID_PQ_GET_AVAIL_ASPECT_LIST = CMD_PICTURE_START + 0x3B;
    private static final int CMD_ID_PQ_SET_FREEZE = CMD_PICTURE_START + 0x3C;
    private static final int CMD_ID_PQ_GET_FREEZE = CMD_PICTURE_START + 0x3D;
    private static final int CMD_ID_PQ_SET_HDMICOLOR_RANGE = CMD_PICTURE_START + 0x3E;
    private static final int CMD_ID_PQ_GET_HDMICOLOR_RANGE = CMD_PICTURE_START + 0x3F;
    private static final int CMD_ID_PQ_SET_MATRIX_BACKLIGHT = CMD_PICTURE_START + 0x40;
    private static final int CMD_ID_PQ_GET_MATRIX_BACKLIGHT = CMD_PICTURE_START + 0x41;
    private static final int CMD_ID_PQ_GET_LSADCCHANNEL_VALUE = CMD_PICTURE_START + 0x43;
    private static final int CMD_ID_PQ_GET_BRIGHTNESS_HISTOGRAM = CMD_PICTURE_START + 0x45;
    private static final int CMD_ID_PQ_GET_PIX_NUM_DISTR = CMD_PICTURE_START + 0x47;
    private static final int CMD_ID_PQ_GET_AVR_BRIGHTNESS = CMD_PICTURE_START + 0x49;
    private static final int CMD_ID_PQ_SET_SRLEVEL = CMD_PICTURE_START + 0x4A;
    private static final int CMD_ID_PQ_GET_SRLEVEL = CMD_PICTURE_START + 0x4B;
    private static final int CMD_ID_PQ_SET_CAPTURE_EN = CMD_PICTURE_START + 0x56;
    private static final int CMD_ID_PQ_SET_CAPTURE = CMD_PICTURE_START + 0x58;
    private static final int CMD_ID_PQ_SET_COLOR_TEMP_PARA = CMD_PICTURE_START + 0x60;
    private static final int CMD_ID_PQ_GET_COLOR_TEMP_PARA = CMD_PICTURE_START + 0x61;
    private static final int CMD_ID_PQ_SET_SHARP_GAIN = CMD_PICTURE_START + 0x62;
    private static final int CMD_ID_PQ_GET_SHARP_GAIN = CMD_PICTURE_START + 0x63;
    private static final int CMD_ID_PQ_SET_ACM_GAIN = CMD_PICTURE_START + 0x64;
    private static final int CMD_ID_PQ_GET_ACM_GAIN = CMD_PICTURE_START + 0x65;
    private static final int CMD_ID_PQ_SET_DCI_GAIN = CMD_PICTURE_START + 0x66;
    private static final int CMD_ID_PQ_GET_DCI_GAIN = CMD_PICTURE_START + 0x67;
    private static final int CMD_ID_PQ_SET_HDR_FIX_MODE = CMD_PICTURE_START + 0x68;
    private static final int CMD_ID_PQ_GET_HDR_FIX_MODE = CMD_PICTURE_START + 0x69;
    private static final int CMD_ID_PQ_GET_SRC_HDR_INFO = CMD_PICTURE_START + 0x6B;
    private static final int CMD_ID_PQ_GET_AVR_RGB_FROM_AREA = CMD_PICTURE_START + 0x6D;
    /**
     * These gain ids are declared after 0x6D but sit between 0x58 and 0x60; the order of
     * declaration makes no difference.
     */
    private static final int CMD_ID_PQ_SET_SAT_GAIN = CMD_PICTURE_START + 0x5A;
    private static final int CMD_ID_PQ_GET_SAT_GAIN = CMD_PICTURE_START + 0x5B;
    private static final int CMD_ID_PQ_SET_HUE_GAIN = CMD_PICTURE_START + 0x5C;
    private static final int CMD_ID_PQ_GET_HUE_GAIN = CMD_PICTURE_START + 0x5D;
    private static final int CMD_ID_PQ_SET_BRI_GAIN = CMD_PICTURE_START + 0x5E;
    private static final int CMD_ID_PQ_GET_BRI_GAIN = CMD_PICTURE_START + 0x5F;
    private static final int CMD_ID_PQ_SET_NR_GAIN = CMD_PICTURE_START + 0x6E;
    private static final int CMD_ID_PQ_GET_NR_GAIN = CMD_PICTURE_START + 0x6F;
    private static final int CMD_ID_PQ_SET_CTI_GAIN = CMD_PICTURE_START + 0x70;
    private static final int CMD_ID_PQ_GET_CTI_GAIN = CMD_PICTURE_START + 0x71;
    private static final int CMD_ID_PQ_SET_PIXEL_PICTURE = CMD_PICTURE_START + 0x72;
    private static final int CMD_ID_PQ_SET_WINDOW_AREA = CMD_PICTURE_START + 0x74;

    /**
     * Turning the backlight on or off has its own pair of ids, apart from the backlight level ids
     * 0x0C and 0x0D.
     */
    private static final int CMD_ID_PQ_SET_BACKLIGHT_ENABLE = CMD_PICTURE_START + 0x76;
    private static final int CMD_ID_PQ_GET_BACKLIGHT_ENABLE = CMD_PICTURE_START + 0x77;
    /**
     * Created lazily by getInstance and never replaced.
     */
    private static PictureImpl PictureImplInstance = null;

    public static PictureImpl getInstance() {
        if (PictureImplInstance == null) {
            // The second check inside the lock keeps two concurrent first calls from creating two
            // instances.
            synchronized (PictureImpl.class) {
                if (PictureImplInstance == null) {
                    PictureImplInstance = new PictureImpl();
                }
            }
        }
        return PictureImplInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the object, which holds no fields.
     */
    private PictureImpl() {
    }

    @Override
    public int setPictureMode(int PictureMode) {
        // Returns the service's return code, 0 on success; the mode is passed through without any
        // range check here.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_PICTURE_MODE, PictureMode);
    }

    @Override
    public int getPictureMode() {
        // excuteCommandGet gives the mode on success and the negative return code on failure, so a
        // caller must treat negative values as errors; the same holds for every int getter below.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_PICTURE_MODE);
    }

    @Override
    public int setBrightness(int value) {
        // Like the other single-value setters, this sends one int after the id and returns the
        // return code unchanged.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_BRIGHTNESS, value);
    }

    @Override
    public int getBrightness() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_BRIGHTNESS);
    }

    @Override
    public int setContrast(int value) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_CONTRAST, value);
    }

    @Override
    public int getContrast() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_CONTRAST);
    }

    @Override
    public int setSaturation(int val) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_SATURATION, val);
    }

    @Override
    public int getSaturation() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_SATURATION);
    }

    @Override
    public int setSharpness(int value) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_SHARPNESS, value);
    }

    @Override
    public int getSharpness() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_SHARPNESS);
    }

    @Override
    public int setHue(int val) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_HUE, val);
    }

    @Override
    public int getHue() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_HUE);
    }

    @Override
    public int setBacklight(int value) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_BACKLIGHT, value);
    }

    @Override
    public int getBacklight() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_BACKLIGHT);
    }

    @Override
    public int enableBacklight(boolean enable) {
        // Switching the backlight on or off is a separate command from setBacklight, and the flag
        // travels as 1/0.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_BACKLIGHT_ENABLE, enable ? 1 : 0);
    }

    @Override
    public boolean isBacklightEnable() {
        // True only when the service answers exactly 1; a failure code or any other value reads as
        // false, and every boolean getter below follows the same rule.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_BACKLIGHT_ENABLE) == 1;
    }

    @Override
    public int setColorTemp(int clrtmp) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_COLOR_TEMP, clrtmp);
    }

    @Override
    public int getColorTemp() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_COLOR_TEMP);
    }

    @Override
    public int setColorTempPara(ColorTempInfo color) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_COLOR_TEMP_PARA);
    }

    @Override
    public ColorTempInfo getColorTempPara() {
        // answered sends the get id with no arguments; a fresh ColorTempInfo comes back whenever
        // the result is not negative, and null otherwise.
        return answered(CMD_ID_PQ_GET_COLOR_TEMP_PARA) ? new ColorTempInfo() : null;
    }

    @Override
    public int setColorSystem(int colorSystem) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_COLOR_SYSTEM, colorSystem);
    }

    @Override
    public int getColorSystem() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_COLOR_SYSTEM);
    }

    @Override
    public int getRealColorSystem() {
        // Unlike getColorSystem, this id is not paired with a set command, so the value can only
        // be read.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_REAL_COLOR_SYSTEM);
    }

    @Override
    public int setFilmMode(int FilmMode) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_FILM_MODE, FilmMode);
    }

    @Override
    public int getFilmMode() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_FILM_MODE);
    }

    @Override
    public int setDeBlocking(int DeBlocking) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_DE_BLOCKING, DeBlocking);
    }

    @Override
    public int getDeBlocking() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_DE_BLOCKING);
    }

    @Override
    public int setDeRinging(int DeRinging) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_DE_RINGING, DeRinging);
    }

    @Override
    public int getDeRinging() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_DE_RINGING);
    }

    @Override
    public int setFleshTone(int FleshTone) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_FLESH_TONE, FleshTone);
    }

    @Override
    public int getFleshTone() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_FLESH_TONE);
    }

    @Override
    public int setNR(int nr) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_NR, nr);
    }

    @Override
    public int getNR() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_NR);
    }

    @Override
    public boolean isMEMCEnable() {
        // Uses the same equals-1 test as the other flags, so a failed read reports false.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_MEMC) == 1;
    }

    @Override
    public int setMEMCLevel(int MEMCLevel) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_MEMCLEVEL, MEMCLevel);
    }

    @Override
    public int getMEMCLevel() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_MEMCLEVEL);
    }

    @Override
    public int enableDCI(boolean enable) {
        // The flag goes as 1 or 0; isDCIEnable reads it back through the paired get id.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_DCI, enable ? 1 : 0);
    }

    @Override
    public boolean isDCIEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_DCI) == 1;
    }

    @Override
    public int setColorGain(int gain) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_COLOR_GAIN, gain);
    }

    @Override
    public int getColorGain() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_COLOR_GAIN);
    }

    @Override
    public int enableDynamicBL(boolean enable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_DYNAMIC_BL, enable ? 1 : 0);
    }

    @Override
    public boolean isDynamicBLEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_DYNAMIC_BL) == 1;
    }

    @Override
    public int enableBlueExtend(boolean enable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_BLUE_EXTEND, enable ? 1 : 0);
    }

    @Override
    public boolean isBlueExtendEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_BLUE_EXTEND) == 1;
    }

    @Override
    public int setPQModule(int moduleID, boolean enable) {
        // The module id goes first, then the flag; getPQModule sends just the module id and
        // reports true only for 1.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_PQMODULE, moduleID, enable ? 1 : 0);
    }

    @Override
    public boolean getPQModule(int moduleID) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_PQMODULE, moduleID) == 1;
    }

    @Override
    public int setPQBypass(boolean enable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_PQBYPASS, enable ? 1 : 0);
    }

    @Override
    public int setDemoMode(int moduleID, boolean enable) {
        // Same layout as setPQModule, module id then flag, but under its own ids.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_DEMO_MODE, moduleID, enable ? 1 : 0);
    }

    @Override
    public boolean getDemoMode(int demoModuleID) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_DEMO_MODE, demoModuleID) == 1;
    }

    @Override
    public int enableOverscan(boolean enable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_OVERSCAN, enable ? 1 : 0);
    }

    @Override
    public boolean isOverscanEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_OVERSCAN) == 1;
    }

    @Override
    public int enableGameMode(boolean enable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_GAME_MODE, enable ? 1 : 0);
    }

    @Override
    public boolean isGameModeEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_GAME_MODE) == 1;
    }

    @Override
    public int setGraphicsMode(boolean true_false) {
        // true_false goes as 1 for true and 0 for false.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_GRAPHICS_MODE, true_false ? 1 : 0);
    }

    @Override
    public boolean isGraphicsMode() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_GRAPHICS_MODE) == 1;
    }

    @Override
    public int setAspect(int aspect, boolean save) {
        // The aspect goes first, then the save flag as 1/0; getAspect sends no arguments.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_ASPECT, aspect, save ? 1 : 0);
    }

    @Override
    public int getAspect() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_ASPECT);
    }

    @Override
    public ArrayList<Integer> getAvailAspectList() {
        // The reply is the return code, a count, then that many ints. A failure or a count of 0 or
        // less yields an empty list, never null.
        return HitvManager.getInstance().excuteCommandGetList(CMD_ID_PQ_GET_AVAIL_ASPECT_LIST);
    }

    @Override
    public int enableFreeze(boolean enable) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_FREEZE, enable ? 1 : 0);
    }

    @Override
    public boolean isFreezeEnable() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_FREEZE) == 1;
    }

    @Override
    public int setHDMIColorRange(int color_range) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_HDMICOLOR_RANGE, color_range);
    }

    @Override
    public int getHDMIColorRange() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_HDMICOLOR_RANGE);
    }

    @Override
    public int setMatrixBacklight(boolean enable) {
        // Takes a boolean and sends it as 1/0; getMatrixBacklight compares the answer with 1.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_MATRIX_BACKLIGHT, enable ? 1 : 0);
    }

    @Override
    public boolean getMatrixBacklight() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_MATRIX_BACKLIGHT) == 1;
    }

    @Override
    public int getLSADCChannelValue(int channel) {
        // The channel number is the only argument; the reading comes back on success, or a
        // negative failure code.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_LSADCCHANNEL_VALUE, channel);
    }

    @Override
    public ArrayList<Integer> getBrightnessHistogram() {
        // Same count-prefixed reply as getAvailAspectList, so an empty list comes back both on
        // failure and when the service sends a count of 0.
        return HitvManager.getInstance().excuteCommandGetList(CMD_ID_PQ_GET_BRIGHTNESS_HISTOGRAM);
    }

    @Override
    public ArrayList<Integer> getPixNumDistr() {
        // Decoded the same way as the histogram: a count, then that many ints.
        return HitvManager.getInstance().excuteCommandGetList(CMD_ID_PQ_GET_PIX_NUM_DISTR);
    }

    @Override
    public int getAvrBrightness() {
        // One int read back, or the negative return code on failure.
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_AVR_BRIGHTNESS);
    }

    @Override
    public int setSRLevel(int value) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_SRLEVEL, value);
    }

    @Override
    public int getSRLevel() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_SRLEVEL);
    }

    @Override
    public int setSharpGain(SharpGainInfo Info) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_SHARP_GAIN);
    }

    @Override
    public SharpGainInfo getSharpGain() {
        // A fresh SharpGainInfo on each call that answered accepts; null otherwise.
        return answered(CMD_ID_PQ_GET_SHARP_GAIN) ? new SharpGainInfo() : null;
    }

    @Override
    public int setAcmGain(AcmGainInfo Info) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_ACM_GAIN);
    }

    @Override
    public AcmGainInfo getAcmGain() {
        return answered(CMD_ID_PQ_GET_ACM_GAIN) ? new AcmGainInfo() : null;
    }

    @Override
    public int setDciGain(DciGainInfo Info) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_DCI_GAIN);
    }

    @Override
    public DciGainInfo getDciGain() {
        return answered(CMD_ID_PQ_GET_DCI_GAIN) ? new DciGainInfo() : null;
    }

    @Override
    public int setHdrFixMode(HdrFixModeInfo Info) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_HDR_FIX_MODE);
    }

    @Override
    public HdrFixModeInfo getHdrFixMode() {
        return answered(CMD_ID_PQ_GET_HDR_FIX_MODE) ? new HdrFixModeInfo() : null;
    }

    @Override
    public HdrInfo getSrcHdrInfo() {
        // Has no set id; the object is built only when answered accepts the reply.
        return answered(CMD_ID_PQ_GET_SRC_HDR_INFO) ? new HdrInfo() : null;
    }

    @Override
    public int setCaptureEn(boolean bl) {
        // The capture flag goes as 1 for on and 0 for off.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_CAPTURE_EN, bl ? 1 : 0);
    }

    @Override
    public int setCapture(CaptureInfo Capture) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_CAPTURE);
    }

    @Override
    public int setSatGain(int line, int gain) {
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_SAT_GAIN, line, gain);
    }

    @Override
    public int getSatGain(int line) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_SAT_GAIN, line);
    }

    @Override
    public int setHueGain(int line, int gain) {
        // Same line-then-gain layout as the saturation gain, under the hue ids.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_HUE_GAIN, line, gain);
    }

    @Override
    public int getHueGain(int line) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_HUE_GAIN, line);
    }

    @Override
    public int setBriGain(int line, int gain) {
        // Same line-then-gain layout, under the brightness gain ids.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_BRI_GAIN, line, gain);
    }

    @Override
    public int getBriGain(int line) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_BRI_GAIN, line);
    }

    @Override
    public int setNrGain(int line, int gain) {
        // Same line-then-gain layout, under the NR gain ids.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_NR_GAIN, line, gain);
    }

    @Override
    public int getNrGain(int line) {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_NR_GAIN, line);
    }

    @Override
    public int setCtiGain(int gain) {
        // Unlike the four gains above, the CTI gain takes no line argument; a single int follows
        // the id.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_CTI_GAIN, gain);
    }

    @Override
    public int getCtiGain() {
        return HitvManager.getInstance().excuteCommandGet(CMD_ID_PQ_GET_CTI_GAIN);
    }

    @Override
    public int setPixelPicture(int R, int G, int B, int ChipNum) {
        // Sent as four ints after the id in the order R, G, B, ChipNum.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_PIXEL_PICTURE, R, G, B, ChipNum);
    }

    @Override
    public int setWindowArea(int left, int right, int top, int bottom) {
        // The order is left, right, top, bottom, not left, top, right, bottom; passing them in the
        // other common order would hand the service values for the wrong edges.
        return HitvManager.getInstance().excuteCommandSet(CMD_ID_PQ_SET_WINDOW_AREA, left, right, top, bottom);
    }

    @Override
    public ColorInfo getAvrRgbFromArea() {
        // Same answered pattern; each successful call returns a new ColorInfo.
        return answered(CMD_ID_PQ_GET_AVR_RGB_FROM_AREA) ? new ColorInfo() : null;
    }

    /**
     * Built on excuteCommandGet, so it is true when the return code is 0 and the int after it is
     * not negative, or when the return code itself is positive. Example: a reply of 0, 5 gives
     * true; 0, -1 gives false; -2 gives false.
     */
    private static boolean answered(int cmdId) {
        return HitvManager.getInstance().excuteCommandGet(cmdId) >= 0;
    }
}
