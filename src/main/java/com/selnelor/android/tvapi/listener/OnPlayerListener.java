/*
 * Callbacks for player events: the signal status, timing changes, sources plugged in or out, the
 * PC auto-adjust status, source selection and play locks.
 */
package com.selnelor.android.tvapi.listener;

import com.selnelor.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

/**
 * Player events of the TV service, registered with HitvManager.registerListener.
 */
public interface OnPlayerListener {
    void onSignalStatus(int signalStatus);

    void onTimmingChanged(TimingInfo timingInfo);

    /**
     * The source IDs arrive as Integer values in one list, so a single call can report several
     * sources.
     */
    void onSrcDetectPlugin(ArrayList<Integer> srcIDList);

    void onSrcDetectPlugout(ArrayList<Integer> srcIDList);

    void onPCAutoAdjustStatus(int status);

    void onSelectSource(int currSource);

    void onPlayLock(ArrayList<Integer> serviceIDList);
}
