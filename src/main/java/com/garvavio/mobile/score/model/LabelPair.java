package com.garvavio.mobile.score.model;

/**
 * Has no setters, and neither value is checked for null.
 */
public class LabelPair {
   String label;
   String value;

   public String getLabel() {
      return this.label;
   }

   public String getValue() {
      return this.value;
   }

   public LabelPair(String label, String value) {
      this.label = label;
      this.value = value;
   }
}
