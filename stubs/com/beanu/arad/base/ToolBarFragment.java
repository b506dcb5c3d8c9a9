/*
 * Replacement for the Arad framework's fragment base: a support Fragment that takes request
 * results, shows a progress dialog on demand and shows a failed request's message.
 */
package com.beanu.arad.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.beanu.arad.http.INetResult;
import com.beanu.arad.utils.MessageUtils;

public class ToolBarFragment extends Fragment implements INetResult {

    private ProgressDialog progress;

    public void showProgress(boolean show) {
        if (show && getActivity() != null && !getActivity().isFinishing()) {
            if (progress == null) {
                progress = new ProgressDialog(getActivity());
                progress.setMessage("请稍候");
            }
            progress.show();
        } else if (!show && progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode) {
    }

    @Override
    public void onRequestFaild(String errorNo, String errorMessage) {
        showProgress(false);
        if (getActivity() != null) {
            MessageUtils.showShortToast(getActivity(), errorMessage);
        }
    }
}
