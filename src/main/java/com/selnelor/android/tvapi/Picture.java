/*
 * Declares the picture-control operations that a concrete subclass must supply. These cover scalar
 * picture settings, on/off features, per-module processing switches, tuning parameters carried in
 * value objects, and read-only measurements such as histograms and average brightness. Most
 * settings are either a setter returning int paired with a getter, or an enable method paired with
 * an is method on a boolean. The class has no fields and no method bodies. Any link between a
 * setter and a later getter, and any required call order, therefore lives in the implementing
 * subclass.
 */
package com.selnelor.android.tvapi;

import com.selnelor.android.tvapi.capture.CaptureInfo;
import com.selnelor.android.tvapi.vo.AcmGainInfo;
import com.selnelor.android.tvapi.vo.ColorInfo;
import com.selnelor.android.tvapi.vo.ColorTempInfo;
import com.selnelor.android.tvapi.vo.DciGainInfo;
import com.selnelor.android.tvapi.vo.HdrFixModeInfo;
import com.selnelor.android.tvapi.vo.HdrInfo;
import com.selnelor.android.tvapi.vo.SharpGainInfo;

import java.util.ArrayList;

public abstract class Picture {

    public abstract int setPictureMode(int PictureMode);

    public abstract int getPictureMode();

    public abstract int setBrightness(int value);

    public abstract int getBrightness();

      
    public abstract int setContrast(int value);

    public abstract int getContrast();

    public abstract int setSaturation(int val);

    public abstract int getSaturation();

    public abstract int setSharpness(int value);

    public abstract int getSharpness();

    public abstract int setHue(int val);


    public abstract int getHue();

    public abstract int setBacklight(int value);

    public abstract int getBacklight();


    public abstract int enableBacklight(boolean enable);

    public abstract boolean isBacklightEnable();

    public abstract int setColorTemp(int clrtmp);

    public abstract int getColorTemp();

	public abstract int setColorTempPara(ColorTempInfo color); 

    public abstract ColorTempInfo getColorTempPara();

    public abstract int setColorSystem(int colorSystem);

    public abstract int getColorSystem();

    /**
     * Has no matching setter, unlike getColorSystem. Nothing here ties it to setColorSystem, so do
     * not assume it returns the value last set there.
     */
    public abstract int getRealColorSystem();

	public abstract int setFilmMode(int FilmMode); 
    
    public abstract int getFilmMode(); 
    

	public abstract int setDeBlocking(int DeBlocking); 

    public abstract int getDeBlocking(); 
    
	public abstract int setDeRinging(int DeRinging); 

    public abstract int getDeRinging(); 
    
	public abstract int setFleshTone(int FleshTone); 

    public abstract int getFleshTone(); 
    
	public abstract int setNR(int nr); 

    public abstract int getNR(); 

    /**
     * MEMC has a readable on/off state but no enable setter in this class; only its level is set,
     * through setMEMCLevel.
     */
    public abstract boolean isMEMCEnable();

	public abstract int setMEMCLevel(int MEMCLevel); 

    public abstract int getMEMCLevel(); 
    
    public abstract int enableDCI(boolean enable);

    public abstract boolean isDCIEnable();

    public abstract int setColorGain(int gain); 

    public abstract int getColorGain(); 

    public abstract int enableDynamicBL(boolean enable);

    public abstract boolean isDynamicBLEnable();

    public abstract int enableBlueExtend(boolean enable);

    public abstract boolean isBlueExtendEnable();

    /**
     * Module switches are keyed by an int id, and getPQModule reads the same id back as a boolean.
     * setPQBypass below has no getter, so its state cannot be read through this class.
     */
    public abstract int setPQModule(int moduleID,boolean enable);

    public abstract boolean getPQModule(int moduleID);
    
    public abstract int setPQBypass(boolean enable);

    /**
     * Demo switches follow the same id-and-boolean pattern as the processing modules and are read
     * back through getDemoMode.
     */
    public abstract int setDemoMode(int moduleID,boolean enable);

    public abstract boolean getDemoMode(int demoModuleID);

    public abstract int enableOverscan(boolean enable);

    public abstract boolean isOverscanEnable();

    public abstract int enableGameMode(boolean enable);

    public abstract boolean isGameModeEnable();

    public abstract int setGraphicsMode(boolean true_false);

    public abstract boolean isGraphicsMode();

    /**
     * The save flag travels with the aspect value. getAvailAspectList returns Integer objects, so
     * unbox them or use equals when comparing, since == on two Integer objects compares
     * references.
     */
    public abstract int setAspect(int aspect, boolean save);

    public abstract int getAspect();
    
    public abstract ArrayList<Integer> getAvailAspectList();
    
    public abstract int enableFreeze(boolean enable);
    public abstract boolean isFreezeEnable();
    public abstract int setHDMIColorRange(int color_range);
    public abstract int getHDMIColorRange(); 
    
    public abstract int setMatrixBacklight(boolean enable);
    
    public abstract boolean getMatrixBacklight();

	/**
	 * Start of a read-only measurement group: a per-channel LSADC reading, a brightness histogram,
	 * a pixel-count distribution and an average brightness. None of these has a setter.
	 */
	public abstract int getLSADCChannelValue(int channel);
	public abstract ArrayList<Integer> getBrightnessHistogram();
	public abstract ArrayList<Integer> getPixNumDistr();
	public abstract int getAvrBrightness();


	public abstract int setSRLevel(int value); 


	public abstract int getSRLevel();
    
    
    /**
     * Each gain in this block passes a whole value object: the setter takes one and the getter
     * returns one. To change one field, a caller must still supply the rest, which the getter can
     * provide.
     */
    public abstract int setSharpGain(SharpGainInfo Info);
    
    public abstract SharpGainInfo getSharpGain();  

    public abstract int setAcmGain(AcmGainInfo Info);
    
    public abstract AcmGainInfo getAcmGain();    

    public abstract int setDciGain(DciGainInfo Info);
    
    public abstract DciGainInfo getDciGain();
    
    public abstract int setHdrFixMode(HdrFixModeInfo Info);
    
    public abstract HdrFixModeInfo getHdrFixMode(); 

    /**
     * Read-only; unlike the HDR fix mode above, it has no setter.
     */
    public abstract HdrInfo getSrcHdrInfo(); 
    
    /**
     * Capture has only setters, an enable flag and a CaptureInfo configuration; nothing here reads
     * capture state back.
     */
    public abstract int setCaptureEn(boolean bl);

    public abstract int setCapture(CaptureInfo Capture);

    /**
     * The saturation, hue, brightness and NR gains are each indexed by a line argument, and each
     * getter takes the same line index. setCtiGain below is the only gain in this group without
     * one.
     */
    public abstract int setSatGain(int line,int gain);

    public abstract int getSatGain(int line);
    
    public abstract int setHueGain(int line,int gain);
    
    public abstract int getHueGain(int line);
    
    public abstract int setBriGain(int line,int gain);
    
    public abstract int getBriGain(int line);
    
    public abstract int setNrGain(int line,int gain);
    
    public abstract int getNrGain(int line);
    
    public abstract int setCtiGain(int gain);
    
    public abstract int getCtiGain();

	/**
	 * Takes three colour components and a chip number; there is no getter for it.
	 */
	public abstract int setPixelPicture(int R, int G, int B, int ChipNum);

    /**
     * The only member here that accepts left, right, top and bottom bounds. getAvrRgbFromArea
     * takes no area argument and returns a ColorInfo.
     */
    public abstract int setWindowArea(int left, int right, int top, int bottom);
    public abstract ColorInfo getAvrRgbFromArea();

}
