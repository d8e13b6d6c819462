// Stand-in for Agora RTC SDK io.agora.rtc.Constants (only the constant the app uses).
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;
}
