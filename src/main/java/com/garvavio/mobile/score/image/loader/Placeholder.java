/*
 * Declares an empty, package-private class with no members.
 */
package com.garvavio.mobile.score.image.loader;

class Placeholder {
}
