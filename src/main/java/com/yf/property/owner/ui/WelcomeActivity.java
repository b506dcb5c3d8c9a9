/*
 * Runs a splash screen that shows an advertisement, waits three seconds, takes a location fix, and
 * then logs in with the stored credentials or opens the login screen. onCreate builds the location
 * client and the three DAOs, reads the saved name and password, requests the advertisement and
 * starts the timer thread. The location listener stores the fix in AppHolder and either calls
 * dao.login or toLogin. Request callbacks carry the flow on: code 0 opens the main screen, code 1
 * registers push and calls initDao.init, and code 5 shows the ad. The flags waitOver, stopped and
 * located tie this flow to onStop and onRestart.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.beanu.arad.Arad;
import com.beanu.arad.utils.AnimUtil;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.AdvertisementDao;
import com.yf.property.owner.dao.InitDao;
import com.yf.property.owner.dao.LoginDao;
import com.yf.property.owner.ui.model.LocationModel;

public class WelcomeActivity extends MyTooBarActivity {
    /**
     * Like initDao and advertisementDao, this is built with this activity, whose onRequestSuccess
     * and onRequestFaild handle the outcomes.
     */
    LoginDao dao;
    InitDao initDao;
    AdvertisementDao advertisementDao;  //广告
    @InjectView(R.id.img_welcome)
    ImageView imgWelcome; //欢迎页广告图片

    TagAliasCallback callback;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        ButterKnife.inject(this);
        // The client must exist before its listener is registered, and before initLocation or
        // onStop use it.
        mLocationClient = new LocationClient(getApplicationContext()); // 设置定位条件
        mLocationClient.registerLocationListener(myListener); // 注册监听函数

        dao = new LoginDao(this,getApplicationContext());
        initDao = new InitDao(this);
        advertisementDao = new AdvertisementDao(this);
        // These are read before any request goes out. The location listener later checks both to
        // choose between logging in and the login screen.
        username = Arad.preferences.getString("userName");
        password = Arad.preferences.getString("password");
        // The code 5 branch of onRequestSuccess reads advertisementDao's list. This request is not
        // held back by the timer.
        advertisementDao.requestAdvertisement("PPT_TRANSITION_PAGE");
        // Runs the three-second wait off the UI thread; initLocation and the waitOver assignment then
        // run on the UI thread, where onStop and onRestart run.
        new Thread() {
            @Override
            public void run() {
                try {
                    // If the sleep is interrupted, the stack trace is printed and the flow goes on
                    // as though the wait had ended.
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Not while the screen is hidden: onRestart starts location on return.
                        if (!stopped) {
                            initLocation();
                        }
                        // waitOver gates onRequestFaild. A failure reported before this point, such as
                        // from the advertisement request, does not leave the splash screen.
                        waitOver = true;
                    }
                });

            }
        }.start();
    }

    private String username;
    private String password;

    /**
     * finish takes the splash screen off the back stack, so back does not return to it. toLogin
     * works the same way.
     */
    private void toMain () {

        startActivity(new Intent(this, MainActivity.class));
        AnimUtil.intentSlidIn(this);
        finish();
    }

    private void toLogin () {
        startActivity(new Intent(this, LoginActivity.class));
        AnimUtil.intentSlidIn(this);
        finish();
    }


    /**
     * 请求成功
     *
     * @param requestCode
     */
    @Override
    public void onRequestSuccess (int requestCode) {
        super.onRequestSuccess(requestCode);
        if (requestCode == 0) {
            toMain();
        }
        if(requestCode==1) {
            /**alias:代表别名**/
            JPushInterface.resumePush(this);// 唤醒极光推送
            // The push alias is the member id of AppHolder's current member.
            JPushInterface.setAlias(this, AppHolder.getInstance().getMember().getMemberId(), callback);
            // Push was already resumed above with this context. It is resumed again here with the
            // application context if the service still reports that it is stopped.
            if (JPushInterface.isPushStopped(getApplicationContext())) // 判断是否属于停止状态
            {
                JPushInterface.resumePush(getApplicationContext());
            }
            initDao.init();
        }
        if(requestCode==5){
            // Only the first advertisement is shown. The placeholder stays while the image loads,
            // and the default image remains when the list is empty.
            if(advertisementDao.getAdvertisementList().size()>0){
                Arad.imageLoader.load(advertisementDao.getAdvertisementList().get(0).getImgUrl()).placeholder(R.drawable.welcome_mr_img).into(imgWelcome);
            }
        }
    }

    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();

    Boolean waitOver = false; // 等待结束后为true（隐藏时定位到onRestart才开始）
    boolean stopped; // onStop后、onRestart前为true
    boolean located; // 已收到定位结果

    /**
     * 请求错误
     *
     * @param errorNo
     * @param errorMessage
     */
    @Override
    public void onRequestFaild (String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        if(waitOver){
            toLogin();
        }
    }

    @Override
    protected void onStop() {
        // Location stops whenever the screen is hidden; onRestart starts it again on return if
        // the wait is over and no fix has come yet.
        super.onStop();
        stopped = true;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        stopped = false;
        // Both checks keep location from starting twice. Before the wait ends, the timer starts
        // it. After a result arrives, the login choice has already been made.
        if (waitOver && !located) {
            initLocation();
        }
    }

    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setAddrType("all");//返回的定位结果包含地址信息
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIgnoreKillProcess(false);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        mLocationClient.setLocOption(option);
        // start runs on every initLocation call, including the call from onRestart after onStop
        // stopped the client.
        mLocationClient.start();
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Set first, so that onRestart does not start location again once any result, even a
            // null one, has arrived.
            located = true;
            LocationModel locationModel = new LocationModel();
            // A null result still stores an empty LocationModel, so AppHolder holds a model after
            // every callback.
            if (location != null) {
                // 保存百度api定位获取到的信息
                AppHolder.getInstance().setBdLocation(location);
                locationModel.setProvinceName(location.getProvince());
                locationModel.setCityName(location.getCity());
                locationModel.setAreaName(location.getDistrict());
                // Concatenation turns the double into its decimal text; for example, 39.9 becomes
                // "39.9".
                locationModel.setLongitude(location.getLongitude()+"");
                locationModel.setLatitude(location.getLatitude()+"");
                AppHolder.getInstance().setLocationModel(locationModel);
            }else{
                AppHolder.getInstance().setLocationModel(locationModel);
            }


            // Login goes ahead only when both stored values are non-empty. A null or empty name or
            // password sends the user to the login screen instead.
            if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)){
                dao.login(username, password);
            }else{
                toLogin();
            }

        }
    }



}
