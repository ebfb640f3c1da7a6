/*
 * Stand-in for the native meeting engine's meeting-info messages: the meeting item as an
 * immutable value built with a builder.
 */
package com.belrozo.videobox.ptapp;

public final class MeetingInfoProtos {

    private MeetingInfoProtos() {
    }

    public static final class MeetingInfoProto {
        private final long meetingNumber;
        private final String password;

        private MeetingInfoProto(Builder builder) {
            meetingNumber = builder.meetingNumber;
            password = builder.password;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public long getMeetingNumber() {
            return meetingNumber;
        }

        public String getPassword() {
            return password;
        }

        public static final class Builder {
            private long meetingNumber;
            private String password = "";

            public Builder setMeetingNumber(long meetingNumber) {
                this.meetingNumber = meetingNumber;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public MeetingInfoProto build() {
                return new MeetingInfoProto(this);
            }
        }
    }
}
