package app.proto;

import com.google.protobuf.i1_2;

/**
 * Marker interface extending {@link i1_2}.
 */
public interface MessageLiteOrBuilderMarker extends i1_2 {
}
