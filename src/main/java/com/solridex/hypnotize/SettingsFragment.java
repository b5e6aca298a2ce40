/*
 * Builds the settings screen: onCreateView inflates the layout, takes the host PendulumActivity,
 * and wires the back, deluxe, music, auto-lock, link, share, slider and six bob-item controls.
 * State is shared through static Global fields (isUnlocked, keepScreen, limAngleScale,
 * currentBobIndex) and through calls on the activity. A bob click on a locked item opens
 * showInAppAlert while Global.isUnlocked is false. Otherwise updateSelectedState clears all six
 * items and records the index, and the clicked item is then redrawn as selected. updateUI and
 * updateScroll use fields assigned in onCreateView, so they must only run after the view has been
 * created.
 */
package com.solridex.hypnotize;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SettingsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingsFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Filled from the argument Bundle in onCreate; both stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Bottom margin is set by updateScroll, depending on Global.isUnlocked.
     */
    private ScrollView scrollContainer;

    private OnFragmentInteractionListener mListener;

    /**
     * Set by casting getActivity() in onCreateView, so the fragment must be hosted by a
     * PendulumActivity or the cast throws ClassCastException; the click handlers and
     * showInAppAlert all depend on it.
     */
    private PendulumActivity mActivity;

    private TextView autoLockTextView;

    private View mBtnGoDeluxe;

    /**
     * Index mapping used with updateSelectedState: watch 0, ball 1, pendulum 2, ring 3, heart 4,
     * bitcoin 5; note that layout ids bobItem2 and bobItem3 map to indices 2 and 1.
     */
    private BobItemView mWatchItemView;
    private BobItemView mPendulumItemView;
    private BobItemView mBallItemView;
    private BobItemView mRingItemView;
    private BobItemView mHeartItemView;
    private BobItemView mBitCoinItemView;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        // Parameters travel in the argument Bundle so they survive the framework re-creating the
        // fragment through the empty constructor; onCreate reads them back.
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the returned view into
        // container itself.
        View view = inflater.inflate(R.layout.fragment_settings, container, false);

        mActivity = (PendulumActivity)getActivity();

        ImageView btnBack = view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the back stack removes this screen, then background music is resumed.
                mActivity.getFragmentManager().popBackStack();
                mActivity.playBackgroundMusic(true);
            }
        });

        mBtnGoDeluxe = view.findViewById(R.id.btn_goDeluxe);
        mBtnGoDeluxe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInAppAlert();
            }
        });
        // Already unlocked users never see the purchase button.
        if (Global.isUnlocked)
            mBtnGoDeluxe.setVisibility(View.GONE);

        scrollContainer = view.findViewById(R.id.scrollContainer);

        view.findViewById(R.id.btnMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new MusicFragment is stored on the activity before being added under tag
                // "musicFrm", so the activity can reach it later.
                mActivity.musicFragment = new MusicFragment();
                mActivity.addFragment(mActivity.musicFragment, "musicFrm");
            }
        });

        // set auto-lock
        autoLockTextView = view.findViewById(R.id.txtAutoLock);
        // Keeping the screen on means auto-lock is off, so a true keepScreen shows auto_lock_off.
        autoLockTextView.setText(Global.keepScreen ? R.string.auto_lock_off : R.string.auto_lock_on);

        view.findViewById(R.id.btnAutoLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order is flip the flag, refresh the label, apply it to the window, then persist
                // it under "keep_screen"; commit writes synchronously before returning.
                Global.keepScreen = !Global.keepScreen;
                if (Global.keepScreen) autoLockTextView.setText(R.string.auto_lock_off);
                else autoLockTextView.setText(R.string.auto_lock_on);
                mActivity.setKeepScreenOn(Global.keepScreen);
                mActivity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean("keep_screen", Global.keepScreen).commit();
            }
        });

        View btnRestore = view.findViewById(R.id.btnRestore);
        // Hidden from the start, so its empty handler is not reachable by the user.
        btnRestore.setVisibility(View.GONE);
        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.btnOtherApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/more-apps"));
                startActivity(intent);

            }
        });

        view.findViewById(R.id.btnLikeUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000/"));

                startActivity(intent);
            }

        });

        view.findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Shares a fixed link as plain text through ACTION_SEND without a chooser.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://links.example/app");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        SeekBar sliderView = view.findViewById(R.id.sliderView);
        // Progress is set before the listener is attached, so this initial value is not written
        // back; a scale of 42.7 displays as 42.
        sliderView.setProgress((int)Global.limAngleScale);
        sliderView.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is stored immediately, whether or not it came from the user.
                Global.limAngleScale = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // do nothing.
            }
        });



        mWatchItemView = view.findViewById(R.id.bobItem1);
        // The ball item is the only one given false as the second argument, and its click handler
        // is the only one with no lock check.
        mWatchItemView.updateUIStatus(0, true, false);
        mWatchItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked items open the purchase prompt unless everything is unlocked.
                // BobItemSelected(true) must follow updateSelectedState, because that method calls
                // BobItemSelected(false) on every item, including this one.
                if (mWatchItemView.locked && !Global.isUnlocked)
                    showInAppAlert();
                else {
                    mWatchItemView.selected = true;
                    updateSelectedState(0);
                    mWatchItemView.BobItemSelected(true);
                }
            }
        });

        mPendulumItemView = view.findViewById(R.id.bobItem2);
        mPendulumItemView.updateUIStatus(2, true, false);
        mPendulumItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPendulumItemView.locked && !Global.isUnlocked)
                    showInAppAlert();
                else {
                    mPendulumItemView.selected = true;
                    updateSelectedState(2);
                    mPendulumItemView.BobItemSelected(true);
                }
            }
        });

        mBallItemView = view.findViewById(R.id.bobItem3);
        mBallItemView.updateUIStatus(1, false, false);
        mBallItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always selectable: no lock check here.
                mBallItemView.selected = true;
                updateSelectedState(1);
                mBallItemView.BobItemSelected(true);
            }
        });

        mRingItemView = view.findViewById(R.id.bobItem4);
        mRingItemView.updateUIStatus(3, false, false);
        mRingItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRingItemView.locked && !Global.isUnlocked)
                    showInAppAlert();
                else {
                    mRingItemView.selected = true;
                    updateSelectedState(3);
                    mRingItemView.BobItemSelected(true);
                }
            }
        });

        mHeartItemView = view.findViewById(R.id.bobItem5);
        mHeartItemView.updateUIStatus(4, true, false);
        mHeartItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeartItemView.locked && !Global.isUnlocked)
                    showInAppAlert();
                else {
                    mHeartItemView.selected = true;
                    updateSelectedState(4);
                    mHeartItemView.BobItemSelected(true);
                }
            }
        });

        mBitCoinItemView = view.findViewById(R.id.bobItem6);
        mBitCoinItemView.updateUIStatus(5, true, false);
        mBitCoinItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBitCoinItemView.locked && !Global.isUnlocked)
                    showInAppAlert();
                else {
                    mBitCoinItemView.selected = true;
                    updateSelectedState(5);
                    mBitCoinItemView.BobItemSelected(true);
                }
            }
        });

        // Applies the initial bottom margin once the views exist.
        updateScroll();

        return view;
    }

    /**
     * Forwards to the listener only when one is set; otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no listener reference after leaving its activity.
        mListener = null;
    }

    /**
     * Callback for interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Hides the purchase button and all six lock overlays, then drops the scroll margin, which
     * updateScroll computes as 0 once Global.isUnlocked is true.
     */
    public void updateUI(){
        mBtnGoDeluxe.setVisibility(View.GONE);

        mWatchItemView.hideLockView();
        mBallItemView.hideLockView();
        mBitCoinItemView.hideLockView();
        mRingItemView.hideLockView();
        mHeartItemView.hideLockView();
        mPendulumItemView.hideLockView();

        updateScroll();
    }

    private void updateScroll() {
        // The margin is in pixels: 80 while locked leaves room below the scroll area, and 0 once
        // Global.isUnlocked is true.
        Integer marginBottom = 80;
        if (Global.isUnlocked) marginBottom = 0;

        // The cast requires scrollContainer's parent to be a RelativeLayout; re-setting the params
        // makes the margin change take effect.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)scrollContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, marginBottom);
        scrollContainer.setLayoutParams(layoutParams);
    }

    /**
     * Records the index globally, then deselects and redraws all six items, so exactly one
     * selected flag is set afterwards.
     */
    private void updateSelectedState(int bobIndex) {
        Global.currentBobIndex = bobIndex;
        mWatchItemView.selected = false;
        mWatchItemView.BobItemSelected(false);

        mPendulumItemView.selected = false;
        mPendulumItemView.BobItemSelected(false);

        mBallItemView.selected = false;
        mBallItemView.BobItemSelected(false);

        mRingItemView.selected = false;
        mRingItemView.BobItemSelected(false);

        mHeartItemView.selected = false;
        mHeartItemView.BobItemSelected(false);

        mBitCoinItemView.selected = false;
        mBitCoinItemView.BobItemSelected(false);

        // The switch only sets the flag; it does not redraw, which is why the callers call
        // BobItemSelected(true) afterwards.
        switch (bobIndex) {
            case 0:
                mWatchItemView.selected = true;
                break;
            case 1:
                mBallItemView.selected = true;
                break;

            case 2:
                mPendulumItemView.selected = true;
                break;

            case 3:
                mRingItemView.selected = true;
                break;

            case 4:
                mHeartItemView.selected = true;
                break;

            case 5:
                mBitCoinItemView.selected = true;
                break;

            // An index outside 0 to 5 marks the ball item selected, while Global.currentBobIndex
            // keeps the value that was passed in.
            default:
                mBallItemView.selected = true;
                break;
        }
    }

    void showInAppAlert(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setTitle(mActivity.getString(R.string.iap_title));
        dialog.setMessage(mActivity.getString(R.string.iap_message));

        dialog.setNegativeButton(mActivity.getString(R.string.later), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(mActivity.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // "Yes" hands off to the activity's unlockAllItems after dismissing.
                mActivity.unlockAllItems();
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void unlockAllItem(){

    }
}
