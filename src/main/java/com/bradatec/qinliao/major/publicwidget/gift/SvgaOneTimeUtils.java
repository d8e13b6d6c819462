/*
 * Plays an SVGA animation from the app's assets once in one view: initAnimator builds the parser,
 * and startAnimator decodes the asset asynchronously, then shows and starts it, or stops the view
 * if decoding fails.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.content.Context;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class SvgaOneTimeUtils {
    private SVGAParser parser;
    private SVGAImageView svgaImage;
    private Context context;

    public SvgaOneTimeUtils(Context context, SVGAImageView svgaImageView) {
        this.context = context;
        this.svgaImage = svgaImageView;
    }

    /**
     * Must run before startAnimator, since parser stays null until here; setLoops(1) makes each
     * started animation play one time.
     */
    public void initAnimator() {
        parser = new SVGAParser(context);
        svgaImage.setLoops(1);
    }

    public void startAnimator(String svgaPath) {
        parseSVGA(svgaPath);
    }

    private void stopSVGA() {
        svgaImage.stopAnimation();
    }

    private void parseSVGA(String svgaPath) {
        parser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The drawable is set before startAnimation, so playback uses the newly decoded
                // clip.
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImage.setImageDrawable(drawable);
                svgaImage.startAnimation();
            }

            @Override
            public void onError() {
                stopSVGA();
            }
        });
    }
}
