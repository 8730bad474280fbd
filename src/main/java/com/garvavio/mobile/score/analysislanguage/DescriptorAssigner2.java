/*
 * Receives the file descriptor once protobuf has built it, stores it in LqSbDetailProto, and
 * supplies no extension registry.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class DescriptorAssigner2 implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        LqSbDetailProto.descriptor = root;
        return null;

    }
}
