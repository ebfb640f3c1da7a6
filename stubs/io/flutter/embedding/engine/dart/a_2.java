/*
 * Stand-in for the Flutter embedding's DartExecutor: only gives out the engine's binary messenger.
 */
package io.flutter.embedding.engine.dart;

import lh.c_2;

public class a_2 {

    private final c_2 messenger = new c_2();

    /** The binary messenger (getBinaryMessenger). */
    public c_2 l() {
        return messenger;
    }
}
