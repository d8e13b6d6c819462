/*
 * Plays SVGA animations from network addresses one after another in a single SVGAImageView. The
 * head of the list is the animation being parsed or played. startAnimator starts parsing only when
 * the list was empty. Each finish, parse error or bad address calls playNext, which drops the head
 * and then starts the next animation or clears the view.
 */
package com.bradatec.qinliao.major.publicwidget.gift;

import android.content.Context;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * 播放礼物的 SVGA 动画（网络地址）。连续送的礼物排队，上一个播完再播下一个。
 */
public class SvgaUtils {

    private Context context;
    private SVGAParser parser;
    private SVGAImageView svgaImage;
    private ArrayList<String> stringList;

    public SvgaUtils(Context context, SVGAImageView svgaImage) {
        this.context = context;
        this.svgaImage = svgaImage;
    }

    /**
     * 必须先于 startAnimator 调用。
     */
    public void initAnimator() {
        parser = new SVGAParser(context);
        stringList = new ArrayList<>();
        // One loop per animation, so onFinished fires after a single play and moves the queue on.
        svgaImage.setLoops(1);
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                //播完一个，出队后播下一个
                playNext();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    public void startAnimator(String svgaUrl) {
        stringList.add(svgaUrl);
        // A size of 1 after adding means nothing was playing; otherwise the new address just
        // waits. Example: with A playing, adding B and C gives size 3; when A finishes, A is
        // removed and B is parsed.
        if (stringList.size() == 1) {
            parseSVGA();
        }
    }

    private void playNext() {
        if (stringList.size() > 0) {
            stringList.remove(0);
        }
        if (stringList.size() > 0) {
            parseSVGA();
        } else {
            svgaImage.stopAnimation();
            svgaImage.setImageDrawable(null);
        }
    }

    private void parseSVGA() {
        try {
            parser.decodeFromURL(new URL(stringList.get(0)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaImage.setImageDrawable(new SVGADrawable(videoItem));
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                    //解析失败跳过这个
                    playNext();
                }
            });
        } catch (MalformedURLException e) {
            playNext();
        }
    }
}
