/*
 * Read-only access to three boolean flags on a protobuf message or on its builder.
 */
package com.garvavio.mobile.score.analysislanguage;

public interface FlagsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    boolean isSelected();

    boolean isVisible();

    boolean isEnabled();
}
