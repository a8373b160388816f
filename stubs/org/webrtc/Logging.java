/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. There is no native log here: the switches only store what
 * was asked for.
 */
package org.webrtc;

import java.util.EnumSet;

public class Logging {

    public enum TraceLevel {
        TRACE_DEFAULT
    }

    public enum Severity {
        LS_INFO
    }

    private static String tracingPath;
    private static EnumSet<TraceLevel> tracingLevels = EnumSet.noneOf(TraceLevel.class);
    private static Severity debugOutputSeverity;

    public static synchronized void enableTracing(String path, EnumSet<TraceLevel> levels) {
        tracingPath = path;
        tracingLevels = EnumSet.copyOf(levels);
    }

    public static synchronized void enableLogToDebugOutput(Severity severity) {
        debugOutputSeverity = severity;
    }
}
