/*
 * Plays a one-shot SVGA animation for each queued text, one after another, in the given image
 * view. initAnimator creates the parser and the queue and installs the playback callback, so it
 * must run before startAnimator. startAnimator appends a text and starts decoding only when the
 * queue was empty. parseSVGA decodes the same remote animation every time and draws the head text
 * into it. When playback ends or decoding fails, the head entry is removed and the next one is
 * parsed, until the queue empties and stopSVGA halts the view.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class SvgaluckUtils {


    private Context context;
    private SVGAParser parser;
    private SVGAImageView svgaImage;
    /**
     * Pending texts in arrival order. Index 0 is the text being decoded or played, and it stays in
     * the list until its playback finishes or its decode fails.
     */
    private ArrayList<String> stringList;

    public SvgaluckUtils(Context context, SVGAImageView svgaImage) {
        this.context = context;
        this.svgaImage = svgaImage;
    }


    public void initAnimator() {
        parser = new SVGAParser(context);
        stringList = new ArrayList<>();
        // Each animation plays once, so onFinished fires once per text and moves the queue on.
        svgaImage.setLoops(1);
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.e("setCallback", "onPause");
            }
            @Override
            public void onFinished() {
                // Example: with queue [a, b], finishing a leaves [b] and parses b; finishing b
                // leaves [] and stops the view.
                if (stringList != null && stringList.size() > 0) {
                    stringList.remove(0);
                    if (stringList != null && stringList.size() > 0) {
                        parseSVGA();
                    }else {
                        stopSVGA();
                    }
                }else {
                    stopSVGA();
                }
            }
            @Override
            public void onRepeat() {
                Log.e("setCallback","onRepeat="+stringList.size());
                stopSVGA();
            }

            @Override
            public void onStep(int frame, double percentage) {
                Log.e("setCallback","onRepeat="+stringList.size());
            }
        });
    }

    public void startAnimator(String count) {
        // Inserting at index size() appends, so texts play in the order they arrive.
        stringList.add(stringList.size(), count);
        // Size 1 means the queue was empty and nothing was running. Otherwise the running chain
        // reaches this entry later through onFinished or onError.
        if (stringList.size() == 1) {
            parseSVGA();
        }
    }

    private void stopSVGA() {
        if (svgaImage.isAnimating()) {
            // Stops only when nothing is left to play, so a call while texts are still queued
            // leaves the view running.
            if (stringList.size() == 0)
                svgaImage.stopAnimation();
        }
    }


    private void parseSVGA() {
        if (stringList.size() > 0) {
            try {
                parser.decodeFromURL(new URL("https://video.app.example/D9D454CC3C64BF20273213849819FFAA.svga"), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                        // Reads the head at completion time. It is still the text this decode was
                        // started for, because entries are removed only after playback or on
                        // error.
                        SpannableStringBuilder spannable = new SpannableStringBuilder("" + stringList.get(0));
                        // Colour at most the first four characters; shorter texts are coloured whole
                        spannable.setSpan(new ForegroundColorSpan(Color.YELLOW), 0, Math.min(4, spannable.length()), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        TextPaint textPaint = new TextPaint();
                        textPaint.setColor(Color.YELLOW);
                        // The size is in pixels, the unit TextPaint takes.
                        textPaint.setTextSize(60);
                        StaticLayout layout = new StaticLayout(spannable, 0, spannable.length(), textPaint, 0, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                        // The layout replaces the layer keyed "img_123", so the text shows only if
                        // the animation has a layer with that key.
                        dynamicEntity.setDynamicText(layout, "img_123");
                        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();

                    }

                    @Override
                    public void onError() {
                        // A failed decode drops its text and goes on to the next, so one bad
                        // download does not hold up the texts behind it.
                        if (stringList.size() > 0) {
                            stringList.remove(0);
                            parseSVGA();
                        }else {
                            stopSVGA();
                        }
                    }
                });
            } catch (MalformedURLException e) {
                // A malformed URL is only printed, and the queue is left as it is.
                e.printStackTrace();
            }
        }else {
            stopSVGA();
        }
    }
}
