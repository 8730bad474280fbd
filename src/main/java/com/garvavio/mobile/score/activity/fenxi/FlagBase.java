/*
 * Carries one boolean flag, which is false unless set through the constructor.
 */
package com.garvavio.mobile.score.activity.fenxi;

class FlagBase {

	boolean flag;

	public FlagBase() {
	}

	public FlagBase(boolean flag) {
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}
}
