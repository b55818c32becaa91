/*
 * Serializable holder for a local video path and a mute flag.
 */
package app.video;

import java.io.Serializable;

public class VideoAdDetails implements Serializable {

    public String localVideoPath;

    public boolean videoMuted;

    public enum PosterMode {
        IMAGE,
        LAST_FRAME,
        NONE,
    }

    @Override
    public String toString() {
        // Fields this class does not hold are printed as fixed placeholders such as null, false
        // and 0. Only localVideoPath and videoMuted vary.
        return "VideoAdDetails [" +
                "videoUrl=null" +
                ", localVideoPath=" + localVideoPath +
                ", postRoll=null" +
                ", closeable=false" +
                ", skippable=false" +
                ", skippableAfter=0" +
                ", videoTrackingDetails= null" +
                ", isVideoMuted= " + videoMuted +
                "]";
    }

}
