package com.garvavio.mobile.score.model;

/**
 * List row (itemType 1) of a label and a value. Has no setters, and neither value is checked
 * for null.
 */
public class LabelPair extends com.handmark.pulltorefresh.library.e_2 {
   String label;
   String value;

   public String getLabel() {
      return this.label;
   }

   public String getValue() {
      return this.value;
   }

   public LabelPair(String label, String value) {
      this.itemType = 1;
      this.label = label;
      this.value = value;
   }
}
