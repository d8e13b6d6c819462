/*
 * Static helpers: starting screens with the extras each one reads, logging out, and small
 * formatting, device and view utilities. Screens start through start, which adds a new-task flag
 * when the context is not an Activity. isFastClick keeps one static timestamp for all callers.
 * Dates and times use fixed patterns in the China locale.
 */
package com.bradatec.qinliao.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.bradatec.qinliao.base.Constants;
import com.bradatec.qinliao.major.my.ui.LoginActivity;
import com.bradatec.qinliao.major.my.ui.PersonalinformationActivity;
import com.bradatec.qinliao.major.publicwidget.WebViewActivity;
import com.bradatec.qinliao.major.publicwidget.recharge.RechargeDialogActivity;
import com.bradatec.qinliao.major.publicwidget.video1v1.Video1v1ChatActivity;
import com.bradatec.qinliao.major.publicwidget.voice1v1.Voice1v1ChatActivity;
import com.bradatec.qinliao.major.square.ui.PlayVideoActivity;
import com.bradatec.qinliao.model.PreviewImg;
import com.bradatec.qinliao.model.SendCallBean;
import com.bradatec.qinliao.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Milliseconds.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Shared by every caller, so a click on one view blocks clicks on any other view within the
     * window.
     */
    private static long lastClickTime;

    /**
     * 防止连点:距离上次点击足够久才返回 true
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // True means the click is allowed. E.g. last click at 1000 ms: a click at 1400 gives false
        // and keeps 1000; one at 1500 gives true and moves the mark to 1500.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    private static void start(Context context, Intent intent) {
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开网页
     */
    public static void startWebView(Context context, String url, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", webTitle(url, type));
        intent.putExtra("type", type);
        start(context, intent);
    }

    private static String webTitle(String url, String type) {
        // type must not be null, since a switch on a null String throws NullPointerException.
        // Unknown types give an empty title.
        switch (type) {
            case "LOGIN":
                // For LOGIN the URL decides: the privacy policy constant shows its own title, and
                // any other URL shows the user agreement title.
                return Constants.PRIVACYPOLICY.equals(url) ? "隐私政策" : "用户协议";
            case "USERSERVICE":
                return "用户协议";
            case "PRIVACYPOLICY":
                return "隐私政策";
            case "RANK":
                return "排行榜";
            case "ONTV":
                return "如何上电视";
            case "INVITTATION":
                return "邀请好友";
            case "NOBLE":
                return "贵族中心";
            case "TASK":
                return "任务中心";
            case "RECAHARGE":
                return "充值协议";
            default:
                return "";
        }
    }

    /**
     * 个人主页
     */
    public static void StartPersonal(Context context, int userId) {
        Intent intent = new Intent(context, PersonalinformationActivity.class);
        intent.putExtra("mUserid", userId);
        start(context, intent);
    }

    /**
     * 发起视频通话
     */
    public static void StartVideo(SendCallBean bean, Context context) {
        start(context, callIntent(bean, context, Video1v1ChatActivity.class));
    }

    /**
     * 发起语音通话
     */
    public static void StartVoice(SendCallBean bean, Context context) {
        start(context, callIntent(bean, context, Voice1v1ChatActivity.class));
    }

    private static Intent callIntent(SendCallBean bean, Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("isCall", true);
        // recordId is passed as a String, not a number.
        intent.putExtra("recordId", "" + bean.getRecordId());
        intent.putExtra("UserId", Constants.UserId);
        intent.putExtra("ReceiveIcon", bean.getOppositeAvatarUrl());
        intent.putExtra("ReceiveName", bean.getOppositeNickname());
        intent.putExtra("ReceiveUserId", bean.getOppositeUserId());
        intent.putExtra("token", bean.getAgoraToken());
        // A null gender code becomes an empty string.
        intent.putExtra("genderCode", bean.getGenderCode() == null ? "" : bean.getGenderCode());
        intent.putExtra("roomId", bean.getRoomId());
        return intent;
    }

    /**
     * 播放动态里的视频
     */
    public static void PlayVideo(Context context, String url, int postsId, String type, int position) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", postsId);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        start(context, intent);
    }

    /**
     * 充值弹窗
     */
    public static void OpenRechargeDialog(Context context, String intentType, String scene) {
        Intent intent = new Intent(context, RechargeDialogActivity.class);
        intent.putExtra("IntentType", intentType);
        intent.putExtra("scene", scene);
        start(context, intent);
    }

    /**
     * 大图预览;未解锁的付费图片显示模糊图
     */
    public static void openExternalPreview(Activity activity, int position, ArrayList<PreviewImg> images) {
        List<LocalMedia> list = new ArrayList<>();
        for (PreviewImg img : images) {
            LocalMedia media = new LocalMedia();
            // The blurred image is used only when the item is not charged and has a non-empty blur
            // URL; otherwise the normal URL is used.
            boolean blur = !img.isCharge() && img.getGaussianBlurImage() != null && !img.getGaussianBlurImage().isEmpty();
            String path = blur ? img.getGaussianBlurImage() : img.getUrl();
            // 相册接口的地址是加密的（AESUtil），资料页的是明文
            String plain = AESUtil.decrypt(path);
            // If decryption returns null, the path is used as is.
            media.setPath(plain != null ? plain : path);
            list.add(media);
        }
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, list);
    }

    /**
     * 退出登录:清除登录信息,退出 IM,回到登录页
     */
    public static void LoginOut(Context context) {
        // Preferences are cleared with apply, asynchronously, while the in-memory fields below
        // reset at once.
        context.getSharedPreferences("tokenFile", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("isResign", Context.MODE_PRIVATE).edit().clear().apply();
        Constants.Token = "";
        Constants.UserId = 0;
        Constants.NickName = "";
        Constants.UserImg = "";
        Constants.User_mobile = "";
        // Gender resets to "man", not to an empty value.
        Constants.USERGENDER = "man";
        Constants.isResign = false;
        TIMLoginOut(context);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing activities, so Back cannot return into the
        // logged-out session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 退出 IM 登录
     */
    public static void TIMLoginOut(Context context) {
        // Both callbacks are empty: the result is ignored and logout goes on without waiting.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /**
     * 关闭软键盘
     */
    public static void closeInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // Falls back to the decor view when nothing has focus, so there is still a window token.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void CopyContent(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content));
        ToastUtils.showToast("复制成功");
    }

    public static int dip2px(float dp) {
        // Uses the system display metrics, so no context is needed. The +0.5 rounds to nearest,
        // e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode of this app's own package; 0 if the lookup fails.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 设备 IMEI,没有权限时为空字符串
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 距离现在多久:刚刚、x分钟前、x小时前、x天前,超过 30 天显示日期
     */
    public static String getDistanceTime(long time, long now) {
        // Seconds, with a floor of 0 so a future time reads as just now. E.g. 7,200,000 ms gives
        // 7200 s, which is at least 3600 and under 86400, so "2小时前".
        long diff = Math.max(0, now - time) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 30 * 86400L) {
            return diff / 86400 + "天前";
        }
        // Past 30 days, the date of time itself is shown, not the elapsed span.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 秒数转成 mm:ss,超过一小时为 HH:mm:ss
     */
    public static String secondToTime(long second) {
        // E.g. 3725 s: 1 hour, 2 minutes, 5 seconds gives 01:02:05, while 125 s gives 02:05.
        // Minutes stay under 60 because hours take the rest.
        long hours = second / 3600;
        long minutes = second % 3600 / 60;
        long seconds = second % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    public static boolean isChinese(String text) {
        // True when at least one char is in the Han script, not only when all are; an empty string
        // gives false.
        for (char c : text.toCharArray()) {
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /**
     * 高斯模糊显示网络图片
     */
    public static void showUrlBlur(SimpleDraweeView draweeView, String url, int iterations, int blurRadius) {
        if (url == null) {
            return;
        }
        // Fresco's postprocessor does the blur: the given number of box blur passes at the given
        // radius.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius))
                .build();
        // Passing the old controller lets Fresco reuse it instead of building a new one.
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(draweeView.getController())
                .setImageRequest(request)
                .build());
    }
}
