/*
 * Lists the owner's parking spaces and handles two dialogs about each row. Every resume clears the
 * dao's list and requests it again. onRequestSuccess hands the loaded list to the adapter for
 * request code 0, and clears and reloads it for code 2. Row actions arrive as Messages on a
 * Handler given to the adapter: what picks the dialog, and arg1 is the row index. A dialog answer
 * either sends a modify request through the dao or opens MyParkAdd with the chosen space.
 */
package com.yf.property.owner.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.ParkCarDao;
import com.yf.property.owner.ui.adapter.MyParkAdapter;
import com.yf.property.owner.view.EnsureDialog;

import java.io.Serializable;

public class MyParkCar extends MyTooBarActivity {

    private int mPage = 1;
    private ListView mListView;
    private MyParkAdapter mAdapter;
    /**
     * Owns the parking-space list that onResume, onRequestSuccess and the dialog callbacks all
     * read, the callbacks by row index.
     */
    ParkCarDao dao;
    /** 收回 */
    public static final int CAR_REVOKE=9;
    /** 续租 */
    public static final int CAR_GO=10;
    /**
     * Filled by the generated injector during ButterKnife.inject in onCreate; it is null before
     * that.
     */
    @InjectView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_post);
        // Must run before initView, which reads mPullToRefreshListView straight away.
        ButterKnife.inject(this);
        // Created here so that it exists before onResume, which runs after onCreate, uses it.
        dao =new ParkCarDao(this);
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Emptied before each load so that only the rows of this load remain. The spinner started
        // next is turned off in onRequestSuccess.
        dao.getParkingSpacesList().clear();
        showProgress(true);
        dao.myParkList(AppHolder.getInstance().getCommunity().getProprietorId());

    }
    private void initView() {
        // Pull gestures are off, so the list changes only through the loads started in onResume
        // and onRequestSuccess.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mListView = mPullToRefreshListView.getRefreshableView();
        // The handler goes to the adapter so that row messages reach handleMessage below.
        mAdapter = new MyParkAdapter(this,handler);
        mListView.setAdapter(mAdapter);
    }
    /**
     * The row index is taken from msg.arg1 at once (the Message is recycled after handleMessage)
     * and used when a dialog button is pressed. The list must still hold the same rows at that
     * moment, or the index will point at another space.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final int position = msg.arg1;
            switch (msg.what){
                // Both buttons send a modify request with the space's id and current hire state.
                // OK sends "0" as the third argument and Cancel sends "1".
                case CAR_REVOKE:
                    EnsureDialog dialog =new EnsureDialog(MyParkCar.this, "该车位是否已被出租?",new EnsureDialog.EnsureDialogButtonListener() {
                        @Override
                        public void onOkClick() {
                            showProgress(true);
                            dao.parkCarModify(dao.getParkingSpacesList().get(position).getId(),dao.getParkingSpacesList().get(position).getHireState(),"0");
                        }

                        @Override
                        public void onCancelClick() {
                            showProgress(true);
                            dao.parkCarModify(dao.getParkingSpacesList().get(position).getId(),dao.getParkingSpacesList().get(position).getHireState(),"1");
                        }
                    });
                    dialog.show();
                    break;
                case CAR_GO:
                    // OK opens MyParkAdd with the whole space object. Cancel sends the same modify
                    // request as the revoke dialog's Cancel, with "1".
                    EnsureDialog edialog =new EnsureDialog(MyParkCar.this, "该车位是否续租?",new EnsureDialog.EnsureDialogButtonListener() {
                        @Override
                        public void onOkClick() {
                            Intent i=new Intent();
                            i.setClass(MyParkCar.this,MyParkAdd.class);
                            // The cast fails at runtime unless the list's element type implements
                            // Serializable.
                            i.putExtra("parkCar",(Serializable)dao.getParkingSpacesList().get(position));
                            startActivity(i);
                        }

                        @Override
                        public void onCancelClick() {
                            showProgress(true);
                            dao.parkCarModify(dao.getParkingSpacesList().get(position).getId(),dao.getParkingSpacesList().get(position).getHireState(),"1");

                        }
                    });
                    edialog.show();
                    break;
            }
        }
    };
    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        // Code 0 puts the loaded list into the adapter. Any code other than 0 or 2 only hides the
        // spinner.
        if(requestCode== 0){
            mAdapter.setData(dao.getParkingSpacesList());
        }
        // Code 2 starts a fresh load the same way onResume does, so the list reflects the change.
        // The spinner stays on until that load answers.
        if(requestCode==2){
            dao.getParkingSpacesList().clear();
            showProgress(true);
            dao.myParkList(AppHolder.getInstance().getCommunity().getProprietorId());
        }
    }
    @Override
    public String setupToolBarTitle() {
        return "我的车位";
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setImageResource(R.drawable.toolbar_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
