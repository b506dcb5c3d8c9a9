package com.yf.property.owner;

import android.content.Intent;
import android.widget.ImageView;

import com.yf.property.owner.ui.VisitPassActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class VisitDebugTest extends AppTest {
    @Test
    public void debug() {
        ShadowLog.stream = System.out;
        com.beanu.arad.Arad.imageLoader.setLoggingEnabled(true);
        com.beanu.arad.Arad.imageLoader.setIndicatorsEnabled(false);
        VisitPassActivity pass = start(new Intent(RuntimeEnvironment.getApplication(), VisitPassActivity.class)
                .putExtra("qrImgUrl", "3F9A2C7E5B1D4086").putExtra("communityName", "阳光花园").putExtra("visitNum", "1"));
        ImageView qr = (ImageView) pass.findViewById(R.id.iv_visit_qr);
        for (int i = 0; i < 40; i++) {
            settle();
            System.out.println("DBG " + i + " " + qr.getDrawable() + " " + (qr.getDrawable() == null ? "" : org.robolectric.Shadows.shadowOf(qr.getDrawable()).getCreatedFromResId()));
        }
    }
}
