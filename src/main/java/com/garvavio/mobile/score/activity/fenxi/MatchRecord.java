/*
 * Holds up to eight text labels for one record row, each read back through its own getter.
 */
package com.garvavio.mobile.score.activity.fenxi;

class MatchRecord {
    String label1, label2, label3, label4;

    String label5;
    String label6;
    String label7;
    String label8;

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

    /**
     * Fills only label1 to label4, so label5 to label8 stay null for records built here.
     */
    public MatchRecord(String label1, String label2, String label3,
                       String label4) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * Assigns label4 last instead of in argument order; the result is the same, because each field
     * is set exactly once.
     */
    public MatchRecord(String label1, String label2, String label3,
                       String label4, String label5, String label6, String label7, String label8) {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label4 = label4;
    }
}
