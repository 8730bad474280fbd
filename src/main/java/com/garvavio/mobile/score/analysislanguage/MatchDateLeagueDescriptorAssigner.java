/*
 * Callback for the descriptor build in MatchDateLeagueProto: it stores the finished file
 * descriptor in MatchDateLeagueProto.descriptor and returns null, so no extension registry is
 * added.
 */
package com.garvavio.mobile.score.analysislanguage;

final class MatchDateLeagueDescriptorAssigner implements com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
        MatchDateLeagueProto.descriptor = root;
        return null;
    }
}
