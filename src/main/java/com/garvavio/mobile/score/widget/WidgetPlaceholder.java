/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.garvavio.mobile.score.widget;

class WidgetPlaceholder {
}
