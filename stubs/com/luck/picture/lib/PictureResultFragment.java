// Part of the PictureSelector 2.x stand-in (no such class in the real library): a headless Fragment that starts the
// system picker for forResult(OnResultCallbackListener) and hands the result to the listener.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PictureResultFragment extends Fragment {
    private static final int REQUEST_PICK = 0x2BC;
    private static final String TAG = "PictureResultFragment";
    private List<LocalMedia> mSelected = new ArrayList<>();
    private int mMaxSelectNum = Integer.MAX_VALUE;
    private OnResultCallbackListener<LocalMedia> mListener;

    static void start(FragmentActivity activity, Intent pick, List<LocalMedia> selected, int maxSelectNum,
                      OnResultCallbackListener<LocalMedia> listener) {
        PictureResultFragment fragment = new PictureResultFragment();
        fragment.mSelected = new ArrayList<>(selected);
        fragment.mMaxSelectNum = maxSelectNum;
        fragment.mListener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        OnResultCallbackListener<LocalMedia> listener = mListener;
        List<LocalMedia> result = new ArrayList<>(mSelected);
        // Unlike PictureSelector, where pre-selected items can be unchecked, the earlier selection
        // always stays in the result here, and picks beyond maxSelectNum are dropped rather than
        // blocked.
        if (resultCode == Activity.RESULT_OK) result.addAll(PictureSelector.readResult(requireContext(), data));
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (listener == null) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.onCancel();
            return;
        }
        // 已选的在前, 新选的在后, 不超过最大数量
        listener.onResult(new ArrayList<>(result.subList(0, Math.min(result.size(), mMaxSelectNum))));
    }
}
