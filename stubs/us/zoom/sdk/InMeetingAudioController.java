/*
 * Stand-in for the public meeting SDK API: the audio controller; only its microphone error type is used.
 */
package us.zoom.sdk;

public interface InMeetingAudioController {

    enum MobileRTCMicrophoneError {
        MICROPHONE_MUTED, MICROPHONE_NOT_FOUND
    }
}
