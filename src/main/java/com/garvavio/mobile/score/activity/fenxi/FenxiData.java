/*
 * Holds one row of analysis data: a kind code, an optional AdEntry and up to eight text labels.
 * Each constructor fills a different part, and the getters read the values back.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.garvavio.mobile.score.model.AdEntry;

class FenxiData extends FlagBase {
	int kind;
	AdEntry matchInfo;

	String label1;
	String label2;
	String label3;
	String label4;
	String label5;
    String label6;
    String label7;
    String label8;

	/**
	 * Sets only the inherited flag; kind stays 0 and every label stays null.
	 */
	public FenxiData(boolean flag) {
		super(flag);
	}

	public FenxiData(int kind) {
		this.kind = kind;
	}

    /**
     * Leaves kind at 0 and the flag false, so label rows share kind 0 with flag rows.
     */
    public FenxiData(String label1, String label2, String label3, String label4, String label5, String label6, String label7, String label8) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
    }

    /**
     * Fixes kind to 2, so getKind tells an AdEntry row apart from label rows.
     */
    public FenxiData(AdEntry model) {
		kind = 2;
		matchInfo = model;
	}

	public int getKind() {
		return kind;
	}

	public AdEntry getMatchInfo() {
		return matchInfo;
	}

	public String getLabel1() {
		return label1;
	}

	public String getLabel2() {
		return label2;
	}

	public String getLabel3() {
		return label3;
	}

	public String getLabel4() {
		return label4;
	}

	public String getLabel5() {
		return label5;
	}
    public String getLabel6() {
        return label6;
    }

    public String getLabel7() {
        return label7;
    }

    public String getLabel8() {
        return label8;
    }
}
