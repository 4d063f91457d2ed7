/*
 * Width and height pair, set once by the constructor and read back through its two getters.
 */
package com.selnelor.dtv.pvrfileplay;

/**
 * Video resolution of a recorded file, in pixels.
 */
public class Resolution
{
	private int mWidth;

	private int mHeight;

	public Resolution(int width, int height)
	{
		mWidth = width;
		mHeight = height;
	}

	public int getWidth()
	{
		return mWidth;
	}

	public int getHeight()
	{
		return mHeight;
	}
}
