/*
 * Starts turn-by-turn driving navigation to a tracked device and keeps the destination in step
 * with that device's reported position. The device id, session cookie and refresh interval come
 * from the launching intent. Once the navigator reports a successful init, the device's realtime
 * location is fetched once or on a timer. Each fetch runs on a worker thread and its JSON reply is
 * parsed on the UI thread. A new or changed position triggers route calculation, and a successful
 * route starts GPS navigation.
 */
package com.map.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.NaviLatLng;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.ixbevel.utilslibrary.MetaDataUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

public class NavActivity extends BaseActivity {
    /**
     * Device id from the intent; it is put into the location request URL.
     */
    public String imei;
    /**
     * Sent unchanged as the Cookie header of each location request.
     */
    public String cookie;
    public static NavActivity navInstance;
    protected final List<NaviLatLng> eList = new ArrayList<>();
    /**
     * Last destination that was routed to; both stay null until the first position is parsed, so
     * the first fix always calculates a route.
     */
    private Double lat, lng;
    /**
     * Seconds between location fetches, from the intent extra; 0 (also the value when the extra is
     * absent) means a single fetch.
     */
    private int refreshTime = 0;
    /**
     * Only created in onInitNaviSuccess, so it is still null if navigation init never succeeded.
     */
    private Timer timer;
    /**
     * Handed to calculateDriveRoute as the list of waypoints between start and destination.
     */
    protected List<NaviLatLng> mWayPointList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        imei = intent.getStringExtra("imei");
        cookie = intent.getStringExtra("cookie");
        refreshTime = intent.getIntExtra("refreshTime", 0);
        // The listener is notified once the synthesizer has initialised; setParam and onClick use
        // mTts and expect it to be non-null.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);


    }

    /**
     * Clearing PARAMS first keeps settings from an earlier call from leaking into the chosen
     * engine's configuration.
     */
    private void setParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.TTS_DATA_NOTIFY, "1");
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }
    }

    /**
     * With these defaults setParam takes the cloud branch and uses this voice name.
     */
    private String voicer = "xiaoyan";
    private String mEngineType = "cloud";

    /**
     * 播放语音
     */
    public void onClick() {
        setParam();
        // startSpeaking returns an error code, with 0 meaning success; the code is only logged.
        int code = mTts.startSpeaking("终点改变，已为您重新规划路线", mTtsListener);
        Log.e("----", "" + code);
    }

    /**
     * 合成回调监听。
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            //实时音频流输出参考，21001 为合成音频数据事件
            if (21001 == eventType) {
                // The audio chunk only arrives when TTS_DATA_NOTIFY was set to "1" in setParam.
                byte[] buf = obj.getByteArray("buffer");
                Log.e("MscSpeechLog", "buf is =" + buf);
            }
        }
    };
    /**
     * Makes sure the navigator's voice guidance is started on the first processed fix only.
     */
    private boolean isSpeek = false;
    private SpeechSynthesizer mTts;//讯飞语音合成对象

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {

        @Override
        public void onInit(int code) {

        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 退出时销毁讯飞合成
        if (null != mTts) {
            // Speaking is stopped before the synthesizer is released.
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    @Override
    protected void onDestroy() {

        try {
            // timer is null if onInitNaviSuccess never ran; the catch absorbs the resulting
            // exception so super.onDestroy still runs.
            timer.cancel();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    int counter = 0;
    // Route planning strategy; stays the default if the conversion below throws.
    private int strategy = PathPlanningStrategy.DRIVING_DEFAULT;

    @Override
    public void onInitNaviSuccess() {
        super.onInitNaviSuccess();

        try {
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("TAG", "当前自动刷新时间 " + refreshTime);
        timer = new Timer();
        // With 0 there is one fetch and no task is scheduled. Otherwise the first run is immediate
        // and later runs are spaced by the interval in milliseconds, so refreshTime 10 gives a
        // 10,000 ms delay. Each tick starts a new network thread.
        if (refreshTime == 0) {
            getHttpInterface();
        } else {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getHttpInterface();
                }
            }, 0, refreshTime * 1000);
        }

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // 1 为实时 GPS 导航
        mAMapNavi.startNavi(1);
    }


    /**
     * 按键监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish is called, but the event still goes to super, so the default back handling
            // also runs.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the request on a new thread because network I/O is not allowed on the main thread. Only
     * a 200 response is parsed; other status codes are dropped without notice. The connection is
     * closed on every path.
     */
    public void getHttpInterface() {
        //在子线程中获取设备实时位置
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The server's base address is the manifest meta-data tracker_base_url.
                String str_url = MetaDataUtils.Companion.getMetaDataString(NavActivity.this, "tracker_base_url") + "/rest/rms/device/realtime/location?imei=" + imei + "&mapType=0&isNeedAddress=true";
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(str_url);
                    conn = (HttpURLConnection) url.openConnection();

                    conn.setRequestMethod("GET");// 提交模式
                    conn.setRequestProperty("accept", "application/json;charset=utf-8");
                    conn.setRequestProperty("content-type", "application/json");
                    conn.setRequestProperty("credentials", "include");
                    conn.setRequestProperty("Cookie", cookie);

                    // 开始连接请求
                    conn.connect();

                    if (conn.getResponseCode() == 200) {

                        //返回200，连接成功
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
                        //下面对获取到的输入流进行读取
                        StringBuilder response = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            response.append(line);
                        }
                        //解析得到的数据
                        getJson(response.toString());
                        //该干的都干完了,记得把连接断了
                        reader.close();
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }


    /**
     * Expects a body like {"deviceStatusBean":{"lat":...,"lng":...}}. lat and lng go through
     * String.valueOf before parseDouble, so both JSON numbers and numeric strings work.
     */
    public void getJson(String json) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //创建集合；
                List<NaviLatLng> list = new ArrayList<>();
                Double lat1, lng1;
                // A body without a position, or not JSON, is only logged; the route stays as it is.
                try {
                    JSONObject jsonObject = JSONObject.fromObject(json);
                    JSONObject deviceStatus = JSONObject.fromObject(jsonObject.get("deviceStatusBean"));
                    //返回经纬度
                    lat1 = Double.parseDouble(String.valueOf(deviceStatus.get("lat")));
                    lng1 = Double.parseDouble(String.valueOf(deviceStatus.get("lng")));
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // A stored position means this is a refresh: the route is recalculated only when
                // the new fix differs.
                if (lat != null && lng != null) {
                    String lat1Str = Double.toString(lat1);
                    String lng1Str = Double.toString(lng1);
                    String latStr = Double.toString(lat);
                    String lngStr = Double.toString(lng);

                    // Comparison is on Double.toString text, so 22.5431 against 22.5431 counts as
                    // unchanged and no route is calculated; any other value counts as a move.
                    if (lat1Str.equals(latStr) && lng1Str.equals(lngStr)) {
                        Log.e("全部相等", "sdfsdfsdfsdf");
                    } else {
                        Log.e("全部相等", "重新导航");
                        NaviLatLng endLatLng = new NaviLatLng(lat1, lng1);
                        //保存当前经纬度；
                        lat = lat1;
                        lng = lng1;
                        list.add(endLatLng);
                        // The new fix is the only destination; onCalculateRouteSuccess then starts
                        // navigation.
                        mAMapNavi.calculateDriveRoute(list, mWayPointList, strategy);
                    }
                } else {
                    // First fix: the position is stored and routed to unconditionally.
                    NaviLatLng endLatLng = new NaviLatLng(lat1, lng1);
                    //保存当前经纬度；
                    lat = lat1;
                    lng = lng1;
                    list.add(endLatLng);
                    mAMapNavi.calculateDriveRoute(list, mWayPointList, strategy);
                }

                if (!isSpeek) {
                    isSpeek = true;
                    mAMapNavi.startSpeak();
                }

            }
        });
    }
}
