// Stand-in for Agora RTC SDK io.agora.rtc.mediaio.MediaIO (buffer/capture/content type enums).
package io.agora.rtc.mediaio;

/**
 * Each of the three enums pairs its constants with the int code that intValue returns.
 */
public class MediaIO {

    public enum BufferType {
        BYTE_BUFFER(1), BYTE_ARRAY(2), TEXTURE(3);

        private final int mValue;

        BufferType(int value) {
            mValue = value;
        }

        public int intValue() {
            return mValue;
        }
    }

    public enum CaptureType {
        UNKNOWN(-1), CAMERA(0), SCREEN(1);

        private final int mValue;

        CaptureType(int value) {
            mValue = value;
        }

        public int intValue() {
            return mValue;
        }
    }

    public enum ContentHint {
        NONE(0), MOTION(1), DETAILS(2);

        private final int mValue;

        ContentHint(int value) {
            mValue = value;
        }

        public int intValue() {
            return mValue;
        }
    }
}
