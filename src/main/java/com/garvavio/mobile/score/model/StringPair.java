/*
 * Holds two strings fixed at construction and hands them back through getters; neither is checked
 * for null.
 */
package com.garvavio.mobile.score.model;

public class StringPair {
   String first;
   String second;

   public StringPair(String first, String second) {
      this.first = first;
      this.second = second;
   }

   public String getFirst() {
      return this.first;
   }

   public String getSecond() {
      return this.second;
   }
}
