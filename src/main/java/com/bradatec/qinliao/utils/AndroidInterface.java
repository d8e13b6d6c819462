/*
 * Bridges JavaScript calls from a page hosted in AgentWeb to native actions. A WebView invokes
 * @JavascriptInterface methods on a background thread, so each method posts a Runnable to a
 * main-looper Handler and does its work there. That work is either posting an EventBus Event
 * tagged with a fixed string, or parsing a JSON argument and then starting an activity or a share.
 * Most methods first check Utils.isFastClick and drop the call when it returns false; closeAlert,
 * CallActionToUserInfoDetail and CallActionTaskCenterSign skip that check.
 */
package com.bradatec.qinliao.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.orhanobut.logger.Logger;
import com.bradatec.qinliao.major.my.ui.BindBankActivity;
import com.bradatec.qinliao.major.publicwidget.recharge.RechargeDialogActivity;
import com.bradatec.qinliao.utils.event.Event;
import com.bradatec.qinliao.utils.event.EventBusUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidInterface {
    private AgentWeb               agent;
    private Context context;
    private String type;

    public AndroidInterface(AgentWeb agent, Context context, String type) {
        this.agent = agent;
        this.context = context;
        this.type = type;
    }

    /**
     * Bound to the main looper, so event dispatch and startActivity run on the UI thread rather
     * than on the bridge thread that made the call.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());


    @JavascriptInterface
    public void closeAlert(String msg) {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                // The msg argument is ignored, and only the tag is sent.
                EventBusUtil.sendEvent(new Event<>("CLOSEALERT"));

            }
        });
    }

    @JavascriptInterface
    public void CallActionToUserInfoDetail(String arg){
        deliver.post(new Runnable() {
            @Override
            public void run() {
                Logger.d(arg);
                // userId stays 0 when arg is null or has no userId key, because optInt returns 0
                // for an absent key. For example, {} gives 0, and StartPersonal is still called
                // with it. Malformed JSON throws before StartPersonal, so nothing opens.
                int userId = 0;
                try {
                    if (arg !=null){
                        JSONObject data = new JSONObject(arg);
                        userId = data.optInt("userId");
                    }
                    Utils.StartPersonal(context,userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @JavascriptInterface
    public void CallActionTaskSetUserInfo(String msg) {
        // The event is sent only when Utils.isFastClick() returns true; otherwise the call is
        // dropped silently.
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    EventBusUtil.sendEvent(new Event<>("CallActionTaskSetUserInfo"));
                }
            });
        }
    }

    @JavascriptInterface
    public void CallActionTaskInviteFriend(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    EventBusUtil.sendEvent(new Event<>("CallActionTaskInviteFriend"));
                }
            });
        }

    }

    @JavascriptInterface
    public void CallActionTaskHomePage(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    EventBusUtil.sendEvent(new Event<>("CallActionTaskHomePage"));
                }
            });
        }

    }

    @JavascriptInterface
    public void CallActionTaskCenterSign(String msg) {
        // Unlike the neighbouring task methods, this one has no isFastClick gate, so every call
        // posts the event.
        deliver.post(new Runnable() {
            @Override
            public void run() {
                Logger.d("CallActionTaskCenterSign");
                EventBusUtil.sendEvent(new Event<>("CallActionTaskCenterSign"));
            }
        });

    }

    @JavascriptInterface
    public void CallActionTaskRealityAuth(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    EventBusUtil.sendEvent(new Event<>("CallActionTaskRealityAuth"));

                }
            });
        }
    }

    @JavascriptInterface
    public void CallActionWithdraw(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    // The tag CALLWITHDRAW differs from the method name, and subscribers must
                    // match this exact string.
                    EventBusUtil.sendEvent(new Event<>("CALLWITHDRAW"));
                }
            });
        }
    }

    @JavascriptInterface
    public void CallSavePhotoToAlbum(String url) {

        if (Utils.isFastClick()) {

            deliver.post(new Runnable() {
                @Override
                public void run() {

                    Logger.d(url);
                    String photoUrl = "";
                    try {
                        // The url parameter is really a JSON object. getString throws when
                        // PhotoToAlbumUrl is missing, so no event is sent in that case or for
                        // non-JSON input.
                        JSONObject data = new JSONObject(url);
                        photoUrl = data.getString("PhotoToAlbumUrl");
                        EventBusUtil.sendEvent(new Event<>("PHOTOTOALBUM", photoUrl));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }


    }

    @JavascriptInterface
    public void CallActionBindBankCard(String msg) {

        if (Utils.isFastClick()) {

            deliver.post(new Runnable() {
                @Override
                public void run() {
                    // The activity is started directly from the stored context, with no intent
                    // flags added.
                    context.startActivity(new Intent(context, BindBankActivity.class));
                }
            });
        }

    }

    @JavascriptInterface
    public void CallActionSignSuccess(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(msg);

                    // A null msg still sends the event, with coinNum 0. A missing coinNum key also
                    // yields 0.
                    int coinNum = 0;
                    try {
                        if (msg !=null){
                            JSONObject data = new JSONObject(msg);
                            coinNum = data.optInt("coinNum");
                        }
                        EventBusUtil.sendEvent(new Event<>("CallActionSignSuccess",coinNum));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    @JavascriptInterface
    public void CallShareToWechatSession(String msg) {

        if (Utils.isFastClick()) {

            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(msg);
                    try {
                        // webpageUrl, title and description are all required; if any is missing,
                        // getString throws and nothing is shared.
                        JSONObject data = new JSONObject(msg);
                        String jumpTo = data.getString("webpageUrl");
                        String title = data.getString("title");
                        String descContext = data.getString("description");
                        // Compared with CallShareToWechatTimeline, the only differences are the
                        // second argument, 0 instead of 1, and no newline before the title.
                        ShareUtil.share(context, 0, "" + title, "" + descContext, "", "" + jumpTo, 4);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }

    @JavascriptInterface
    public void CallShareToWechatTimeline(String msg) {

        if (Utils.isFastClick()) {

            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(msg);
                    try {
                        JSONObject data = new JSONObject(msg);
                        String jumpTo = data.getString("webpageUrl");
                        String title = data.getString("title");
                        String descContext = data.getString("description");
                        // Here the title is prefixed with a newline and the second argument is 1.
                        ShareUtil.share(context, 1, "\n" + title, "" + descContext, "", "" + jumpTo, 4);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


    }





    @JavascriptInterface
    public void rechargeNobleDialog(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    Logger.d(msg);
                    String level = "";
                    try {
                        JSONObject data = new JSONObject(msg);
                        // A missing level key throws, so the recharge activity is not opened.
                        // Otherwise level is passed alongside IntentType "VIP".
                        level = data.getString("level");
                        Intent intent = new Intent(context, RechargeDialogActivity.class);
                        intent.putExtra("IntentType", "VIP");
                        intent.putExtra("level", level + "");
                        context.startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // This runs outside the posted Runnable, so it logs the bridge thread that made the
            // call, not the main thread.
            Log.i("Info", "Thread:" + Thread.currentThread());
        }

    }

    @JavascriptInterface
    public void goBack(String msg) {
        if (Utils.isFastClick()) {
            deliver.post(new Runnable() {
                @Override
                public void run() {
                    // The page's back request becomes an H5GOBACK event; whatever subscribes to
                    // that tag decides what going back means.
                    EventBusUtil.sendEvent(new Event<>("H5GOBACK"));

                }
            });
            Log.i("Info", "Thread:" + Thread.currentThread());

        }
    }





}
