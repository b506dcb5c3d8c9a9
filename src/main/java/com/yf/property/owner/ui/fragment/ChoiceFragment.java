/*
 * Builds a shop screen with a toolbar, a banner carousel, three shortcut views and a list of
 * choice groups. onCreate asks for page 1 of the group list. A success with code 0 fills the list
 * and asks for banner ads, marking adPending. A success with code 5, or any failure while
 * adPending is set, calls initAdvertisement. That method builds one page and one indicator dot per
 * ad and starts a thread running run(). The thread posts the page index in `what` to viewHandler
 * every five seconds. Swipes rewrite `what`, touches pause the loop through isContinue, and
 * onDestroyView interrupts the thread and drops queued messages.
 */
package com.yf.property.owner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.beanu.arad.Arad;
import com.beanu.arad.base.ToolBarFragment;
import com.beanu.arad.utils.MessageUtils;
import com.yf.property.owner.R;
import com.yf.property.owner.base.AppHolder;
import com.yf.property.owner.dao.AdvertisementDao;
import com.yf.property.owner.dao.ChoiceGroupDao;
import com.yf.property.owner.ui.ChoiceActivity;
import com.yf.property.owner.ui.ChoiceDetailActivity;
import com.yf.property.owner.ui.LoginActivity;
import com.yf.property.owner.ui.PersonalActivity;
import com.yf.property.owner.ui.ProjectTastingActivity;
import com.yf.property.owner.ui.ReserveServiceActivity;
import com.yf.property.owner.ui.adapter.ChoiceAdapter;
import com.yf.property.owner.ui.adapter.CarouselPagerAdapter;
import com.yf.property.owner.view.NoScrollListview;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements Runnable so the fragment itself is the body of the carousel thread. It also
 * implements OnClickListener to serve the three shortcut views.
 */
public class ChoiceFragment extends ToolBarFragment implements Runnable, View.OnClickListener {

    @InjectView(R.id.tool_bar_left)
    ImageView leftButton;
    @InjectView(R.id.tool_bar_title)
    TextView toolbarTitle;
    @InjectView(R.id.fragment_down)
    ImageView fragmentDown;
    @InjectView(R.id.tool_bar_right)
    ImageView rightButton;
    @InjectView(R.id.viewpager)
    ViewPager mViewPager;
    @InjectView(R.id.viewGroup)
    ViewGroup group;
    @InjectView(R.id.iv_characteristic_service)
    ImageView mService;
    @InjectView(R.id.iv_project_appraisal)
    ImageView mAppraisal;
    @InjectView(R.id.tv_tg_more)
    TextView mTgMore;
    @InjectView(R.id.lv_tg_list)
    NoScrollListview mTgListView;

    /**
     * Pager pages in display order: one image per ad, or a single placeholder when the ad list is
     * empty.
     */
    private List<View> mViewPicture;
    private CarouselPagerAdapter mAdapter;
    /**
     * Indicator dots, one per ad, kept at the same index as their page. The array has length 0
     * when there are no ads.
     */
    private ImageView[] mImageViews = null;
    private ImageView imageView = null;
    /**
     * Index of the page the carousel shows next. The carousel thread reads and advances it, and
     * the main thread overwrites it in onPageSelected.
     */
    private AtomicInteger what = new AtomicInteger(0);
    /**
     * Written by the touch listener on the main thread and read by the carousel loop on its own
     * thread, so it is volatile.
     */
    private volatile boolean isContinue = true;
    /** The thread running the carousel loop in run(), or null. onDestroyView ends it. */
    private Thread carousel;

    ChoiceGroupDao dao;
    AdvertisementDao advertisementDao;
    private ChoiceAdapter choiceAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dao = new ChoiceGroupDao(this);
        advertisementDao = new AdvertisementDao(this);
        showProgress(true);
        dao.choiceCompanyList(1);
    }

    /**
     * Set to 1 only between asking for ads and handling the answer. It lets onRequestFaild tell a
     * banner failure from a list failure.
     */
    int adPending = 0;

    @Override
    public void onRequestSuccess(int requestCode) {
        super.onRequestSuccess(requestCode);
        showProgress(false);
        if (requestCode == 0) {
            // choiceAdapter is created in onViewCreated, so this line assumes the view exists by
            // the time the list response arrives.
            choiceAdapter.setData(dao.getChoiceGroupList());
            // Because the ad list is emptied before the new request, a failed banner request leads
            // initAdvertisement to an empty list, and it shows the single placeholder page.
            advertisementDao.getAdvertisementList().clear();
            advertisementDao.requestAdvertisement("PPT_GRP_BUY_HOME_TOP");
            adPending = 1;
        }if (requestCode == 5) {
            initAdvertisement();
            adPending =0;
        }
    }
    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        super.onRequestFaild(errorNo, errorMessage);
        // This only builds the carousel when the banner request was pending. A failed list request
        // (adPending 0) leaves the banner unbuilt.
        if(adPending==1){
            initAdvertisement();
            adPending =0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.inject fills every @InjectView field from this view through the generated
        // injector.
        View view = inflater.inflate(R.layout.fragment_choice, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The interrupt ends run() either through sleep's InterruptedException or through the loop
        // condition. Clearing the field lets a later initAdvertisement start a new thread.
        if (carousel != null) {
            carousel.interrupt();
            carousel = null;
        }
        // Drops page moves already queued, so none reaches the pager after the view is torn down.
        viewHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A member with a non-null, non-empty id opens the personal page. Otherwise the
                // login screen opens and the hosting activity is finished.
                if (AppHolder.getInstance().getMember().getMemberId() != null && !AppHolder.getInstance().getMember()
                        .getMemberId().equals("")) {
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }
        });
        toolbarTitle.setText("示例商城");
        fragmentDown.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

        mService.setOnClickListener(this);
        mAppraisal.setOnClickListener(this);
        mTgMore.setOnClickListener(this);

        choiceAdapter = new ChoiceAdapter(getActivity(), this);
        mTgListView.setAdapter(choiceAdapter);
        mTgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a group needs a proprietor id on the current community; without one only
                // a toast is shown.
                if (TextUtils.isEmpty(AppHolder.getInstance().getCommunity().getProprietorId())) {
                    MessageUtils.showShortToast(getActivity(), R.string.proprietor_yn);
                } else {
                    Intent i = new Intent();
                    i.setClass(getActivity(), ChoiceDetailActivity.class);
                    // position indexes the dao's list directly, the same list handed to
                    // choiceAdapter on a successful list response.
                    i.putExtra("id", dao.getChoiceGroupList().get(position).getId());
                    i.putExtra("sellState",dao.getChoiceGroupList().get(position).getSellState());
                    i.putExtra("overTime", dao.getChoiceGroupList().get(position).getOverTime());
                    startActivity(i);
                }
            }
        });
        mTgListView.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The checks do not exclude each other, but a view can
        // equal only one of the three fields.
        if(v==mService){
            startActivity(new Intent(getActivity(),ReserveServiceActivity.class));
        }
        if(v==mAppraisal){
            startActivity(new Intent(getActivity(),ProjectTastingActivity.class));
        }if(v==mTgMore){
            startActivity(new Intent(getActivity(), ChoiceActivity.class));
        }
    }

    private void initAdvertisement() {
        //调整viewPager的高度
        ViewGroup.LayoutParams para = mViewPager.getLayoutParams();
        //图片高度= 屏幕宽度的一半
        para.height = getResources().getDisplayMetrics().widthPixels >> 1;
        mViewPager.setLayoutParams(para);

        mImageViews = new ImageView[advertisementDao.getAdvertisementList().size()];
        mViewPicture = new ArrayList<View>();
        // For each ad, the image loads asynchronously with a placeholder while the download runs.
        // A 20×20 dot is added to group, and only dot 0 starts selected.
        if (advertisementDao.getAdvertisementList().size() > 0)
            for (int i = 0; i < advertisementDao.getAdvertisementList().size(); i++) {
                ImageView img = new ImageView(getActivity());
                LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                img.setLayoutParams(image_params);
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                Arad.imageLoader.load(advertisementDao.getAdvertisementList().get(i).getImgUrl())
                        .placeholder(R.drawable.yf_mr_img).into(img);
                mViewPicture.add(img);
                imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
                imageView.setPadding(5, 5, 5, 5);
                mImageViews[i] = imageView;
                if (i == 0) {
                    //默认选中的是第一张图片，此时第一个小圆点是选中状态，其他不是
                    mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_select);
                } else {
                    mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_noselect);
                }
                group.addView(mImageViews[i]);

            }

        else {
            // With no ads there is one background placeholder page and no dots, so the dot array
            // stays empty.
            ImageView img = new ImageView(getActivity());
            img.setBackgroundResource(R.drawable.yf_mr_img);
            mViewPicture.add(img);
        }
        // The page listener keeps `what` and the dots in step with manual swipes. The touch
        // listener pauses the carousel while a finger is down.
        mViewPager.setOnPageChangeListener(new GuidePageChangeListener());
        mAdapter = new CarouselPagerAdapter(mViewPicture);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnTouchListener(new GuideOnTouchListener());
        // Starts a thread running run() unless one runs; onDestroyView ends it.
        if (carousel == null) {
            carousel = new Thread(this);
            carousel.start();
        }
    }

    /**
     * Advances the index and wraps past the last page. With 3 ads, index 2 becomes 3, and 3 > 2
     * subtracts 3, giving 0.
     */
    private void whatOption() {
        what.incrementAndGet();
        if (what.get() > mImageViews.length - 1) {
            what.getAndAdd(-mImageViews.length);
        }
    }

    /**
     * Loop: post the current index, advance it, then sleep 5 s. While isContinue is false, nothing
     * is posted. An interrupt (onDestroyView) ends it.
     */
    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            if (isContinue) {
                try {
                    // The index is posted before it is advanced, so the first message shows page
                    // 0. The pager is changed through the handler rather than from this thread.
                    viewHandler.sendEmptyMessage(what.get());
                    whatOption();
                    Thread.sleep(5000);
                } catch (InterruptedException e) {
                    // An interrupt during sleep ends the thread here; one that arrives between
                    // sleeps ends it at the loop check.
                    return;
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs there.
     */
    private final Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mViewPager.setCurrentItem(msg.what);
            super.handleMessage(msg);
        }
    };

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Storing the selected page lets the carousel continue from a page the user swiped to.
            what.getAndSet(position);
            // For position 1 of 3 ads, dot 1 is set selected on every pass and dots 0 and 2 are
            // set unselected. With no ads the loop does not run.
            for (int i = 0; i < mImageViews.length; i++) {
                mImageViews[position].setBackgroundResource(R.drawable.ic_viewpager_select);
                if (position != i) {
                    mImageViews[i].setBackgroundResource(R.drawable.ic_viewpager_noselect);
                }
            }
        }
    }

    private final class GuideOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Down and move pause the carousel; up and every other action resume it.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isContinue = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isContinue = false;
                    break;
                case MotionEvent.ACTION_UP:
                    isContinue = true;
                    break;
                default:
                    isContinue = true;
                    break;
            }
            // Returning false leaves the event unconsumed, so the ViewPager still handles the
            // swipe.
            return false;
        }
    }

}
