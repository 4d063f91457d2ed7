/*
 * Stand-in for the TV's native DTV stack: a Robolectric shadow of HiDtvMediaPlayer's native
 * methods, and nothing else. Each player gets a DtvStack of plain in-memory state that answers
 * the commands of invoke; what the air carries comes from stubs/air.txt.
 */
package com.mimeren.dtv;

import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(value = HiDtvMediaPlayer.class, isInAndroidSdk = false)
public class ShadowHiDtvMediaPlayer {
	DtvStack stack;
	private Object weakThis;

	/** Stands in for System.loadLibrary and native_init. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected void native_setup(Object weakThis) {
		this.weakThis = weakThis;
		stack = new DtvStack(this);
	}

	@Implementation
	protected void setPlugins(String uri) throws IOException {
		if (!uri.matches("dtv-live://[\\w./-]+")) {
			throw new IOException("no player plugin for " + uri);
		}
	}

	@Implementation
	protected void _disconnect() {
		stack.disconnect();
	}

	@Implementation
	protected int native_invoke(Parcel request, Parcel reply) {
		request.setDataPosition(0);
		return stack.invoke(request.readInt(), request, reply);
	}

	/** Sends an event up to the Java side, as the native stack's callback does. */
	void post(int event, int arg1, int arg2, Object obj) {
		HiDtvMediaPlayer.postEventFromNative(weakThis, event, arg1, arg2, obj);
	}
}
