/*
 * Declares 3D control for a concrete subclass: mode, left/right swap, depth, view offset and
 * 3D-to-2D output. These are mostly getter and setter pairs; is3dEnable is read-only.
 */
package com.selnelor.android.tvapi;

public abstract class Video3D {

	public abstract boolean is3dEnable(); 

	public abstract int get3dMode(); 

	public abstract int set3dMode(int mode); 

	public abstract boolean getSwitchLR();
	
	public abstract int switchLR(boolean enable);

	public abstract int getDepth();

	public abstract int setDepth(int depth);

	public abstract int getView(); 
	public abstract int setView(int offset);
	public abstract boolean get3dto2d();
	public abstract int set3dto2d(int mode);
	}
