// Stand-in for GY one-key login SDK com.g.gysdk.cta.ELoginThemeConfig: the authorisation page theme; the page is never shown here, so the Builder keeps nothing.
package com.g.gysdk.cta;

public class ELoginThemeConfig {

    private ELoginThemeConfig() {
    }

    public static class Builder {

        public Builder setStatusBar(int statusBarColor, int navigationBarColor, boolean isLightColor) {
            return this;
        }

        public Builder setAuthNavTextView(String navText, int navTextColor, int navTextSize, boolean navTextNormal,
                                          String navWebViewText, int navWebViewTextColor, int navWebViewTextSize) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            return this;
        }

        public Builder setPrivacyClauseText(String clauseName1, String clauseUrl1, String clauseName2, String clauseUrl2) {
            return this;
        }

        public ELoginThemeConfig build() {
            return new ELoginThemeConfig();
        }
    }
}
