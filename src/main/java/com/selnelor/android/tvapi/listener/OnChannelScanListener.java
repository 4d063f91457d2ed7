/*
 * Four callbacks describe a channel scan: a start, then progress reports carrying the current
 * frequency, then each program locked, then a finish.
 */
package com.selnelor.android.tvapi.listener;

import com.selnelor.android.tvapi.vo.ChannelScanInfo;
import com.selnelor.android.tvapi.vo.TvProgram;

/**
 * Scan events of the TV service, registered with HitvManager.registerListener.
 */
public interface OnChannelScanListener {
    void onChannelScanStart();

    void onChannelScanProgress(ChannelScanInfo info);

    void onChannelScanLock(TvProgram program);

    void onChannelScanFinish();
}
