/*
 * Stand-in for the TV's native TV service: a Robolectric shadow of HitvManager's native methods,
 * and nothing else. The service is a TvService of plain in-memory state that answers the commands
 * of native_invoke; its start values come from stubs/tvservice.ini, the analog programs on the air
 * from stubs/air.txt.
 */
package com.selnelor.android.tvapi;

import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = HitvManager.class, isInAndroidSdk = false)
public class ShadowHitvManager {
	TvService service;
	private Object weakThis;

	/** Stands in for System.loadLibrary. */
	@Implementation
	protected static void __staticInitializer__() {
	}

	@Implementation
	protected void native_setup(Object weakThis) {
		this.weakThis = weakThis;
		service = new TvService(this);
	}

	@Implementation
	protected int native_invoke(Parcel request, Parcel reply) {
		request.setDataPosition(0);
		return service.invoke(request.readInt(), request, reply);
	}

	/** Sends an event up to the Java side, as the native service's callback does. */
	void post(int what, int arg1, int arg2, Object obj) {
		HitvManager.postEventFromNative(weakThis, what, arg1, arg2, obj);
	}
}
