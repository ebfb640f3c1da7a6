/*
 * Stand-in for the native meeting engine's conference messages: a user's audio status as an
 * immutable value built with a builder.
 */
package com.belrozo.videobox.confapp;

public final class ConfAppProtos {

    private ConfAppProtos() {
    }

    public static final class CmmAudioStatus {
        private final boolean isMuted;

        private CmmAudioStatus(boolean isMuted) {
            this.isMuted = isMuted;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public boolean getIsMuted() {
            return isMuted;
        }

        public static final class Builder {
            private boolean isMuted;

            public Builder setIsMuted(boolean isMuted) {
                this.isMuted = isMuted;
                return this;
            }

            public CmmAudioStatus build() {
                return new CmmAudioStatus(isMuted);
            }
        }
    }
}
