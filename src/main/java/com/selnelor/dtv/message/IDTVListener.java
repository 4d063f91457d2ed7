/*
 * A single callback that receives a message ID, two ints and an Object.
 */
package com.selnelor.dtv.message;

/**
 * Receives the DTV events subscribed with DTV.subScribeEvent.
 */
public interface IDTVListener
{
	void notifyMessage(int messageID, int param1, int parm2, Object obj);
}
