package com.garvavio.mobile.score.model;

/**
 * List row (itemType 1) holding five strings kept in constructor order; getFirst to getFifth
 * return them by position. Nothing is checked, so nulls are stored as given.
 */
public class ScoreInfo extends com.handmark.pulltorefresh.library.e_2 {
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;

    public ScoreInfo(String fi,String se,String th,String fo,String fife){
        this.itemType = 1;
        this.first = fi;
        this.second= se;
        this.third =th;
        this.fourth =fo;
        this.fifth =fife;
    }
    public String getFifth() {
        return fifth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public String getFourth() {
        return fourth;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }
}
