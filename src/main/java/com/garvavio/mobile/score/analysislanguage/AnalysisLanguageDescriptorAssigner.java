/*
 * Stores the built file descriptor in AnalysisLanguageProto.descriptor; returning null means no
 * extensions are registered.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

final class AnalysisLanguageDescriptorAssigner implements
        Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        AnalysisLanguageProto.descriptor = root;
        return null;
    }
}
