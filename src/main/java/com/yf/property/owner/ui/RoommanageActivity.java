/*
 * Lists the owner's rooms, lets one be removed or chosen, and opens registration to add one. The
 * Handler handed to the adapter reacts to REMOVE_ROOM and CHOICE_ROOM messages whose arg1 is a row
 * index. A removal sends a request through OwnerDao, and when onRequestSuccess reports code 3 that
 * index is dropped from the dao's house list, which the adapter is then given again. onResume
 * clears that list and requests it afresh; code 2 then renders it, so rooms added in
 * AutRegisterActivity appear on return.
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

import com.yf.property.owner.R;
import com.yf.property.owner.base.MyTooBarActivity;
import com.yf.property.owner.dao.OwnerDao;
import com.yf.property.owner.ui.adapter.RoomManageAdapter;

import java.io.Serializable;

/**
 * 房屋管理
 */
public class RoommanageActivity extends MyTooBarActivity {
	@InjectView(R.id.lv_room_list)
	ListView roomListView;
	@InjectView(R.id.iv_room_add)
	ImageView roomAdd;

	private RoomManageAdapter mAdapter;

	public static final int REMOVE_ROOM = 9;
	public static final int CHOICE_ROOM = 10;
	OwnerDao dao;
	/**
	 * Index of the room whose removal is in flight. removeOne sets it, and the code-3 success
	 * branch removes the entry at that index.
	 */
	int position;

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REMOVE_ROOM:
				removeOne(msg.arg1);
				break;
			case CHOICE_ROOM:
				Intent i = new Intent();
				// Returns the chosen house to the caller with result code 4 and closes the screen.
				// The cast to Serializable fails if the house type does not implement it.
				i.putExtra("house", (Serializable) dao.getHouses().get(msg.arg1));
				setResult(4, i);
				finish();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_room_manage);
		ButterKnife.inject(this);
		dao = new OwnerDao(this);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before the reload means the list is rebuilt from the response every time the
		// screen becomes visible again.
		dao.getHouses().clear();
		showProgress(true);
		dao.ownerRooms("1");
	}

	private void initView() {
		mAdapter = new RoomManageAdapter(this, handler);
		roomListView.setAdapter(mAdapter);

		roomAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(RoommanageActivity.this, AutRegisterActivity.class));
			}
		});
	}

	private void removeOne(int position) {
		this.position = position;
		showProgress(true);
		// The server is told the house id, while the local list keeps the index until the request
		// succeeds.
		dao.ownerRoomRemove(dao.getHouses().get(position).getId());
	}

	@Override
	public void onRequestSuccess(int requestCode) {
		super.onRequestSuccess(requestCode);
		showProgress(false);
		if (requestCode == 2) {
			mAdapter.setData(dao.getHouses());
		}
		if (requestCode == 3) {
			// The remembered index points into the same list the adapter shows. For example,
			// removing row 2 of five leaves the old rows 0, 1, 3 and 4 at indexes 0 to 3 before
			// the adapter is refreshed.
			dao.getHouses().remove(position);
			mAdapter.setData(dao.getHouses());
		}
	}


	@Override
	public String setupToolBarTitle() {
		return "房屋管理";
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
