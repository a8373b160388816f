/*
 * A plain stand-in for the WebRTC media engine (org.webrtc), written from the SDK's callers; no
 * media, codecs or network transport. There is no GL program here: a shader is its vertex and
 * fragment source, and a uniform's location is its place among the uniforms the source declares.
 * None is made in this stand-in, as no frame is ever drawn.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlShader {

    private static final Pattern UNIFORM = Pattern.compile("\\buniform\\s+\\w+\\s+(\\w+)");

    private final List<String> uniforms = new ArrayList<>();

    GlShader(String vertexSource, String fragmentSource) {
        for (String source : new String[]{vertexSource, fragmentSource}) {
            Matcher matcher = UNIFORM.matcher(source);
            while (matcher.find()) {
                if (!uniforms.contains(matcher.group(1))) uniforms.add(matcher.group(1));
            }
        }
    }

    /** Throws RuntimeException for a uniform the sources do not declare, as the real shader does. */
    public int getUniformLocation(String label) {
        int location = uniforms.indexOf(label);
        if (location < 0) throw new RuntimeException("Could not locate uniform '" + label + "' in program");
        return location;
    }
}
