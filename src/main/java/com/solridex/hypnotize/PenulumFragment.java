/*
 * Draws a pendulum that swings forever on screen, plays the chosen looping background track, and
 * opens the settings screen. onCreateView wires the settings and stop buttons, and setChainLength
 * sizes the chain to 60% of screen height. setChainLength then starts the swing through
 * StartAnimation, which restarts it only when orientation, angle or bob image changed and
 * otherwise just refreshes music. playAudioFile swaps the MediaPlayer when
 * Global.currentMusicIndex changes. The lifecycle callbacks pause, resume and release that player.
 */
package com.solridex.hypnotize;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PenulumFragment extends Fragment {
    private OnFragmentInteractionListener mListener;

    private ImageView mBobView;
    private ImageView mChainView;

    private View mPendulum;

    /**
     * Pivot of the swing as fractions of the pendulum view's size; x 0.5 is the horizontal centre.
     */
    private float pivotX, pivotY;
    private Animation mAnimation;
    private ViewTreeObserver.OnGlobalLayoutListener chainLayoutListener;
    /**
     * The last orientation, angle and bob index used to start the swing; -1 makes the first
     * StartAnimation call always start it.
     */
    private int prevOrientation = -1;
    private int prevBobIndex = -1;
    private int prevAnlge = -1;
    private float rHeight, rWidth;  // raw height and raw width

    MediaPlayer audioPlayer;
    /**
     * Index of the track now loaded. It starts at 0, the "No Music" entry, so nothing plays until
     * another index is chosen.
     */
    private int prevMusicIndex = 0;

    private boolean gamePaused = false;
    private PendulumActivity mActivity;
    private SharedPreferences sharedPreferences;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    private boolean isExpanded;

    public PenulumFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the arguments bundle; onCreate copies them back into mParam1 and
     * mParam2.
     */
    public static PenulumFragment newInstance(String param1, String param2) {

        PenulumFragment fragment = new PenulumFragment();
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

        setUserVisibleHint(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_penulum, container, false);

        // The cast ties this fragment to PendulumActivity, whose preferences, ads and fragment
        // helpers it calls.
        mActivity = (PendulumActivity)getActivity();

        // This is the activity's private preferences file, the same one PendulumActivity.loadData
        // reads the counters from.
        sharedPreferences = mActivity.getPreferences(Context.MODE_PRIVATE);

        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        rHeight = metrics.heightPixels;
        rWidth = metrics.widthPixels;

        slidingPanel = view.findViewById(R.id.side_menuView);
        slidingPanel.setVisibility(View.INVISIBLE);

        final ImageView btnSetting = view.findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each settings tap is counted and saved at once, then may show an interstitial
                // before the settings fragment opens.
                Global.settingCount ++;
                sharedPreferences.edit().putInt("setting_count", Global.settingCount).commit();

                mActivity.showGoogleInterstitial();

                openSettingView();
            }
        });

        mPendulum = view.findViewById(R.id.gameView);
        mBobView = view.findViewById(R.id.bobView);
        mChainView = view.findViewById(R.id.chainView);

        Configuration configuration = mActivity.getResources().getConfiguration();
        int orientation = configuration.orientation;

        setBobImage(Global.currentBobIndex);

        final Button btnStopAnimation = view.findViewById(R.id.stopAnimation);
        btnStopAnimation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button's selected state is the pause flag. Selected means paused, so a tap
                // force-restarts the swing; otherwise the swing is cleared and the stop is counted
                // and saved.
                if (v.isSelected()) {
                    StartAnimation(true);
                    v.setSelected(false);
                    gamePaused = false;

                    mActivity.showGoogleInterstitial();
                }
                else {
                    mPendulum.clearAnimation();
                    v.setSelected(true);
                    gamePaused = true;

                    Global.stopCount ++;
                    sharedPreferences.edit().putInt("stop_count", Global.stopCount).commit();
                    mActivity.showGoogleInterstitial();
                }
            }
        });
        // Called last because it needs mChainView and mPendulum, which are looked up above.
        setChainLength(orientation);
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen height is re-read because it changes with orientation, and the chain length
        // is derived from it.
        rHeight = mActivity.getResources().getDisplayMetrics().heightPixels;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            setChainLength(newConfig.orientation);
            Log.e("On Config Change", "LANDSCAPE");
        }
        else
        {
            setChainLength(newConfig.orientation);
            Log.e("On Config Change", "PORTRAIT");
        }
    }

    /**
     * Switches the looping track to Global.currentMusicIndex. It returns at once when the index
     * has not changed, and otherwise releases the old player first. The file is opened from assets
     * as file_name.file_type, for example song and mp3 giving song.mp3. Any failure is ignored,
     * leaving the new, unstarted player in audioPlayer.
     */
    public void playAudioFile()
    {
        if (audioPlayer != null && prevMusicIndex != Global.currentMusicIndex) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
        else if (prevMusicIndex == Global.currentMusicIndex)
            return;
        audioPlayer = new MediaPlayer();
        try {
            prevMusicIndex = Global.currentMusicIndex;
            MusicItem m = Global.musicItems.get(Global.currentMusicIndex);
            String file = m.fileName + "." + m.fileType;
            AssetFileDescriptor descriptor = mActivity.getAssets().openFd(file);
            audioPlayer.setLooping(true);
            audioPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The descriptor is closed only after setDataSource has taken the file descriptor,
            // offset and length.
            descriptor.close();

            audioPlayer.prepare();
            audioPlayer.start();
        }
        catch (Exception e)
        {

        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Sizes the chain to 60% of the screen height, for example 1152 px on a 1920 px tall screen,
     * and sets the pivot. Landscape puts pivotY at -0.3, above the view's top edge by 30% of its
     * height; portrait uses the top edge. The previous layout listener is removed before a new one
     * is added, so only one listener stays registered. It reapplies the height and pivot on every
     * layout pass, and the block below applies them once right away.
     */
    private void setChainLength(final int orientation) {
        pivotX = 0.5f;
        pivotY = 0.0f;

        ViewTreeObserver viewTreeObserver = mChainView.getViewTreeObserver();
        viewTreeObserver.removeOnGlobalLayoutListener(chainLayoutListener);
        viewTreeObserver.addOnGlobalLayoutListener(chainLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mChainView.getLayoutParams().height = (int) (rHeight * 0.60f);
                    pivotY = -0.3f;
                }
                else
                {
                    mChainView.getLayoutParams().height = (int) (rHeight * 0.60);
                    pivotY = 0.0f;
                }
                // Runs on every layout pass, but StartAnimation returns early unless orientation,
                // angle or bob changed.
                StartAnimation(false);
            }
        });
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mChainView.getLayoutParams().height = (int) (rHeight * 0.60f);
            pivotY = -0.3f;
        }
        else
        {
            mChainView.getLayoutParams().height = (int) (rHeight * 0.60);
            pivotY = -0.0f;
        }
        StartAnimation(false);
    }

    /**
     * With isForce false it only refreshes music when orientation, angle and bob all match the
     * last run; otherwise it rebuilds the swing. With delta 30 the view rotates from -30 to 30
     * degrees in 1.5 s, then reverses, so one full back-and-forth takes 3 s and repeats forever.
     */
    public void StartAnimation(boolean isForce) {
        Configuration configuration = mActivity.getResources().getConfiguration();
        int orientation = configuration.orientation;

        if (prevOrientation == orientation && prevAnlge == Global.limAngleScale && prevBobIndex == Global.currentBobIndex && !isForce) {
            playAudioFile();
            return;
        }
        else {
            if (prevBobIndex != Global.currentBobIndex) {
                setBobImage(Global.currentBobIndex);
            }
        }
        mPendulum.clearAnimation();

        float delta = Global.limAngleScale;
        Animation animation = new RotateAnimation(-delta, delta, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1500);   // 1.5 sec

        mPendulum.startAnimation(animation);

        prevOrientation = orientation;
        prevBobIndex = Global.currentBobIndex;
        // The angle is stored as an int, and the next call compares it against
        // Global.limAngleScale to detect a change.
        prevAnlge = (int) Global.limAngleScale;

        playAudioFile();
    }

    /**
     * Pauses the track while the fragment is hidden and resumes it when shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (audioPlayer != null && !audioPlayer.isPlaying()) {
                audioPlayer.start();
            }
        }
        else
        {
            if (audioPlayer !=null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
            }
        }
    }

    /**
     * Maps bob indexes 0 to 5 to their drawables; any other index keeps the ball image.
     */
    private void setBobImage(int index) {
        int imageId = R.drawable.ball;
        switch (index) {
            case 0:
                imageId = R.drawable.watch;
                break;
            case 1:
                imageId = R.drawable.ball;
                break;
            case 2:
                imageId = R.drawable.pendulum;
                break;
            case 3:
                imageId = R.drawable.ring;
                break;
            case 4:
                imageId = R.drawable.heart;
                break;
            case 5:
                imageId = R.drawable.bitcoin;
                break;
        }
        mBobView.setImageResource(imageId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * The new fragment is stored on the activity so updateUi can refresh it after an unlock; it is
     * added with the back stack, so Back returns here.
     */
    private void openSettingView() {
        // switch to settings layout.

        mActivity.settingsFragment = new SettingsFragment();
        mActivity.addFragment(mActivity.settingsFragment, "settingFrm");

    }

    private LinearLayout slidingPanel;

    @Override
    public void onResume()
    {
        super.onResume();
        // Resumes the track paused in onPause; nothing happens until playAudioFile has created a
        // player.
        if (audioPlayer != null && !audioPlayer.isPlaying()) {
            audioPlayer.start();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (audioPlayer != null && audioPlayer.isPlaying())
            audioPlayer.pause();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Frees the player's native resources; the field is not cleared, so it must not be used
        // after this point.
        if (audioPlayer != null)
            audioPlayer.release();
    }
}
