/*
 * Empty value class with no fields or methods, taken as the argument of setCapture.
 */
package com.selnelor.android.tvapi.capture;

public class CaptureInfo {
}
