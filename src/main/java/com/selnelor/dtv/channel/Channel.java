/*
 * A Service that is also editable through IChannelEdit and has an id and a channel number; the
 * constants bound PIDs, volume and name length.
 */
package com.selnelor.dtv.channel;

import com.selnelor.dtv.network.service.Service;

/**
 * channel
 */
public abstract class Channel extends Service implements IChannelEdit {

    public static final int MAX_PID_NUM = 8191;

    public static final int MAX_VOLUME_NUM = 100;

    public static final int MAX_CHANNEL_NAME_LENGTH = 32;

    public abstract int getChannelID();

    public abstract int getChannelNo();
}
