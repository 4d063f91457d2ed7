/*
 * Declares the source and display-window control that a concrete subclass must supply. This covers
 * selecting input sources per window, window geometry and focus, the boot source, and signal and
 * timing queries. It also covers teletext and closed-caption display drawn on an Android
 * SurfaceHolder. The class holds no state, so any call order lives in the implementation.
 */
package com.selnelor.android.tvapi;

import android.view.SurfaceHolder;

import com.selnelor.android.tvapi.vo.RectInfo;
import com.selnelor.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

public abstract class SourceManager {
    public abstract int selectSource(int window_id, int nSourId);

	public abstract int deselectSource(int windsour, boolean sel); 



    public abstract int setWindowRect(RectInfo Info, int window_id) ;
    public abstract int enableDualDisplay(boolean endual);
	
    public abstract int setDisplayOnLeft(boolean bLeft, int window_id);

    public abstract int setFocusWindow(int window_id);

    /**
     * The current source is requested per window id, while getSelectSourceId takes no argument;
     * nothing here says which window the latter reports.
     */
    public abstract int getCurSourceId(int windows_id);
    public abstract int getSelectSourceId();

    public abstract int setBootSource(int source);

    public abstract int getBootSource();
    public abstract ArrayList<Integer> getSourceList();
    public abstract ArrayList<Integer> getAvailSourceList();
    public abstract TimingInfo getTimingInfo() ;

    public abstract int getSignalStatus();
    public abstract boolean isDVIMode();
    
    public abstract boolean isMHLStatus();
    
    public abstract boolean isMHLPortInUse();
    
    public abstract int sendRcpKey(int keyCodes, boolean sourceid) ;
    
    public abstract int showTTX(int type);

    public abstract boolean isTTXVisible();

    public abstract int setTTXCommand(int cmd);

    /**
     * Teletext and captions each take their own SurfaceHolder, which the caller supplies.
     */
    public abstract int setTTXSurface(SurfaceHolder surface);

    /**
     * Caption enable is an int here, unlike the boolean visibility read by isCcVisible.
     */
    public abstract int setCcEnable(int bl);

    public abstract int getCcEnable();

    public abstract int showCc(int type);

    public abstract boolean isCcVisible();

    public abstract int setCcChannel(int channel);

    public abstract int getCcChannel();

    public abstract int setCcSurface(SurfaceHolder surface);
    
    public abstract ArrayList<Integer> getCcVchipInfo();
    
    public abstract boolean getGraphicMode();
}
