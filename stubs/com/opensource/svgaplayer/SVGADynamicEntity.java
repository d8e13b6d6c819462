// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGADynamicEntity: the texts that replace keyed layers.
package com.opensource.svgaplayer;

import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, StaticLayout> mDynamicTexts = new HashMap<>();

    public void setDynamicText(StaticLayout layoutText, String forKey) {
        mDynamicTexts.put(forKey, layoutText);
    }
}
