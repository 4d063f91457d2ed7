/*
 * Unchecked exception whose message embeds a method name and line number read from the current
 * thread's stack trace, and which writes both to the Android error log when it is built.
 */
package com.selnelor.dtv.exception;

import android.util.Log;

public class CInvokeRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public CInvokeRuntimeException(String strError) {
		super(new StringBuilder("error tip=").append(strError).append(",class=").append(getMethodName())
				.append(",line=").append(getLineNumber()).toString());

		Log.e("CInvokeRuntimeException", "class=" + getMethodName() + ",line=" + getLineNumber());
	}

	private static String getLineNumber() {
		// The fixed index 5 picks a frame by call depth, so adding or removing a call between the
		// throwing code and this helper changes which method and line get reported.
		int nLineNum = Thread.currentThread().getStackTrace()[5].getLineNumber();

		return "" + nLineNum;
	}

	private static String getMethodName() {
		return Thread.currentThread().getStackTrace()[5].getMethodName();
	}
}
