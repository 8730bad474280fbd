/*
 * Carries one filter option: an enabled switch plus name, value, label, icon, color, hint and
 * extra text, read through getters with no setters. The constructor marks it with the inherited
 * itemType 1, the same number MatchInfo2 gives its ad entries.
 */
package com.garvavio.mobile.score.model;

import com.handmark.pulltorefresh.library.e_2;

public class FilterItem extends e_2 {
	boolean enabled;
	String name;
	String value;
	String label;
	String icon;
	String hint;
	String color;
	String extra;
	public boolean isEnabled() {
		return enabled;
	}
	public String getName() {
		return name;
	}
	public String getValue() {
		return value;
	}
	public String getLabel() {
		return label;
	}
	public String getIcon() {
		return icon;
	}
	public String getColor() {
		return color;
	}
	public String getHint(){
		return hint;
	}
	public String getExtra(){
		return extra;
	}
	/**
	 * Takes color before hint, the opposite of the getter order; both are Strings, so swapped
	 * arguments still compile.
	 */
	public FilterItem(boolean enabled, String name, String value,String label, String icon, String color, String hint, String extra) {
		super();
		this.itemType = 1;
		this.enabled = enabled;
		this.name = name;
		this.value = value;
		this.label = label;
		this.icon = icon;
		this.color = color;
		this.hint = hint;
		this.extra = extra;
	}
	
	
	
}
