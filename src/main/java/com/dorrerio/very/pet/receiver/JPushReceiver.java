/*
 * Handles JPush broadcasts by comparing the intent action with fixed action strings. A
 * registration broadcast stores the id and posts an event. A custom message posts an event and,
 * for a user with a stored token, is parsed into a PushMessageEntity and shown as a local
 * notification. Tapping that notification broadcasts NOTIFICATION_OPENED back to this receiver
 * with the entity JSON under "content". That tap starts MainActivity when no task is based on it,
 * or brings that task forward and opens the message list. Every other action is only logged.
 */
package com.dorrerio.very.pet.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorrerio.very.pet.R;
import com.dorrerio.very.pet.data.DataSharedPreferences;
import com.dorrerio.very.pet.entities.PushMessageEntity;
import com.dorrerio.very.pet.entities.ReceivedPushEvent;
import com.dorrerio.very.pet.entities.RegisterIdEntity;
import com.dorrerio.very.pet.uis.activities.MainActivity;
import com.dorrerio.very.pet.uis.activities.operate.MessagesListActivity;
import com.leo.afbaselibrary.utils.AFUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The constant is on the left of equals, so a null action falls through to the final
        // logging branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            if (bundle!=null) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
                DataSharedPreferences.setJPushId(regId);
                EventBus.getDefault().post(new RegisterIdEntity());
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            if (bundle!=null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                String token = DataSharedPreferences.getToken();
                // The event goes out before the token check, so listeners hear every message; only
                // the notification needs a stored token.
                EventBus.getDefault().post(new ReceivedPushEvent());
                if (!TextUtils.isEmpty(token)) {
                    processCustomMessage(context, bundle);
                }

            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            if (bundle!=null) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            // The bundle is not null-checked here; a null bundle throws inside openNotification's
            // try block, the exception is printed, and nothing opens.
            openNotification(context, bundle);
            //打开自定义的Activity
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            if (bundle!=null) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            }
        } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[" + "MyReceiver" + "]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }
    //打开通知处理函数。
    private void openNotification(Context context, Bundle bundle){
        try {
            Gson gson = new Gson();
            String json = bundle.getString("content");
            // A bundle without "content" gives a null string, which Gson turns into a null entity,
            // so the method returns early.
            PushMessageEntity entity = gson.fromJson(json, PushMessageEntity.class);
            if (entity==null){
                return;
            }
            Integer exsitMianActivity = isExsitMianActivity(context);
            Intent intent;
            // -1 means no running task has MainActivity as its base activity.
            if (exsitMianActivity==null||exsitMianActivity==-1){
                intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("pushEntity", entity.getMessage());
            } else {
                // The existing task is brought forward first and the message list then opens on
                // top of it; note the extra key is "value_1" here but "pushEntity" in the other
                // branch.
                foregroundTask(context, exsitMianActivity);
                intent = new Intent(context, MessagesListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("value_1", entity.getMessage());
            }
            // Both branches add FLAG_ACTIVITY_NEW_TASK, which is needed because a receiver's
            // context is not an activity.
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void foregroundTask(Context context, int runningTaskInfo) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am!=null){
            am.moveTaskToFront(runningTaskInfo, ActivityManager.MOVE_TASK_WITH_HOME);
        }

    }

    private Integer isExsitMianActivity(Context context){
        // Stays -1 for a null context, when MainActivity does not resolve, or when no task
        // matches.
        Integer taskId = -1;
        if (context==null){
            return taskId;
        }
        Intent intent = new Intent(context, MainActivity.class);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager()); // 获取可能启动"intent"的资源名
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am!=null){
                // Only the 100 most recent tasks are checked, and the first task whose base
                // activity is MainActivity wins.
                List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100); // 获取最近的100个任务的信息
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                    if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                        taskId = taskInfo.id;
                        break; // 跳出循环，优化效率
                    }
                }
            }

        }
        return taskId;
    }

    /**
     * A static counter shared by all receiver instances; it starts again from zero whenever the
     * process restarts.
     */
    private static int notifIndex;
    /**
     * 处理自定义消息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        if (bundle==null){
            return;
        }
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        Gson gson = new Gson();
        try {
            // Malformed JSON throws here; a null message yields a null entity, so
            // showMoreNotification throws on getTitle. Both are caught below.
            PushMessageEntity entity = gson.fromJson(message, PushMessageEntity.class);
            showMoreNotification(context, entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMoreNotification(Context context, PushMessageEntity messageEntity){
        Intent intent = new Intent();
        // An explicit intent back to this receiver with the open action, so a tap is routed to
        // openNotification with the entity re-serialized under "content".
        intent.setClass(context, JPushReceiver.class);
        intent.setAction("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.putExtra("content", new Gson().toJson(messageEntity));
        // Each notification gets a new request code, so FLAG_UPDATE_CURRENT cannot overwrite the
        // extras of an earlier pending notification; for example, the first gets 1 and the second
        // gets 2.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, getNextNoticeNum(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String importanceChannel = AFUtil.getAppProcessName(context)+":jpush";
        // Channels exist only from Android O on; below that, the channel id given to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel(importanceChannel, ":jpush", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager!=null){
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, importanceChannel)
                .setAutoCancel(true)
                        .setContentTitle(messageEntity.getTitle())
                        .setContentText(messageEntity.getContent())
                        .setContentIntent(contentIntent)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageEntity.getContent()));
        Notification notification = builder.build();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    if (manager!=null){
            // The id is the current milliseconds truncated to int, so notifications stack rather
            // than replace each other unless two share a millisecond.
            manager.notify((int) System.currentTimeMillis(),notification);
        }
    }

    public static int getNextNoticeNum(){
        // Pre-increment, so the first call returns 1.
        notifIndex++;
        return notifIndex;
    }
}
