/*
 * Receives the file descriptor built in InfoCupOuterClass's static block, stores it in that
 * class's fileDescriptor field, and registers no extensions.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        InfoCupOuterClass.fileDescriptor = root;
        return null;
    }
}
