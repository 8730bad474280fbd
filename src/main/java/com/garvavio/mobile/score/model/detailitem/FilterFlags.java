/*
 * Holds a set of boolean row flags plus a count; each constructor fills only its own subset, and
 * every other field stays false or 0.
 */
package com.garvavio.mobile.score.model.detailitem;

public class FilterFlags {
    public boolean enabled;
    public boolean selected;
    public boolean visible;

    public int count;
    public boolean expanded;

    public boolean checked;

    public FilterFlags(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    /**
     * Arguments arrive as expanded, enabled, checked, visible, selected, which is not the order
     * the fields are declared in, so callers must follow this order.
     */
    public FilterFlags(boolean isExpand2, boolean isEnable2, boolean isChecked2, boolean is_show, boolean isSelected2) {
        this.expanded =isExpand2;
        this.enabled = isEnable2;
        this.selected =isSelected2;
        this.checked =isChecked2;
        this.visible = is_show;
    }

    public FilterFlags(int figureStatus) {
        this.count = figureStatus;
    }

    /**
     * The first argument goes to enabled and the second to selected, so (true, false) gives an
     * enabled, unselected set.
     */
    public FilterFlags(boolean isEnabled, boolean enabled) {
        this.enabled = isEnabled;
        this.selected = enabled;
    }
}
